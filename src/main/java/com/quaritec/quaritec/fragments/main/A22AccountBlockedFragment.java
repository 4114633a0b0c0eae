/*
 * Shows the screen explaining why the account is blocked, chosen from an integer reason passed in
 * the fragment arguments. newInstance stores the reason, onCreate reads it into mState and reports
 * it to Mixpanel, and onCreateView uses the same mState to pick the host activity's toolbar title,
 * the illustration and the message. The support phone number and support text come from the
 * current dynamic configuration. Tapping the expandable area toggles the support text between one
 * ellipsized line and its full length.
 */
package com.quaritec.quaritec.fragments.main;

import android.content.Intent;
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
import com.quaritec.quaritec.activities.AccountBlockedActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.PrimaryButton;

public class A22AccountBlockedFragment extends Fragment {

    public static final String TAG = A22AccountBlockedFragment.class.getSimpleName();

    /**
     * Argument key for the reason. Its values are the int constants below: onCreate tracks any
     * value other than 1–4 as unknown, while onCreateView only styles the values 0–4.
     */
    public static final String BLOCKING_REASON = "blocking_reason";
    public static final int REASON_PIN_ATTEMPTS = 1;
    public static final int ONBOARDING_FAILED = 2;
    public static final int TEMPORARY_PASSCODE_EXPIRED = 3;
    public static final int DEVICE_BLOCKED = 4;
    public static final int REASON_UNKNOWN = 0;

    /**
     * Blocking reason read from the arguments in onCreate; onCreateView depends on it, and the
     * fragment lifecycle runs onCreate before the view is built.
     */
    private int mState;

    private TextView readMoreText;
    private TextView callTextView;

    /**
     * Intended way to create the fragment: onCreate calls getArguments() without a null check, so
     * an instance built without arguments fails there.
     */
    public static A22AccountBlockedFragment newInstance(final int blockingReason) {
        Bundle bundle = new Bundle();
        bundle.putInt(BLOCKING_REASON, blockingReason);
        A22AccountBlockedFragment fragment = new A22AccountBlockedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mixPanelLabel = null;
        String mixPanelReason = null;

        // A missing key yields 0, which is REASON_UNKNOWN.
        mState = getArguments().getInt(BLOCKING_REASON, 0);

        // Label and reason always get the same text. For example, mState 4 sends "Device blocked"
        // both as the ACCOUNT_BLOCKED event property and as the BLOCKED user property.
        switch (mState) {
            case REASON_PIN_ATTEMPTS:
                mixPanelLabel = "Too many pin attempts";
                mixPanelReason = "Too many pin attempts";
                break;
            case ONBOARDING_FAILED:
                mixPanelLabel = "Onboarding failed";
                mixPanelReason = "Onboarding failed";
                break;
            case TEMPORARY_PASSCODE_EXPIRED:
                mixPanelLabel = "Temporary passcode expired";
                mixPanelReason = "Temporary passcode expired";
                break;
            case DEVICE_BLOCKED:
                mixPanelLabel = "Device blocked";
                mixPanelReason = "Device blocked";
                break;
            default:
                mixPanelLabel = "Unknown";
                mixPanelReason = "Unknown";
                break;
        }
        // Tracked in onCreate, so the event fires again whenever the fragment is recreated.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.ACCOUNT_BLOCKED, new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_BLOCKED_REASON, mixPanelReason));
        MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.BLOCKED, mixPanelLabel));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_a22_account_blocked, container, false);
        ImageView blockedIcon = (ImageView) v.findViewById(R.id.blockedIcon);
        final ImageView blockedIcon2 = (ImageView) v.findViewById(R.id.blockedIcon2);
        final PrimaryButton callButton = (PrimaryButton) v.findViewById(R.id.callButton);
        TextView messageText = (TextView) v.findViewById(R.id.messageText);
        readMoreText = (TextView) v.findViewById(R.id.readMoreTextView);
        callTextView = (TextView) v.findViewById(R.id.longTextView);
        // The second icon is hidden by default and only made visible for DEVICE_BLOCKED below.
        blockedIcon2.setVisibility(View.GONE);

        AccountBlockedActivity accountBlockedActivity = getAccountBlockedActivity();
        // Without an attached host the whole block is skipped, and the layout's default title,
        // icon and message stay. A reason outside 0–4 also matches no branch here.
        if (accountBlockedActivity != null) {
            if (mState == REASON_PIN_ATTEMPTS) {
                accountBlockedActivity.setToolbarTitle(getString(R.string.forgotten_passcode));
                blockedIcon.setImageResource(R.drawable.illustration_passcode_large);
                messageText.setText(getString(R.string.temporarly_blocked));
            } else if (mState == REASON_UNKNOWN) {
                accountBlockedActivity.setToolbarTitle(getString(R.string.access_blocked));
                blockedIcon.setImageResource(R.drawable.illustration_passcode_large);
                messageText.setText(getString(R.string.temporarly_blocked));
            } else if (mState == ONBOARDING_FAILED) {
                accountBlockedActivity.setToolbarTitle(getString(R.string.final_step));
                messageText.setText(getString(R.string.finish_creating));
                blockedIcon.setImageResource(R.drawable.illustration_call_us);
            } else if (mState == TEMPORARY_PASSCODE_EXPIRED) {
                accountBlockedActivity.setToolbarTitle(getString(R.string.passcode_expired));
                blockedIcon.setImageResource(R.drawable.illustration_passcode_expired);
                messageText.setText(getString(R.string.passcode_expired_message));
            } else if (mState == DEVICE_BLOCKED) {
                accountBlockedActivity.setToolbarTitle(getString(R.string.device_blocked));
                blockedIcon.setImageResource(R.drawable.ic_device_blocked_phone);
                blockedIcon2.setVisibility(View.VISIBLE);
                messageText.setText(getString(R.string.device_blocked_message));
            }
        }

        final DynamicConfiguration configuration = DynamicConfigurationManager
                .getCurrentConfiguration();
        // With no configuration, the call button keeps its layout text and gets no click handler,
        // and the support text is not set.
        if (configuration != null) {
            String phoneNr = configuration.getSupportPhoneNr();
            // A null number leaves the button without a handler, but the support text below is
            // still applied.
            if (phoneNr != null) {
                final String supportPhoneNumber = phoneNr;
                callButton.setButtonText(supportPhoneNumber);
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens the dialer pre-filled with "tel:" plus the
                        // configured number and never places the call itself. Nothing happens when
                        // Utils reports that calling is unsupported.
                        if (Utils.isCallingSupported(getActivity())) {
                            try {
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
            callTextView.setText(configuration.getSupportText());
            // Starts collapsed to one ellipsized line, the same state that expandView restores
            // when collapsing.
            callTextView.setMaxLines(1);
            callTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        View expandLayout = v.findViewById(R.id.expandableLayout);
        // The listener is attached even without a configuration, so the toggle still works on the
        // layout's own text.
        expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandView();
            }
        });
        return v;
    }

    @Nullable
    private AccountBlockedActivity getAccountBlockedActivity() {
        // Returns null only when detached; a host that is not an AccountBlockedActivity throws
        // ClassCastException here instead.
        return ((AccountBlockedActivity) getActivity());
    }

    /**
     * expands the call description textView
     */
    private void expandView() {
        // State is read from the label text rather than from a flag. If the label shows read_more,
        // the text expands and the label switches to read_less; otherwise the text collapses and
        // the label switches back. The label must therefore start as read_more for the first tap
        // to expand.
        if (readMoreText.getText().equals(getString(R.string.read_more))) {
            callTextView.setMaxLines(Integer.MAX_VALUE);
            callTextView.setEllipsize(null);
            readMoreText.setText(getString(R.string.read_less));
        } else {
            callTextView.setMaxLines(1);
            callTextView.setEllipsize(TextUtils.TruncateAt.END);
            readMoreText.setText(getString(R.string.read_more));
        }
    }

}
