/*
 * Draws a minus or plus sign as one or two filled bars in a single colour, sized to the view's
 * padded area. setSign and setColor store the new value and request a redraw only when it changes.
 * onDraw recomputes both bar rectangles from the current size and padding on every pass, and draws
 * the vertical bar only for PLUS.
 */
package com.quaritec.quaritec.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaritec.quaritec.R;

public class PlusMinusSignView extends View {

    public enum SIGN {MINUS, PLUS}

    private static final int LINE_WIDTH = 2; //dp
    /**
     * Bar thickness in pixels, converted from LINE_WIDTH by dpToPx.
     */
    private float lineWidth;
    private Paint verticalBarPaint, horizontalBarPaint;
    private RectF verticalBarRectF = new RectF(0, 0, 0, 0);
    private RectF horizontalBarRectF = new RectF(0, 0, 0, 0);
    private int currentColor = 0;
    private PlusMinusSignView.SIGN currentSign = SIGN.MINUS;

    public PlusMinusSignView(Context context) {
        super(context);
        init(context);
    }

    public PlusMinusSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlusMinusSignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public PlusMinusSignView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * setColor writes to both paints, so it has to run after they are created. setSign(MINUS)
     * matches the field's default and so changes nothing here.
     */
    private void init(Context context) {
        lineWidth = dpToPx(LINE_WIDTH);
        setSign(SIGN.MINUS);
        verticalBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setColor(getResources().getColor(R.color.transaction_amount_inbound));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        updateRects();

        canvas.drawRect(horizontalBarRectF, horizontalBarPaint);

        if (currentSign == SIGN.PLUS) {
            canvas.drawRect(verticalBarRectF, verticalBarPaint);
        }
    }

    /**
     * For width 40, height 40, padding 4 on every side and a 4 px line: middlePointX is (4+40-4)/2
     * = 20. The vertical bar then spans x 18–22 and y 4–36, and the horizontal bar spans x 4–36
     * and y 18–22. The horizontal bar centres on the full height, not the padded height.
     */
    private void updateRects() {
        float middlePointX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;

        verticalBarRectF.left = middlePointX - lineWidth / 2;
        verticalBarRectF.right = middlePointX + lineWidth / 2;
        verticalBarRectF.top = getPaddingTop();
        verticalBarRectF.bottom = getHeight() - getPaddingBottom();

        horizontalBarRectF.left = getPaddingLeft();
        horizontalBarRectF.right = getWidth() - getPaddingRight();
        horizontalBarRectF.top = getHeight() / 2f - lineWidth / 2;
        horizontalBarRectF.bottom = (getHeight() / 2f) + lineWidth / 2;

    }

    /**
     * Compares with the cached colour, so passing the current colour does no work and triggers no
     * redraw.
     */
    public void setColor(int color) {

        if (currentColor != color) {
            currentColor = color;
            verticalBarPaint.setColor(currentColor);
            horizontalBarPaint.setColor(currentColor);
            invalidate();
        }
    }

    public void setSign(PlusMinusSignView.SIGN sign) {
        if (currentSign != sign) {
            currentSign = sign;
            invalidate();
        }
    }

    /**
     * Converts using the screen density and truncates toward zero: 2 dp at density 1.75 gives 3.5,
     * returned as 3.
     */
    public int dpToPx(float dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        return px;
    }
}
