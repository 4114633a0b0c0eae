/*
 * Frame layout that treats child 0 as a background and child 1 as a panel, and moves both by
 * translationY from one float, slideOffset. Setting the range or the parallax offset reapplies the
 * current offset at once. expandPaneSmooth and collapsePaneSmooth animate the offset over 300 ms,
 * reporting each step and then the end to the listener. The scrollable view and the drag flag are
 * only stored.
 */
package com.quaritec.quaritec.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two children: the first lies behind, the second is a panel that slides down over it by the slide range and back up.
 * Expanded, the panel covers the first child; collapsed, it is moved down and the first child shows
 * (the first child follows with the parallax offset).
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }

    private static final long SLIDE_DURATION = 300;

    private PanelSlideListener panelSlideListener;
    private View scrollableView;
    private boolean dragViewTouchEvents;
    private int slideRange;
    private int paralaxOffset;
    /** 1 expanded (panel at the top), 0 collapsed (panel moved down by the slide range). */
    private float slideOffset = 1f;
    private ValueAnimator animator;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setSlideRange(int range) {
        slideRange = range;
        applyOffset();
    }

    public void setParalaxOffset(int offset) {
        paralaxOffset = offset;
        applyOffset();
    }

    /**
     * Exact comparison: true at start and while the offset sits at exactly 1, false at any point
     * during a slide.
     */
    public boolean isExpanded() {
        return slideOffset == 1f;
    }

    public void expandPaneSmooth() {
        slideTo(1f);
    }

    public void collapsePaneSmooth() {
        slideTo(0f);
    }

    /**
     * Null while the layout has fewer than two children, which makes applyOffset return without
     * moving anything.
     */
    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void slideTo(final float target) {
        // Cancelling the running slide stops its updates, so two animations never write
        // slideOffset at once; the new one starts from wherever the old one stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (Float) animation.getAnimatedValue();
                applyOffset();
                if (panelSlideListener != null) {
                    panelSlideListener.onPanelSlide(panel(), slideOffset);
                }
                // The end callback fires only on the update that lands exactly on the target; a
                // slide cancelled midway reports neither expanded nor collapsed.
                if (slideOffset == target && panelSlideListener != null) {
                    if (target == 1f) {
                        panelSlideListener.onPanelExpanded(panel());
                    } else {
                        // Any target other than 1 counts as collapsed; the two callers pass only 0
                        // and 1.
                        panelSlideListener.onPanelCollapsed(panel());
                    }
                }
            }
        });
        animator.start();
    }

    private void applyOffset() {
        View panel = panel();
        if (panel == null) {
            return;
        }
        // Example: slideRange 400 and offset 0.25 move the panel down (1 - 0.25) * 400 = 300
        // pixels; at offset 1 it sits at 0.
        panel.setTranslationY((1f - slideOffset) * slideRange);
        // The background moves up in proportion to the offset: with paralaxOffset 100 it is raised
        // by 100 when expanded and sits at 0 when collapsed.
        getChildAt(0).setTranslationY(-slideOffset * paralaxOffset);
    }
}
