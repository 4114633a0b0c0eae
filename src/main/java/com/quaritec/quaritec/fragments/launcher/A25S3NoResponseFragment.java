/*
 * Shows a no-response screen whose try-again section is visible or hidden according to a two-value
 * state. The state comes from saved instance state, from the fragment arguments, or from a
 * host-supplied bundle through setFrameState, and setViewStates applies it to the view. Tapping
 * retry hides the section again before notifying the listener. The state is written back in
 * onSaveInstanceState, so it survives recreation.
 */
package com.quaritec.quaritec.fragments.launcher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.BaseFragmentHistoryActivity;
import com.quaritec.quaritec.views.PrimaryButton;

public class A25S3NoResponseFragment extends Fragment implements BaseFragmentHistoryActivity.FrameViewState {

    public static final String TAG = A25S3NoResponseFragment.class.getSimpleName();
    public static final String ARG_STATE = "state";
    A25S3NoResponseFragmentListener a25S3NoResponseFragmentListener;

    /**
     * Default when no bundle is available: a new fragment with no arguments starts with the retry
     * section hidden.
     */
    private State currentViewState = A25S3NoResponseFragment.State.STATE1_CANT_RETRY;
    private View tryAgainLayoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a25s3_no_response, container, false);

        tryAgainLayoutView = view.findViewById(R.id.try_again_layout);
        PrimaryButton tryAgainButton = (PrimaryButton) view.findViewById(R.id.try_again_button);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a25S3NoResponseFragmentListener != null){
                    // The section is hidden before the listener runs, so it cannot be tapped twice
                    // while a retry is pending. This happens only when a listener is set.
                    currentViewState = A25S3NoResponseFragment.State.STATE1_CANT_RETRY;
                    setViewStates();
                    a25S3NoResponseFragmentListener.retryButtonClicked(A25S3NoResponseFragment.this);
                }
            }
        });

        // Saved state wins over arguments, so a state changed after creation, for example by a
        // retry tap, is kept on recreation.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        loadStateFromBundle(args);
        setViewStates();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARG_STATE, currentViewState);
    }

    @Override
    public void setFrameState(Bundle savedInstanceState) {
        loadStateFromBundle(savedInstanceState);
        setViewStates();
    }

    /**
     * A null bundle leaves the state unchanged. A bundle without ARG_STATE gives STATE2_CAN_RETRY,
     * so arguments set without a state show the retry section.
     */
    private void loadStateFromBundle(@Nullable Bundle args){
        if (args != null){
            currentViewState = (State) args.getSerializable(ARG_STATE);
            if (currentViewState == null){
                currentViewState = A25S3NoResponseFragment.State.STATE2_CAN_RETRY;
            }
        }
    }

    private void setViewStates() {

        switch (currentViewState){
            case STATE1_CANT_RETRY:
                // INVISIBLE rather than GONE, so the hidden section still takes up its space and
                // the layout does not shift.
                tryAgainLayoutView.setVisibility(View.INVISIBLE);
                break;
            case STATE2_CAN_RETRY:
                tryAgainLayoutView.setVisibility(View.VISIBLE);
                break;

        }
    }

    public enum State {
        STATE1_CANT_RETRY,
        STATE2_CAN_RETRY
    }

    public void setA25S3NoResponseFragmentListener(A25S3NoResponseFragmentListener a25S3NoResponseFragmentListener) {
        this.a25S3NoResponseFragmentListener = a25S3NoResponseFragmentListener;
    }

    public interface A25S3NoResponseFragmentListener {
        void retryButtonClicked(A25S3NoResponseFragment a25S3NoResponseFragment);
    }
}
