/*
 * Frame layout that keeps the system window insets it is handed and, after its children are drawn,
 * paints a translucent black band across its full width over the top inset. onApplyWindowInsets
 * stores the insets and turns drawing on or off; draw reads them, so nothing is painted before
 * insets first arrive.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Drawer frame that draws a scrim over the system window insets (status bar) it lies under.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * ARGB colour of the band: black, with the alpha in the top byte.
     */
    private static final int SCRIM_COLOR = 0x44000000;

    private Rect insets;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        insets = new Rect(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        // With will-not-draw set, the view system skips this view's own draw and calls only
        // dispatchDraw, so the band could not appear; the flag is cleared only when there is a top
        // inset.
        setWillNotDraw(insets.top <= 0);
        // Repaints so a changed inset height shows at once.
        invalidate();
        return super.onApplyWindowInsets(windowInsets);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (insets != null && insets.top > 0) {
            canvas.save();
            // Limits painting to the strip from the top edge down to the inset height; a 72-pixel
            // inset gives the rectangle 0,0 to width,72.
            canvas.clipRect(0, 0, getWidth(), insets.top);
            canvas.drawColor(SCRIM_COLOR);
            canvas.restore();
        }
    }
}
