/*
 * Runs the welcome carousel with three pages and a sign-up button and a login button. The pager
 * starts at a large virtual position, so the user can swipe either way, and the virtual position
 * modulo 3 picks the image and indicator dot. switchPage auto-advances every 2000 ms through
 * mHandler. A touch-down stops that, and lifting the finger restarts it after 2000 ms. During
 * manual swipes onPageScrolled feeds switchPageWithGesture, which keeps mPosition and lastPos in
 * step with the pager and cross-fades dots and background images. automaticSwitch keeps
 * auto-advance scrolling from being treated as a gesture.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.A1ViewPagerAdapter;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.views.A1ImageSwitcher;
import com.quaritec.quaritec.views.FixedSpeedScroller;
import com.quaritec.quaritec.views.PagerIndicatorView;
import com.quaritec.quaritec.views.RobotoMediumTextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Field;

public class A1ElevatorPitchFragment extends Fragment {
    public static final String TAG = A1ElevatorPitchFragment.class.getSimpleName();
    private A1ElevatorPitchFragmentListener a1ElevatorPitchFragmentListener;
    private ViewPager mPager;
    private PagerAdapter mAdapter;

    private PagerIndicatorView pageIndicator;
    private A1ImageSwitcher imageSwitcher;

    /**
     * Virtual pager index for the next auto-advance; 1500 % 3 is 0, so the carousel starts on the
     * first page.
     */
    private int mPosition = 1500;
    private Handler mHandler;
    /**
     * Page index (0 to 2) last shown, used as the "from" page when fading between pages during a
     * swipe.
     */
    private int lastPos = 0;

    /**
     * True while switchPage drives the scroll, so onPageScrolled ignores it. It is reset when the
     * pager goes idle or the user starts dragging.
     */
    private boolean automaticSwitch = false;
    private CircularProgressBar progressBar;


    public static A1ElevatorPitchFragment newInstance() {
        A1ElevatorPitchFragment fragment = new A1ElevatorPitchFragment();
        return fragment;
    }

    public A1ElevatorPitchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.ELEVATOR_PITCH);
    }

    @Override
    public void onDestroyView() {
        // Stops the auto-advance loop; otherwise switchPageRunnable would keep using views from
        // the destroyed layout.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        a1ElevatorPitchFragmentListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a1_elevator_pitch, container, false);

        mHandler = new Handler();

        progressBar = (CircularProgressBar) view.findViewById(R.id.progressView);

        initViewPager(view);

        RelativeLayout getStartedButton = (RelativeLayout) view.findViewById(R.id.getStartedButton);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a1ElevatorPitchFragmentListener != null) {
                    a1ElevatorPitchFragmentListener.onSignupButtonClicked();
                }
            }
        });

        RobotoMediumTextView loginTextView = (RobotoMediumTextView) view.findViewById(R.id.loginButton);
        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a1ElevatorPitchFragmentListener != null) {
                    // The spinner is shown only when a listener exists to handle the login.
                    progressBar.setVisibility(View.VISIBLE);
                    a1ElevatorPitchFragmentListener.onLoginButtonClicked();
                }
            }
        });

        return view;
    }

    private void initViewPager(View v) {
        mPager = (ViewPager) v.findViewById(R.id.pager);

        // Swap the pager's private scroller for a fixed-speed one via reflection
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mPager.getContext());
            mScroller.set(mPager, scroller);
        } catch (Exception e) {
            // On failure the pager keeps its default scroller and the carousel still works.
            Log.e(TAG, e.toString());
        }

        pageIndicator = (PagerIndicatorView) v.findViewById(R.id.pagination);
        imageSwitcher = (A1ImageSwitcher) v.findViewById(R.id.imageSwitcher);

        mAdapter = new A1ViewPagerAdapter(getActivity());

        mPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one built, so wrapping between the three
        // images does not rebuild views mid-scroll.
        mPager.setOffscreenPageLimit(2);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int newPos = 0;

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!automaticSwitch) {
                    // Maps the virtual position to the page index 0 to 2. Example: position 1502
                    // gives 2.
                    newPos = position % 3;
                    switchPageWithGesture(positionOffset, newPos, lastPos, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    automaticSwitch = false;
                }
            }
        });

        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger down cancels the pending auto-advance so it cannot scroll the pager
                // under the user's gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mHandler.removeCallbacksAndMessages(null);
                    // Auto-advance resumes 2000 ms after the finger lifts. Returning false lets
                    // the pager still handle the touch.
                    mHandler.postDelayed(switchPageRunnable, 2000);
                }
                return false;
            }
        });

        // Jumps to the start position first, so the animated scroll in switchPage does not animate
        // across 1500 pages.
        mPager.setCurrentItem(mPosition);

        switchPage();
    }

    private Runnable switchPageRunnable = new Runnable() {
        @Override
        public void run() {
            switchPage();
        }
    };

    /**
     * Each call shows page mPosition % 3, scrolls there smoothly, advances mPosition, and
     * schedules itself again in 2000 ms. Example: the first call shows 1500 (page 0), and the next
     * tick shows 1501 (page 1).
     */
    public void switchPage() {
        automaticSwitch = true;
        int position = mPosition % 3;
        imageSwitcher.setImageVisible(position);
        lastPos = position;
        pageIndicator.setActive(position);

        mPager.setCurrentItem(mPosition, true);
        mPosition++;

        mHandler.postDelayed(switchPageRunnable, 2000);
    }

    private void switchPageWithGesture(float positionOffset, int newPos, int oldPos, int currentPos) {
        // An offset of 0 means the pager has settled, so mPosition is set to the settled page and
        // the next auto-advance continues from it.
        if (positionOffset == 0) {
            lastPos = newPos;
            mPosition = currentPos;
        } else {
            // Past 88% of a forward swipe, mPosition is bumped once; the equality guard stops
            // repeats. Example: currentPos 1502 with mPosition 1502 gives mPosition 1503 and
            // lastPos 0.
            if (positionOffset > 0.88) {
                if (mPosition == currentPos) {
                    mPosition = mPosition + 1;
                    lastPos = mPosition % 3;
                }
            } else if (positionOffset < 0.12) {
                if (currentPos < mPosition) {
                    mPosition = currentPos;
                    lastPos = mPosition % 3;
                }
            }
            // The scroll fraction drives a cross-fade of the indicator dots and the background
            // images between the old and new page.
            pageIndicator.changeDotsAlpha(positionOffset, newPos, oldPos);
            imageSwitcher.changeBackgroundImage(positionOffset, newPos, oldPos);
        }
    }

    public void setA1ElevatorPitchFragmentListener(A1ElevatorPitchFragmentListener a1ElevatorPitchFragmentListener) {
        this.a1ElevatorPitchFragmentListener = a1ElevatorPitchFragmentListener;
    }

    public boolean isListenerNull() {
        return a1ElevatorPitchFragmentListener == null;
    }

    public interface A1ElevatorPitchFragmentListener {
        void onSignupButtonClicked();
        void onLoginButtonClicked();
    }
}
