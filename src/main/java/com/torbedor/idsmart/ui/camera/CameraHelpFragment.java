/*
 * Shows a scrolling list of camera help entries in a fragment. A caller builds a list of HelpItem
 * entries, each a set of resource ids, and passes it to createInstance, which stores it in the
 * fragment arguments. Once the view is inflated, onViewCreated reads the list back and hands it to
 * HelpAdapter, which fills one help_item row per entry. HelpItem is Parcelable so the list can
 * live inside the Bundle, and NOT_SET marks a title or description that the row should hide.
 */
package com.torbedor.idsmart.ui.camera;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.idsmart.R;

import java.util.ArrayList;
import java.util.List;

public class CameraHelpFragment extends Fragment {

    public static final String TAG = CameraHelpFragment.class.getSimpleName();
    private static final String ARG_CONTENT = TAG + ".content";

    /**
     * Keeps the list in the arguments Bundle rather than in a field, so the fragment gets it back
     * when it is recreated.
     */
    public static CameraHelpFragment createInstance(ArrayList<HelpItem> content) {
        CameraHelpFragment fragment = new CameraHelpFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_CONTENT, content);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on createInstance having set the arguments and the list under ARG_CONTENT.
        ArrayList<HelpItem> items = getArguments().getParcelableArrayList(ARG_CONTENT);
        HelpAdapter adapter = new HelpAdapter(getActivity(), items);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);
    }

    private static class HelpAdapter extends ArrayAdapter<HelpItem> {

        public HelpAdapter(Context context, List<HelpItem> items) {
            // The layout id -1 is never used, because getView inflates help_item itself instead of
            // using the default ArrayAdapter view.
            super(context, -1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when the ListView offers one; otherwise inflates a new
            // help_item row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.help_item, parent, false);
            }

            HelpItem item = getItem(position);

            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            // Both branches set visibility because a recycled row may still carry the state of an
            // earlier item. The icon is drawn only at the left of the title, so an item without a
            // title shows no icon either.
            if (item.getTitleResId() != HelpItem.NOT_SET) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(item.getTitleResId());
                titleView.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
            }
            else {
                titleView.setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            // The image is set for every item; there is no NOT_SET check for it.
            imageView.setImageResource(item.getImageResId());

            TextView descriptionView = (TextView) convertView.findViewById(R.id.description);
            if (item.getDescriptionResId() != HelpItem.NOT_SET) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(item.getDescriptionResId());
            }
            else {
                descriptionView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    public static class HelpItem implements Parcelable {
        /**
         * Marks an absent title, icon or description resource; the two-argument constructor fills
         * title and icon with it.
         */
        static final int NOT_SET = -1;

        public static final Creator<HelpItem> CREATOR = new Creator<HelpItem>() {
            @Override
            public HelpItem createFromParcel(Parcel in) {
                return new HelpItem(in);
            }

            @Override
            public HelpItem[] newArray(int size) {
                return new HelpItem[size];
            }
        };

        private final int mIconResId;
        private final int mTitleResId;
        private final int mImageResId;
        private final int mDescriptionResId;

        public HelpItem(int imageResId, int descriptionResId) {
            this(NOT_SET, NOT_SET, imageResId, descriptionResId);
        }

        /**
         * The argument order is title, icon, image, description, which differs from the field
         * order; swapping two of these ints still compiles.
         */
        public HelpItem(int titleResId, int iconResId, int imageResId, int descriptionResId) {
            mTitleResId = titleResId;
            mIconResId = iconResId;
            mImageResId = imageResId;
            mDescriptionResId = descriptionResId;
        }

        public HelpItem(Parcel src) {
            // Reads in the same order writeToParcel writes: description, icon, image, title.
            // Changing one order without the other mixes up the ids.
            mDescriptionResId = src.readInt();
            mIconResId = src.readInt();
            mImageResId = src.readInt();
            mTitleResId = src.readInt();
        }

        public int getIconResId() {
            return mIconResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public int getImageResId() {
            return mImageResId;
        }

        public int getDescriptionResId() {
            return mDescriptionResId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mDescriptionResId);
            dest.writeInt(mIconResId);
            dest.writeInt(mImageResId);
            dest.writeInt(mTitleResId);
        }
    }
}
