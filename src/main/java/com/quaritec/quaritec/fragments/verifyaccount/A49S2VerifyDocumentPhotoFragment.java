/*
 * Preview screen that shows a captured document photo, rotated by a given number of degrees, with
 * yes and no buttons that hand the photo's path to a listener. Path and rotation come from the
 * fragment arguments on first creation and from the saved instance state after recreation.
 * onSaveInstanceState writes them under the same keys, so either bundle is read the same way.
 */
package com.quaritec.quaritec.fragments.verifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaritec.quaritec.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class A49S2VerifyDocumentPhotoFragment extends Fragment {
    public static final String TAG = A49S2VerifyDocumentPhotoFragment.class.getSimpleName();
    public static final String ARG_PHOTO_FILE_PATH = "filePath";
    public static final String ARG_PHOTO_FILE_ROTATION = "fileRotation";

    ImageView mPhotoView;

    A49S2VerifyDocumentPhotoFragmentListener a49S2VerifyDocumentPhotoFragmentListener;

    String photoFilePath;
    int photoFileRotation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a9_check_photo, container, false);
        mPhotoView = (ImageView) view.findViewById(R.id.photoView);

        view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set. photoFilePath may be null if
                // neither bundle supplied it.
                if (a49S2VerifyDocumentPhotoFragmentListener != null) {
                    a49S2VerifyDocumentPhotoFragmentListener.onAcceptPhotoButtonPressed(photoFilePath);
                }
            }
        });

        view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a49S2VerifyDocumentPhotoFragmentListener != null) {
                    a49S2VerifyDocumentPhotoFragmentListener.onDeclinePhotoButtonPressed(photoFilePath);
                }
            }
        });

        // Saved state wins over arguments because it holds what onSaveInstanceState stored when
        // the fragment was last destroyed.
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);
        setViewStates();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_PHOTO_FILE_PATH, photoFilePath);
        outState.putInt(ARG_PHOTO_FILE_ROTATION, photoFileRotation);
    }

    private void loadStateFromBundle(@Nullable Bundle bundle) {

        if (bundle != null) {
            photoFilePath = bundle.getString(ARG_PHOTO_FILE_PATH);
            // A missing rotation key reads as 0, which shows the image unrotated.
            photoFileRotation = bundle.getInt(ARG_PHOTO_FILE_ROTATION);
        } else {
            // Reached only when there are neither arguments nor saved state. The fields then keep
            // null and 0.
            Log.e(TAG, "missing savedInstanceState");
        }

    }

    private void setViewStates() {

        // With no path the image view is left empty. Otherwise Picasso loads the file and rotates
        // it before display, e.g. a rotation of 90 turns the bitmap a quarter turn.
        if (photoFilePath != null) {
            File f = new File(photoFilePath);
            Picasso.with(getActivity()).load(f).rotate(photoFileRotation).into(mPhotoView);
        }

    }

    public void setA49S2VerifyDocumentPhotoFragmentListener(A49S2VerifyDocumentPhotoFragmentListener a49S2VerifyDocumentPhotoFragmentListener) {
        this.a49S2VerifyDocumentPhotoFragmentListener = a49S2VerifyDocumentPhotoFragmentListener;
    }

    public interface A49S2VerifyDocumentPhotoFragmentListener {
        void onAcceptPhotoButtonPressed(String photoPath);

        void onDeclinePhotoButtonPressed(String photoPath);
    }

}
