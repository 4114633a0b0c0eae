/*
 * Rounds a chosen subset of the layout's four corners by rendering it offscreen and erasing the
 * corner areas. When no corner is chosen, draw passes straight to normal drawing. Otherwise draw
 * renders the children into a full-size ARGB bitmap and builds an alpha mask that is opaque only
 * outside the rounded outline. It then draws that mask with CLEAR so the corner pixels become
 * transparent, and copies the result onto the real canvas.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import java.util.EnumSet;

public class RoundedCornerLinearLayout extends LinearLayout {

    private static final String TAG = RoundedCornerLinearLayout.class.getSimpleName();

    /**
     * Corner radius in dp; init converts it to pixels, for example 18 px at density 3.
     */
    private static final float CORNER_RADIUS = 6;

    private float cornerRadius;
    private Paint paint;
    private Paint maskPaint;

    /**
     * Starts empty, so nothing is clipped until setCornersToClip is called.
     */
    private EnumSet<CORNER> cornersToClip = EnumSet.noneOf(CORNER.class);

    public enum CORNER {
        TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    public RoundedCornerLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, displayMetrics);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode erases destination pixels wherever the drawn mask is opaque, which is how the
        // corners are removed.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Keeps the framework from skipping this layout's own draw pass, so the overridden draw
        // runs.
        setWillNotDraw(false);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomRightRadius = 0;
        float bottomLeftRadius = 0;

        if (cornersToClip.contains(CORNER.TOP_LEFT)) topLeftRadius = cornerRadius;
        if (cornersToClip.contains(CORNER.TOP_RIGHT)) topRightRadius = cornerRadius;
        if (cornersToClip.contains(CORNER.BOTTOM_RIGHT)) bottomRightRadius = cornerRadius;
        if (cornersToClip.contains(CORNER.BOTTOM_LEFT)) bottomLeftRadius = cornerRadius;

        // Both bitmaps are allocated again on every draw that clips, sized from the canvas.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas offscreenCanvas = new Canvas(offscreenBitmap);

            super.draw(offscreenCanvas);

            Bitmap bitmap = createMask(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, canvas.getWidth(), canvas.getHeight());

            offscreenCanvas.drawBitmap(bitmap, 0f, 0f, maskPaint);
            canvas.drawBitmap(offscreenBitmap, 0f, 0f, paint);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Fills an alpha-only bitmap fully opaque, then clears the interior of the rounded outline.
     * Only the corner slivers stay opaque, and those are what draw erases.
     */
    private Bitmap createMask(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.drawPath(rounderRect(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, width, height), paint);

        return mask;
    }

    /**
     * Traces the outline clockwise, using quadratic curves whose control point is the corner
     * itself; a corner with radius 0 collapses to a sharp point. For width 100, height 50 and only
     * a top-left radius of 12, the path starts at (12, 0), runs straight to (100, 0), and ends
     * with a curve from (0, 12) back to (12, 0).
     */
    private Path rounderRect(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, float width, float height) {
        Path path = new Path();

        path.moveTo(topLeftRadius, 0);
        path.lineTo(width - topRightRadius, 0);
        path.quadTo(width, 0, width, topRightRadius);
        path.lineTo(width, height - bottomRightRadius);
        path.quadTo(width, height, width - bottomRightRadius, height);
        path.lineTo(bottomLeftRadius, height);
        path.quadTo(0, height, 0, height - bottomLeftRadius);
        path.lineTo(0, topLeftRadius);
        path.quadTo(0, 0, topLeftRadius, 0);

        return path;
    }

    /**
     * The set is compared by reference and stored, not copied, so passing the same set again after
     * changing it skips the redraw. The set must not be null. An empty set lets the framework skip
     * this draw pass, since there is nothing to clip.
     */
    public void setCornersToClip(EnumSet<CORNER> cornersToClip) {

        if (this.cornersToClip != cornersToClip) {

            this.cornersToClip = cornersToClip;

            if (this.cornersToClip.isEmpty()) {
                setWillNotDraw(true);
            } else {
                setWillNotDraw(false);
            }

            invalidate();
        }
    }

    /**
     * Returns the stored set itself; changes made to it take effect only at the next redraw.
     */
    public EnumSet<CORNER> getCornersToClip() {
        return cornersToClip;
    }
}
