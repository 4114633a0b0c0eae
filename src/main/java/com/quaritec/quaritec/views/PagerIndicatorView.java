package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one for each page of a pager; the active page's dot is opaque, the others faint, and while the
 * user swipes the two dots involved cross-fade.
 */
public class PagerIndicatorView extends View {

    private static final int DOTS = 3;
    private static final float INACTIVE_ALPHA = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] alphas = new float[DOTS];

    public PagerIndicatorView(Context context) {
        this(context, null);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        setActive(0);
    }

    public void setActive(int position) {
        for (int i = 0; i < DOTS; i++) {
            alphas[i] = i == position ? 1f : INACTIVE_ALPHA;
        }
        invalidate();
    }

    /**
     * Cross-fades the dots while the pager scrolls: the page at scrollPosition (the left one) by 1 - positionOffset,
     * the next page (wrapping round) by positionOffset.
     */
    public void changeDotsAlpha(float positionOffset, int scrollPosition, int settledPosition) {
        int left = scrollPosition % DOTS;
        int right = (left + 1) % DOTS;
        for (int i = 0; i < DOTS; i++) {
            alphas[i] = INACTIVE_ALPHA;
        }
        alphas[left] = INACTIVE_ALPHA + (1 - INACTIVE_ALPHA) * (1 - positionOffset);
        alphas[right] = INACTIVE_ALPHA + (1 - INACTIVE_ALPHA) * positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (DOTS * 16 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            paint.setAlpha((int) (alphas[i] * 255));
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
