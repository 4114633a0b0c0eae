/*
 * Shows the sign-up progress screen after a registration step and decides when to move on.
 * onCreate reads the step count from the arguments and records a lead status. onCreateView builds
 * the screen and schedules two nested delayed checks on the host RegisterActivity. If the activity
 * can already continue, the flow moves to the next step at once. Otherwise a footer bounces in, a
 * local broadcast receiver waits for upload or registration events, and a timeout handler forces
 * continuation. Both the receiver and the timeout end in the same path: stop listening, bounce the
 * footer out, then continue once the animation ends.
 */
package com.quaritec.quaritec.fragments.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.BottomPopupView;
import com.quaritec.quaritec.views.ScrollViewWithToolbarLayout;
import com.quaritec.quaritec.views.SignUpProgressView;
import com.quaritec.quaritec.views.ViewSignUpAnimationCarousel;

public class A15SignUpProgressFragment extends Fragment {
    public static final String TAG = A15SignUpProgressFragment.class.getSimpleName();
    /**
     * Delay before the first scheduled check on ordinary steps; step 6 overrides it with 1 ms.
     */
    private static final int DELAY_BEFORE_ANIMATING_STEP = 0;
    /**
     * Timeout in milliseconds (one minute) before giving up on waiting for completion broadcasts
     * for steps other than 6.
     */
    private static final int MAX_WAIT_FOR_IDSCAN_AND_REGISTRATION_TO_COMPLETE = 60000;
    /**
     * Timeout in milliseconds (four minutes) used only when stepsCompleted is 6.
     */
    private static final int MAX_LONG_WAIT_FOR_IDSCAN_AND_REGISTRATION_TO_COMPLETE = 240000;
    private static String STEPS_COMPLETED = "steps_completed";

    /**
     * Guards against registering completionMessageReceiver twice and lets unregistering be skipped
     * when nothing was registered.
     */
    private boolean hasRegisteredCompletionBroadcasts = false;

    /**
     * Runs the two nested delayed checks started in onCreateView; onDestroyView clears all of its
     * pending callbacks.
     */
    private Handler handler;
    /**
     * Created only when the hold-up path starts; it carries the single timeout callback that
     * stopListeningForCompletionBroadcasts cancels.
     */
    private Handler delayed_fail_handler;

    SignUpProgressView progressView;
    private ScrollViewWithToolbarLayout mainLayoutView;
    ViewSignUpAnimationCarousel animationCarousel;
    private BottomPopupView footer;
    int stepsCompleted = 0;

    /**
     * The fragment expects its arguments to come from here; onCreate reads them with
     * getArguments() and does not check for null.
     */
    public static A15SignUpProgressFragment newInstance(int steps) {
        A15SignUpProgressFragment fragment = new A15SignUpProgressFragment();
        Bundle args = new Bundle();
        args.putInt(STEPS_COMPLETED, steps);
        fragment.setArguments(args);
        return fragment;
    }

    public A15SignUpProgressFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stepsCompleted = getArguments().getInt(STEPS_COMPLETED, 0);
        // Steps 1 to 4 map to LEAD1 to LEAD4. Step 0, and any other value such as 5 or 6, leaves
        // the analytics status unchanged.
        switch (stepsCompleted) {
            case 0:
                break;
            case 1:
                MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD1);
                break;
            case 2:
                MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD2);
                break;
            case 3:
                MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD3);
                break;
            case 4:
                MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD4);
                break;
            default:
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a15_sign_up_progress, container, false);
        mainLayoutView = (ScrollViewWithToolbarLayout) view.findViewById(R.id.main_layout);
        setUpToolbar(view);

        progressView = (SignUpProgressView) view.findViewById(R.id.progressView);
        animationCarousel = (ViewSignUpAnimationCarousel) view.findViewById(R.id.animation_carousel);
        // Step 6 shows the static progress view and hides the carousel. Every other count plays
        // the carousel's step animation and hides the progress view. Negative counts are clamped
        // to 0.
        if (stepsCompleted == 6) {
            progressView.setCompletedSteps(Math.max(0, stepsCompleted));
            animationCarousel.setVisibility(View.GONE);
        } else {
            animationCarousel.animateStepCompleted(Math.max(0, stepsCompleted));
            progressView.setVisibility(View.GONE);
        }

        footer = (BottomPopupView) view.findViewById(R.id.footer);
        long delayBeforeTickAnimation = DELAY_BEFORE_ANIMATING_STEP;
        // For step 6 the footer text warns of a longer wait, and both scheduled delays shrink to 1
        // ms. Other steps wait 0 ms, then 2500 ms, before the check.
        if (stepsCompleted == 6) {
            footer.setText(getString(R.string.hold_on_we_are_getting_your_details_this_may_take_few_minutes));
            delayBeforeTickAnimation = 1l;
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long delayBeforeContinuingOrShowingFooter = 2500;
                if (stepsCompleted == 6) {
                    delayBeforeContinuingOrShowingFooter = 1l;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RegisterActivity registerActivity = getRegisterActivity();
                        if (registerActivity != null) {
                            // If the host can continue, the footer is never shown. Otherwise the
                            // hold-up UI starts, the broadcast receiver starts, and the timeout
                            // starts, in that order.
                            if (registerActivity.canContinueToNextFragment()) {
                                registerActivity.continueToNextStepFragment();
                            } else {
                                showHoldUpView();
                                startListeningForPossibleCompletionBroadcasts();
                                // Example: with stepsCompleted 6 the timeout is 240000 ms; with 3
                                // it is 60000 ms.
                                final int delay = delayForFailHandler();
                                delayed_fail_handler = new Handler();
                                delayed_fail_handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.w(TAG, "waited " + delay + " seconds. Will move to fail view.");
                                        // The timeout path stops the receiver, then bounces the
                                        // footer out and continues to the next step, the same way
                                        // a successful broadcast does.
                                        continueToFailStateFragment();
                                    }
                                }, delay);
                            }
                        }
                    }
                }, delayBeforeContinuingOrShowingFooter);
            }
        }, delayBeforeTickAnimation);

        return view;
    }

    private int delayForFailHandler() {
        if (stepsCompleted == 6) {
            return MAX_LONG_WAIT_FOR_IDSCAN_AND_REGISTRATION_TO_COMPLETE;
        } else {
            return MAX_WAIT_FOR_IDSCAN_AND_REGISTRATION_TO_COMPLETE;
        }
    }

    private void showHoldUpView() {
        footer.bounceInAnimation();
    }

    /**
     * With continueToNextFragment true, a bounce-out listener is installed before the animation
     * starts, so navigation waits until the footer has left the screen. With false, the footer
     * only animates out.
     */
    private void hideHoldUpView(boolean continueToNextFragment) {
        if (continueToNextFragment) {
            footer.setBounceOutListener(new BottomPopupView.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // The activity is read again when the animation ends, because the fragment may
                    // have been detached by then.
                    RegisterActivity registerActivity = getRegisterActivity();
                    if (registerActivity != null) {
                        registerActivity.continueToNextStepFragment();
                    }
                }
            });
        }
        footer.bounceOutAnimation();
    }


    private void continueToFailStateFragment() {
        stopListeningForCompletionBroadcasts();
        hideHoldUpView(true);
    }

    /**
     * Reacts to any of the five registered actions but only continues when the host reports it
     * can. Other events keep the hold-up view and the timeout running.
     */
    private BroadcastReceiver completionMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RegisterActivity registerActivity = getRegisterActivity();
            if (registerActivity != null && registerActivity.canContinueToNextFragment()) {
                stopListeningForCompletionBroadcasts();
                hideHoldUpView(true);
            }
        }
    };

    private void startListeningForPossibleCompletionBroadcasts() {
        if (!hasRegisteredCompletionBroadcasts) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("document_scan_completed_and_uploaded");
            filter.addAction("document_upload_completed");
            filter.addAction("selfie_upload_completed");
            filter.addAction("registration_completed");
            filter.addAction("document_scan_valiodation_status_changed_event");

            // Uses the in-process LocalBroadcastManager, so only broadcasts sent through it within
            // this app reach the receiver.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(completionMessageReceiver, filter);
            hasRegisteredCompletionBroadcasts = true;
        }
    }

    private void stopListeningForCompletionBroadcasts() {
        FragmentActivity activity = getActivity();
        // If the activity is already gone, the receiver is not unregistered and the flag stays
        // true. The timeout callbacks are still cleared below in either case.
        if (hasRegisteredCompletionBroadcasts && activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(completionMessageReceiver);
            hasRegisteredCompletionBroadcasts = false;
        }

        if (delayed_fail_handler != null) delayed_fail_handler.removeCallbacksAndMessages(null);
    }

    @Nullable
    RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        // Cancels both nested delayed checks so they cannot touch the activity or the footer after
        // the view is gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        stopListeningForCompletionBroadcasts();
        super.onDestroyView();
    }

    private void setUpToolbar(View view) {
        // Negative counts fall to 0. Steps 1 to 4 get a "step n done" title, step 6 the uploading
        // title, and 0, 5 or any larger value the default passport photo title.
        int steps = Math.max(0, stepsCompleted);
        Log.w("StepsCompleted", "steps :" + steps);
        switch (steps) {
            case 1:
                mainLayoutView.setToolbarTitle(getString(R.string.a15_step_n_done, Integer.toString(1)));
                break;
            case 2:
                mainLayoutView.setToolbarTitle(getString(R.string.a15_step_n_done, Integer.toString(2)));
                break;
            case 3:
                mainLayoutView.setToolbarTitle(getString(R.string.a15_step_n_done, Integer.toString(3)));
                break;
            case 4:
                mainLayoutView.setToolbarTitle(getString(R.string.a15_step_n_done, Integer.toString(4)));
                break;
            case 6:
                mainLayoutView.setToolbarTitle(getString(R.string.uploading_passport_photo));
                break;
            default:
                mainLayoutView.setToolbarTitle(getString(R.string.passport_photo));
                break;
        }

        // On Lollipop and later, the window draws its own status bar background in the app colour
        // instead of a translucent status bar.
        if (Utils.isLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }
}
