/*
 * Shows the account's name, mobile number, address and email, with a warning when the email is
 * unverified, and lets the user toggle an edit mode that scales five edit icons in or out. Values
 * are read from saved state or arguments under the ARG_ keys. They are written back on save and
 * replaced when the host's profile fetch succeeds with a bundle using the same keys. The host owns
 * the right accessory button: setViewStates pushes its text and click listener, and each click
 * flips the mode and reruns the animated path. Edit mode is not saved, so a recreated fragment
 * starts out of it.
 */
package com.quaritec.quaritec.fragments.accountdetails;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.MixpanelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class A30AccountDetailsFragment extends Fragment {

    public static final String TAG = A30AccountDetailsFragment.class.getSimpleName();

    public static final String ARG_ACCOUNT_NAME = "accountName";
    public static final String ARG_MOBILE_NUMBER = "mobileNumber";
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_EMAIL = "email";
    /**
     * A missing key reads as false in loadStateFromBundle, so a bundle without it shows the
     * unverified warning.
     */
    public static final String ARG_EMAIL_VERIFIED = "emailVerified";

    String accountName;
    String mobileNumber;
    String address;
    String email;
    /**
     * Boxed so that null, before any bundle is loaded, hides the warning, while false shows it.
     */
    Boolean emailVerified;

    private TextView nameText;
    private TextView mobileText;
    private TextView addressText;
    private TextView emailText;
    private TextView emailWarning;

    private ImageView editName;
    private ImageView editMobile;
    private ImageView editAddress;
    private ImageView editPasscode;
    private ImageView editEmail;

    // when this is set to true, it means the user is editing one of the fields in this view
    private boolean isInEditMode = false;

    /**
     * Each icon scales for 200 ms and each one starts 100 ms after the previous, so with all five
     * changing the last starts at 400 ms and ends at 600 ms.
     */
    static final long SCALE_ANIMATION_DURATION = 200;
    static final long SCALE_ANIMATION_DELAY = 100;

    /**
     * Kept so the next mode change can cancel a set that is still running.
     */
    private Animator currentEditIconsAnimator;

    private A30AccountDetailsFragmentListener a30AccountDetailsFragmentListener;

    /**
     * Sets no arguments, so the first onCreateView finds no bundle, logs, and gets its values only
     * from updateProfileData.
     */
    public static A30AccountDetailsFragment newInstance() {
        A30AccountDetailsFragment fragment = new A30AccountDetailsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_a30_account_details, container, false);

        // init views
        initViews(fragmentView);

        // set states
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);
        // Values must be loaded before they are shown; setViewStates(false) then snaps the icons
        // to scale 0, since edit mode starts off, and sends the "Edit" text to the host.
        setTextViewsValues();
        setViewStates(false);
        // When the host calls onSuccess, the fetched bundle overwrites the fields and texts set
        // just above.
        updateProfileData();

        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.VIEWED_MY_ACCOUNT);

        return fragmentView;
    }

    private void initViews(View fragmentView) {
        nameText = (TextView) fragmentView.findViewById(R.id.nameText);
        mobileText = (TextView) fragmentView.findViewById(R.id.mobileText);
        addressText = (TextView) fragmentView.findViewById(R.id.addressText);
        emailText = (TextView) fragmentView.findViewById(R.id.emailText);
        emailWarning = (TextView) fragmentView.findViewById(R.id.emailWarning);

        editName = (ImageView) fragmentView.findViewById(R.id.nameEditIcon);
        editMobile = (ImageView) fragmentView.findViewById(R.id.mobileEditIcon);
        editAddress = (ImageView) fragmentView.findViewById(R.id.addressEditIcon);
        editPasscode = (ImageView) fragmentView.findViewById(R.id.passcodeEditIcon);
        editEmail = (ImageView) fragmentView.findViewById(R.id.emailEditIcon);
    }

    private void loadStateFromBundle(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            accountName = savedInstanceState.getString(ARG_ACCOUNT_NAME);
            mobileNumber = savedInstanceState.getString(ARG_MOBILE_NUMBER);
            address = savedInstanceState.getString(ARG_ADDRESS);
            email = savedInstanceState.getString(ARG_EMAIL);
            emailVerified = savedInstanceState.getBoolean(ARG_EMAIL_VERIFIED, false);
        } else {
            Log.e(TAG, "missing savedInstanceState");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_ACCOUNT_NAME, accountName);
        outState.putString(ARG_MOBILE_NUMBER, mobileNumber);
        outState.putString(ARG_ADDRESS, address);
        outState.putString(ARG_EMAIL, email);
        // A null flag is saved as false, so after recreation an unknown state shows as unverified.
        outState.putBoolean(ARG_EMAIL_VERIFIED, emailVerified != null && emailVerified);
    }

    private void setTextViewsValues() {
        nameText.setText(accountName);
        mobileText.setText(mobileNumber);
        addressText.setText(address);
        emailText.setText(email);
        // The warning is visible only for an explicit false, never for null.
        emailWarning.setVisibility(emailVerified != null && !emailVerified ? View.VISIBLE : View.GONE);
    }

    private void setViewStates(boolean animated) {
        setAccessoryButtonState();
        // This order decides which icon starts first when scaling up.
        View[] editIconViews = {editName, editMobile, editAddress, editPasscode, editEmail};

        // Cancelling stops the old set; the new animators read each icon's current scale, so a
        // reversal mid-animation continues from where the icon stopped.
        if (currentEditIconsAnimator != null) {
            // stop any current animator
            currentEditIconsAnimator.cancel();
        }

        final float endScale = isInEditMode ? 1.0f : 0.0f;

        if (!animated) {
            for (View view : editIconViews) {
                view.setScaleX(endScale);
                view.setScaleY(endScale);
            }
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            List<Animator> animatorList = new ArrayList<Animator>();

            for (View view : editIconViews) {
                // Icons already at the target scale get no animator and take no delay slot.
                if (view.getScaleX() != endScale) {
                    Animator animator = isInEditMode ? getScaleUpAnimatorForView(view) : getScaleDownAnimatorForView(view);
                    animatorList.add(animator);
                }
            }

            if (!isInEditMode) {
                // we want the animator for scaling down in the opposite direction to look very similar to when we scale up
                Collections.reverse(animatorList);
            }

            // The delay is index × 100 ms after any reversal, so when scaling down with all five
            // icons, editEmail starts at 0 ms and editName at 400 ms.
            for (int i = 0; i < animatorList.size(); i++) {
                Animator animator = animatorList.get(i);
                animator.setStartDelay(i * SCALE_ANIMATION_DELAY);
            }

            animatorSet.playTogether(animatorList);
            currentEditIconsAnimator = animatorSet;
            animatorSet.start();
        }
    }

    Animator getScaleUpAnimatorForView(View view) {
        // Starting from the current scale rather than 0 lets a cancelled shrink grow back from
        // partway.
        ObjectAnimator scaleXMorph = ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), 1});
        ObjectAnimator scaleYMorph = ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), 1});
        AnimatorSet scaleMorph = new AnimatorSet();
        scaleMorph.playTogether(new Animator[]{scaleXMorph, scaleYMorph});
        scaleMorph.setDuration(SCALE_ANIMATION_DURATION);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        scaleMorph.setInterpolator(decelerateInterpolator);
        return scaleMorph;
    }

    Animator getScaleDownAnimatorForView(View view) {
        ObjectAnimator scaleXMorph = ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), 0});
        ObjectAnimator scaleYMorph = ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), 0});
        AnimatorSet scaleMorph = new AnimatorSet();
        scaleMorph.playTogether(new Animator[]{scaleXMorph, scaleYMorph});
        scaleMorph.setDuration(SCALE_ANIMATION_DURATION);
        // The accelerating curve makes the shrink fastest at its end, the mirror of the
        // decelerating growth.
        AccelerateInterpolator decelerateInterpolator = new AccelerateInterpolator();
        scaleMorph.setInterpolator(decelerateInterpolator);
        return scaleMorph;
    }

    private void setEditModeOn(boolean editModeOn) {
        // Setting the same value does nothing, so the icons are not re-animated and the button
        // text is not sent again.
        if (isInEditMode != editModeOn) {
            isInEditMode = editModeOn;
            setViewStates(true);
        }
    }

    private void setAccessoryButtonState() {

        // isAdded is checked because getString needs an attached context; a listener set after
        // onCreateView gets no text until the next mode change.
        if (a30AccountDetailsFragmentListener != null && isAdded()) {
            a30AccountDetailsFragmentListener.onSetRightAccessoryButtonText(A30AccountDetailsFragment.this, getString(isInEditMode ? R.string.done : R.string.edit));
            a30AccountDetailsFragmentListener.onSetRightAccessoryButtonListener(A30AccountDetailsFragment.this, rightAccessoryButtonOnClickListener);
        }
    }

    /**
     * Field initialisers run at construction, before onCreateView, so this listener exists when it
     * is first handed to the host.
     */
    private View.OnClickListener rightAccessoryButtonOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            setEditModeOn(!isInEditMode);
        }
    };

    public void setA30AccountDetailsFragmentListener(A30AccountDetailsFragmentListener listener) {
        this.a30AccountDetailsFragmentListener = listener;
    }

    private void updateProfileData() {
        // Without a listener only the bundle values are shown and no fetch is made.
        if (a30AccountDetailsFragmentListener != null) {
            a30AccountDetailsFragmentListener.onFetchUpdatedClientProfile(this, new Callback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    // The bundle must use the ARG_ keys; a null bundle only logs and leaves the
                    // fields as they are.
                    loadStateFromBundle(bundle);

                    // update textviews
                    setTextViewsValues();
                }

                // On failure the values already on screen stay.
                @Override
                public void onFailure() {

                }
            });
        }

    }

    public interface Callback {
        void onSuccess(Bundle bundle);

        void onFailure();
    }

    /**
     * The host places the accessory button and fetches the profile; this fragment only supplies
     * the text, the click handler and the Callback.
     */
    public interface A30AccountDetailsFragmentListener {
        void onSetRightAccessoryButtonText(A30AccountDetailsFragment fragment, String text);

        void onSetRightAccessoryButtonListener(A30AccountDetailsFragment fragment, View.OnClickListener onClickListener);

        void onFetchUpdatedClientProfile(A30AccountDetailsFragment fragment, Callback callback);
    }
}
