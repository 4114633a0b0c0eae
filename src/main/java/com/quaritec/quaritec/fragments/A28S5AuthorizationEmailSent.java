/*
 * Shows the screen that follows a device authorisation email, where the user can resend the email
 * or go on to log in. The device verification id comes from the fragment arguments in onCreate,
 * and resend passes it to the host RegisterActivity's registerApiManager. The resend button is
 * disabled while that request runs and re-enabled by each callback. The callback then toasts a
 * success message, the API error mapped from its code, or the exception message, which is also
 * tracked in Mixpanel. The login button only forwards to the listener set by the host.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.RegisterApiManager;

public class A28S5AuthorizationEmailSent extends Fragment {
    public static final String TAG = A28S5AuthorizationEmailSent.class.getSimpleName();

    /**
     * Public so a host can build the argument bundle itself for newInstance(Bundle).
     */
    public static final String ARG_DEVICE_VERIFICATION_ID = "device_verification_id";

    private String deviceVerificationId;

    private View resendEmailButton;
    private View loginButton;

    private A28S5AuthorizationEmailSentListener listener;

    public interface A28S5AuthorizationEmailSentListener {
        void onLoginButtonClicked();
    }

    public boolean isListenerNull() {
        return listener == null;
    }

    public A28S5AuthorizationEmailSent() {
    }

    /**
     * A null bundle leaves the fragment without arguments, so deviceVerificationId stays null.
     */
    public static A28S5AuthorizationEmailSent newInstance(@Nullable Bundle bundle) {
        A28S5AuthorizationEmailSent fragment = new A28S5AuthorizationEmailSent();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    public static A28S5AuthorizationEmailSent newInstance(String deviceVerificationId) {
        A28S5AuthorizationEmailSent fragment = new A28S5AuthorizationEmailSent();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DEVICE_VERIFICATION_ID, deviceVerificationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceVerificationId = getArguments().getString(ARG_DEVICE_VERIFICATION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a28_s5_authorization_email_sent, container, false);

        resendEmailButton = view.findViewById(R.id.resendEmailButton);
        resendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendEmail();
            }
        });

        loginButton = view.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no listener is set or after detach.
                if (listener != null) {
                    listener.onLoginButtonClicked();
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void setListener(A28S5AuthorizationEmailSentListener listener) {
        this.listener = listener;
    }

    private void disableResendEmailButton() {
        resendEmailButton.setEnabled(false);
    }

    private void enableResendEmailButton() {
        resendEmailButton.setEnabled(true);
    }

    private void resendEmail() {
        // Disabled before the request so repeated taps cannot start another resend while one is
        // running; each callback re-enables it.
        disableResendEmailButton();
        RegisterActivity activity = (RegisterActivity) getActivity();
        if (activity != null) {
            activity.registerApiManager.resendDeviceVerificationEmail(deviceVerificationId, new RegisterApiManager.ResendDeviceAuthorisationEmailListener() {
                @Override
                public void onSuccess() {
                    enableResendEmailButton();
                    // getActivity is checked again because the fragment may have been detached
                    // while the request ran.
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        QuaritecToast.showToast(activity, getString(R.string.a28_weve_sent_you_another_email), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    enableResendEmailButton();
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // ErrorMessageHelper turns the numeric error code into a message using the
                        // activity's resources.
                        QuaritecToast.showToast(activity, ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), activity), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                    }
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    enableResendEmailButton();
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        QuaritecToast.showToast(activity, e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                        // Tracks the failed endpoint path together with the host activity's name.
                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, activity.getClass().getSimpleName()),
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/resend-device-authorisation-email"));
                    }
                }
            });
        }
    }
}
