/*
 * Shows an instructional video alongside a button that moves registration to the next step. The
 * video URI is set 100 ms after the view is built. On platforms before API 17 the preview view is
 * hidden once playback is prepared; from API 17 it is hidden only when the first frame renders.
 * When playback ends an overlay fades in, and tapping the stopped video replays it from the start.
 * After any pause the video restarts on resume, with the preview shown until rendering begins
 * again.
 */
package com.quaritec.quaritec.fragments.registration;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.VideoView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.utils.AnimationUtil;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.PrimaryButton;

public class A14PassportPhotoFragment extends Fragment {

    public static final String TAG = A14PassportPhotoFragment.class.getSimpleName();
    /**
     * Set on the first pause and never cleared, so every later resume restarts playback.
     */
    boolean shouldRestartVideoOnResume = false;
    /**
     * Fades in when playback completes and also serves as the tap target for replaying.
     */
    View videoViewOverlay;
    View videoViewPreview;
    VideoView videoView;

    public A14PassportPhotoFragment() {
    }

    public static A14PassportPhotoFragment newInstance() {
        return new A14PassportPhotoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.PASSPORT_PHOTO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a14_passport_photo, container, false);
        setUpToolbar(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        PrimaryButton takePhotoBtn = (PrimaryButton) view.findViewById(R.id.takePhotoButton);
        videoViewPreview = view.findViewById(R.id.video_view_preview);
        videoView = (VideoView) view.findViewById(R.id.video_view);
        videoViewOverlay = view.findViewById(R.id.video_view_overlay);

        takePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity registerActivity = getRegisterActivity();
                if (registerActivity != null) {
                    registerActivity.continueToNextStepFragment();
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Animates from the current alpha, so a partly visible overlay continues to 1
                // instead of jumping.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(videoViewOverlay, "alpha",  videoViewOverlay.getAlpha(), 1f);
                alphaAnimator.setDuration(AnimationUtil.DEFAULT_ANIMATION_DURATION);
                alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimator.start();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
                // Before API 17 the rendering-start info event is unavailable, so the preview is
                // hidden as soon as playback starts.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    hideVideoPreview();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        hideVideoPreview();
                    }
                    // Returning false reports the event as not handled.
                    return false;
                }
            });
        }

        videoViewOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the video is playing.
                if (!videoView.isPlaying()) {
                    restartVideo();
                }
            }
        });

        // Load the video shortly after the view has been created
        Handler handler = new Handler();
        // The handler is local and never cleared, so the runnable checks isAdded and the activity
        // before touching views.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();

                if (isAdded() && activity != null) {
                    videoView.setVisibility(View.VISIBLE);
                    //noinspection HardCodedStringLiteral
                    String path = "android.resource://" + activity.getPackageName() + "/2131099662";
                    videoView.setVideoURI(Uri.parse(path));
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        shouldRestartVideoOnResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after creation, because the delayed runnable handles the
        // initial load.
        if (shouldRestartVideoOnResume) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Show the preview until rendering starts again
                showVideoPreview();
            }
            restartVideo();
        }
    }

    /**
     * Seeks to the start and hides the overlay at once, undoing the fade from completion.
     */
    private void restartVideo() {
        videoView.seekTo(0);
        videoView.start();
        videoViewOverlay.setAlpha(0);
    }

    private void showVideoPreview() {
        videoViewPreview.setVisibility(View.VISIBLE);
    }

    private void hideVideoPreview() {
        videoViewPreview.setVisibility(View.INVISIBLE);
    }

    @Nullable
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    private void setUpToolbar(View view) {
        // On Lollipop and above, the window draws an opaque status bar in the app color.
        if (Utils.isLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }
}
