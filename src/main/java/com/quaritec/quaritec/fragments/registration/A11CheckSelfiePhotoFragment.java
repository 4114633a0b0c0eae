/*
 * Shows a taken selfie from a local file path and lets the user accept or decline it. onCreate
 * reads the path and rotation from the fragment arguments. initViews wires the two buttons and
 * loads the file with Picasso, rotated by that rotation. Both buttons hand the same path back to
 * the listener the host sets. A nested Picasso transformation can mirror a bitmap horizontally.
 */
package com.quaritec.quaritec.fragments.registration;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * Displays the selfie/face picture for user review
 */
public class A11CheckSelfiePhotoFragment extends Fragment {

    public static final String TAG = A11CheckSelfiePhotoFragment.class.getSimpleName();

    private static final String ARG_PICTURE_URL = "picture_url";
    private static final String ARG_ROTATION = "rotation";

    /**
     * Lets the host see whether it must set the listener again, since onDestroyView clears it.
     */
    public boolean isListenerNull() {
        return mCheckSelfiePhotoFragmentListener == null;
    }

    private String pictureUrl;
    /**
     * Rotation in degrees passed to Picasso's rotate; it is 0 when absent.
     */
    int rotation;

    private A11CheckSelfiePhotoFragmentListener mCheckSelfiePhotoFragmentListener;

    private ImageView mPhotoView;

    /**
     * Uses the given bundle as the arguments as-is. A null bundle leaves none, so onCreate keeps
     * pictureUrl null and rotation 0, and the preview is not loaded.
     */
    public static A11CheckSelfiePhotoFragment newInstance(@Nullable Bundle bundle) {
        A11CheckSelfiePhotoFragment fragment = new A11CheckSelfiePhotoFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Stores the path and rotation under the same keys that onCreate reads back.
     */
    public static A11CheckSelfiePhotoFragment newInstance(String pictureUrl, int rotation) {
        A11CheckSelfiePhotoFragment fragment = new A11CheckSelfiePhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PICTURE_URL, pictureUrl);
        args.putInt(ARG_ROTATION, rotation);
        fragment.setArguments(args);
        return fragment;
    }


    public A11CheckSelfiePhotoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pictureUrl = args.getString(ARG_PICTURE_URL, null);
            rotation = args.getInt(ARG_ROTATION, 0);
        }
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.CHECK_SELFIE_PHOTO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_a9_check_photo, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here means clicks are ignored until the host sets the listener again for the
        // new view.
        mCheckSelfiePhotoFragmentListener = null;
    }

    private void initViews(View v) {
        mPhotoView = (ImageView) v.findViewById(R.id.photoView);
        ImageView btnYes = (ImageView) v.findViewById(R.id.btnYes);
        ImageView btnNo = (ImageView) v.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both handlers pass pictureUrl, which can be null when no path was given.
                if (mCheckSelfiePhotoFragmentListener != null) {
                    mCheckSelfiePhotoFragmentListener.onAcceptSelfie(pictureUrl);
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCheckSelfiePhotoFragmentListener != null) {
                    mCheckSelfiePhotoFragmentListener.onDeclineSelfie(pictureUrl);
                }
            }
        });

        // Must run after mPhotoView is found above, since Picasso loads into it.
        getPreviewImage();
    }

    private void getPreviewImage() {
        // A missing path is only logged, and the photo view keeps its layout content.
        if (pictureUrl == null) {
            Log.e(TAG, "Selfie image path null");
        } else {
            File f = new File(pictureUrl);
            // Picasso decodes the file off the main thread and rotates it before display; for
            // example, rotation 90 gives a quarter turn.
            Picasso.with(getActivity())
                    .load(f)
                    .rotate(rotation)
                    .into(mPhotoView);
        }
    }

    public void setCheckSelfiePhotoFragmentListener(A11CheckSelfiePhotoFragmentListener checkSelfiePhotoFragmentListener) {
        this.mCheckSelfiePhotoFragmentListener = checkSelfiePhotoFragmentListener;
    }

    public interface A11CheckSelfiePhotoFragmentListener {
        void onAcceptSelfie(String selfieImageUrl);

        void onDeclineSelfie(String selfieImageUrl);
    }

    /**
     * Inner, non-static class, so creating an instance needs an enclosing fragment.
     */
    public class MirrorTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            Matrix m = new Matrix();
            // A scale of -1 on x flips the image left to right.
            m.preScale(-1, 1);
            Bitmap dst = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            // Picasso expects the source to be recycled when a new bitmap is returned, but not
            // when createBitmap hands back the same object.
            if (dst != source) {
                source.recycle();
            }
            return dst;
        }

        @Override
        public String key() {
            // Cache key Picasso uses to tell this transformation's output apart from other
            // transformations of the same image.
            return "mirror()";
        }
    }

}
