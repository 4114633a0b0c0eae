/*
 * Plays a waiting animation while the account is being set up. Three wheels pop in at staggered
 * times and spin without end. A piggy image fades and scales in while its frame-by-frame
 * background runs. All three animations are built and started in onViewCreated and stopped in
 * onDestroyView. Creation also sets the analytics customer status and records the onboarding step.
 * Back presses are always reported as handled.
 */
package com.quaritec.quaritec.fragments.registration;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.animation.ElasticOutInterpolator;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.interfaces.OnBackPressed;

public class A29SettingUpAccount extends Fragment implements OnBackPressed {

    public static final String TAG = A29SettingUpAccount.class.getSimpleName();
    private ImageView wheel1;
    private ImageView wheel2;
    private ImageView wheel3;
    private ImageView piggy;
    private AnimatorSet wheelsSet;
    private AnimatorSet piggySet;
    private AnimationDrawable piggyDrawable;
    /**
     * Durations are in milliseconds: a 300 ms piggy reveal, a 1.2 s elastic pop-in for each wheel
     * and 5 s per full wheel turn.
     */
    private static final long PIGGY_REVEAL_DURATION = 300L;
    private static final long WHEEL_SCALE_DURATION = 1200L;
    private static final long WHEEL_ROTATION_DURATION = 5000L;

    public A29SettingUpAccount() {

    }

    public static A29SettingUpAccount newInstance() {
        A29SettingUpAccount fragment = new A29SettingUpAccount();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on each onCreate, including recreation, so the status and event can be sent
        // more than once.
        MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD6);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.SETTING_UP_YOUR_CONTACT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a29_setting_up_account, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheel1 = (ImageView)view.findViewById(R.id.wheel1);
        wheel2 = (ImageView)view.findViewById(R.id.wheel2);
        wheel3 = (ImageView)view.findViewById(R.id.wheel3);
        piggy = (ImageView)view.findViewById(R.id.piggy);
        wheelsSet = wheelsAnimations();
        piggySet = piggyRevealAnimationSet(piggy);
        piggyDrawable = piggyDrawableAnimation(piggy);

        // The three animations run at the same time. The rotations never end, so only
        // onDestroyView stops them.
        wheelsSet.start();
        piggySet.start();
        piggyDrawable.start();
    }

    private AnimatorSet wheelsAnimations() {
        // Delays of 0, 200 and 500 ms stagger the pop-ins. Wheels 1 and 3 turn from 360 to 0
        // degrees while wheel 2 turns from 0 to 360, so neighbouring wheels spin in opposite
        // directions.
        AnimatorSet b1 = wheelAnimationSet(wheel1, true, 0);
        AnimatorSet b2 = wheelAnimationSet(wheel2, false, 200);
        AnimatorSet b3 = wheelAnimationSet(wheel3, true, 500);
        AnimatorSet allDone = new AnimatorSet();
        allDone.playTogether(b1, b2, b3);
        return allDone;
    }

    private AnimatorSet wheelAnimationSet(View view, boolean reverseRotation, long startDelay) {
        float from = reverseRotation ? 360f : 0f;
        float to = reverseRotation ? 0f : 360f;
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", from, to);
        // An infinite repeat keeps the parent set running forever, which is why onDestroyView must
        // cancel it.
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(WHEEL_ROTATION_DURATION);

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX",0f,1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY",0f, 1f);
        AnimatorSet appear = new AnimatorSet();
        appear.playTogether(scaleDownX, scaleDownY);
        // Duration and interpolator set on the set apply to both scale animators. The start delay
        // is only on the pop-in, so rotation begins at once. For wheel 3 that means it spins
        // unseen at scale 0, appears at 500 ms and reaches full size at 1700 ms.
        appear.setInterpolator(new ElasticOutInterpolator());
        appear.setDuration(WHEEL_SCALE_DURATION);
        appear.setStartDelay(startDelay);

        // Scale is zeroed now so the wheel is not drawn at full size during its start delay.
        view.setScaleX(0);
        view.setScaleY(0);

        AnimatorSet allDone = new AnimatorSet();
        allDone.playTogether(rotation, appear);

        return allDone;
    }

    private AnimatorSet piggyRevealAnimationSet(View view) {
        ObjectAnimator opacity = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet allDone = new AnimatorSet();
        allDone.playTogether(opacity, scaleUpX, scaleUpY);
        allDone.setDuration(PIGGY_REVEAL_DURATION);
        allDone.setInterpolator(new DecelerateInterpolator());

        // Alpha is not preset, but zero scale keeps the piggy invisible until the reveal starts.
        // Both the fade and the scale then finish together within 300 ms.
        view.setScaleX(0f);
        view.setScaleY(0f);

        return allDone;
    }

   private AnimationDrawable piggyDrawableAnimation(View view) {
       view.setBackgroundResource(R.drawable.animation_piggy);
       // The background is read back from the piggy field, the same view onViewCreated passes in.
       // The cast requires that drawable resource to be a frame animation.
       AnimationDrawable piggyDrawable = (AnimationDrawable) piggy.getBackground();
       return piggyDrawable;
   }

    @Override
    public void onDestroyView() {
        // The null checks let this run even if the animations were never built. Cancelling stops
        // the endless wheel rotations before the views go away.
        if (wheelsSet != null) {
            wheelsSet.cancel();
        }
        if (piggySet != null) {
            piggySet.cancel();
        }
        if (piggyDrawable != null) {
            piggyDrawable.stop();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true for every back press reports it as handled; what that means is left to
        // the OnBackPressed caller.
        return true;
    }
}
