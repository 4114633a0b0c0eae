/*
 * Shown when the ID document scan fails. It displays the latest document photo, support text that
 * expands and collapses, a button that opens the dialer with the support number, and a retake
 * button. The photo path comes from RegisterActivity, and the support number and text come from
 * the current dynamic configuration. When either is missing, the related views keep their layout
 * state. The retake action is forwarded to a listener that the host sets through the setter;
 * onDetach clears it, and isListenerNull lets the host check whether it needs setting again.
 */
package com.quaritec.quaritec.fragments.registration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.utils.RoundedTransformation;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.SecondaryButton;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

public class A15S7IDScanFailedFragment extends Fragment {

    public static final String TAG = A15S7IDScanFailedFragment.class.getSimpleName();
    /**
     * Null until the host sets it, and null again after onDetach; retake clicks are dropped while
     * it is null.
     */
    private A15S7IDScanFailedFragmentListener fragmentListener;
    private TextView readMoreText;
    private TextView longTextView;

    public boolean isListenerNull() {
        return fragmentListener == null;
    }

    public A15S7IDScanFailedFragment() {
    }

    public static A15S7IDScanFailedFragment newInstance() {
        return new A15S7IDScanFailedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a15_s7_idscan_failed, container, false);
        loadDocumentImage(view);

        readMoreText = (TextView) view.findViewById(R.id.readMoreTextView);
        longTextView = (TextView) view.findViewById(R.id.longTextView);
        View expandLayout = view.findViewById(R.id.expandableLayout);
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandView();
            }
        });

        SecondaryButton callButton = (SecondaryButton) view.findViewById(R.id.callButton);
        DynamicConfiguration configuration = DynamicConfigurationManager.getCurrentConfiguration();
        if (configuration != null) {
            final String supportPhoneNumber = configuration.getSupportPhoneNr();
            // Without a number, the button keeps its layout text and gets no click handler.
            if (supportPhoneNumber != null) {
                callButton.setText(supportPhoneNumber);
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isCallingSupported(getActivity())) {
                            try {
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user still places the call. Failures such as a missing
                                // dialer are logged instead of crashing.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + supportPhoneNumber));
                                startActivity(callIntent);
                            } catch (Exception e) {
                                Log.e(TAG, getString(R.string.action_dial_not_found) + e.toString());
                            }
                        }
                    }
                });
            }
            // The support text starts collapsed to one ellipsized line, and expandView toggles it.
            longTextView.setText(configuration.getSupportText());
            longTextView.setMaxLines(1);
            longTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

        View retakeDocumentPhotoButton = view.findViewById(R.id.retake_document_photo_button);
        retakeDocumentPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentListener != null) {
                    fragmentListener.onRetakeDocumentPhotoButtonClicked();
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    private void expandView() {
        // The state is read from the label itself: the read-more text means expand to unlimited
        // lines, and anything else means collapse. The layout's initial label therefore decides
        // what the first tap does.
        if(readMoreText.getText().equals(getString(R.string.read_more))) {
            longTextView.setMaxLines(Integer.MAX_VALUE); //set big enough number
            longTextView.setEllipsize(null);
            readMoreText.setText(getString(R.string.read_less));
        } else {
            longTextView.setMaxLines(1);
            longTextView.setEllipsize(TextUtils.TruncateAt.END);
            readMoreText.setText(getString(R.string.read_more));
        }
    }

    public interface A15S7IDScanFailedFragmentListener {
        /**
         * Called when the user clicked on the retake document photo button.
         */
        void onRetakeDocumentPhotoButtonClicked();
    }

    /**
     * Must be called again after each reattach, because onDetach clears the listener.
     */
    public void setA15S7IDScanFailedFragmentListener(A15S7IDScanFailedFragmentListener listener) {
        fragmentListener = listener;
    }

    /**
     * Turns the latest document photo path into a file and loads it with Picasso; with no path,
     * nothing is loaded.
     */
    private void loadDocumentImage(View view) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.documentImage);

        File imageFile = null;
        try {
            String documentPictureUrl = getDocumentPictureUrl();
            if (documentPictureUrl != null) {
                imageFile = new File(documentPictureUrl);
            }
        } catch (Exception e) {
            // Any failure while getting the path is logged, and the image is skipped.
            Log.e("A15S7 Exception", e.toString());
        }

        if(imageFile != null) {
            Picasso picasso = Picasso.with(getActivity());
            picasso
                    .load(imageFile)
                    .transform(new Transformation() {

                        @Override
                        public Bitmap transform(Bitmap source) {
                            // The target width is the screen width minus 40 dp, and the height
                            // keeps the source aspect ratio. Example: a 1000×600 source on a 1080
                            // px screen at 3× density gives width 1080 − 120 = 960 and height 576.
                            int width = Utils.getScreenWidth(getActivity()) - (int) Utils.convertDpToPixel((float) 40, getActivity());
                            double heightToWidhtRatio =
                                    (double) source.getHeight() / source.getWidth();
                            int height = (int) (width * heightToWidhtRatio);
                            Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
                            // Picasso expects the source to be recycled when a different bitmap is
                            // returned, and left alone when the same one is returned.
                            if (result != source) {
                                source.recycle();
                            }
                            return result;
                        }

                        @Override
                        public String key() {
                            // Picasso uses this string as part of the cache key for the
                            // transformed image.
                            return "transformation´width, height";
                        }
                    })
                    .transform(new RoundedTransformation(12, 0))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // On a load failure the image view is removed from the layout rather
                            // than left as an empty frame.
                            imageView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Returns null when the fragment is detached or the activity has no path.
     */
    @Nullable
    private String getDocumentPictureUrl() {
        String result = null;

        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            result = registerActivity.getLatestDocumentPhotoPath();
        }

        return result;
    }

    @Nullable
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }
}
