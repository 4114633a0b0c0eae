/*
 * Draws a fixed row of five filled dots in the text colour, spaced evenly inside a view of fixed
 * measured size. Positions and sizes are in dp and converted to pixels on each draw.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class PinDotsSmall extends View {

    private Paint black;

    private static final int NR_OF_DOTS = 5;
    private static final float DOT_RADIUS = 4;
    private static final int PADDING = 4;
    private int centrePX;

    public PinDotsSmall(Context context) {
        super(context);
        initPaint();
    }

    public PinDotsSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PinDotsSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        black = new Paint();
        black.setColor(getResources().getColor(R.color.textcolor));
        black.setAntiAlias(true);
        black.setStyle(Paint.Style.FILL);

        // The first dot's centre sits one PADDING (4 dp) in from the left and top, so a 4 dp
        // radius touches both edges.
        centrePX = PADDING;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < NR_OF_DOTS; i++) {
            // Centres step by PADDING*3 = 12 dp, giving x = 4, 16, 28, 40 and 52 dp, all on the
            // line y = 4 dp.
            canvas.drawCircle(Utils.convertDpToPixel(centrePX + PADDING * 3 * i, getContext()),
                    Utils.convertDpToPixel(centrePX, getContext()),
                    Utils.convertDpToPixel(DOT_RADIUS, getContext()), black);
        }
    }

    @Override
    protected void onMeasure(int widthMesureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesureSpec, heightMeasureSpec);
        // Ignores the specs. Width 60 dp is the last centre (52) plus the radius (4) plus 4 dp
        // spare; height 8 dp is one dot's diameter.
        setMeasuredDimension((int) Utils.convertDpToPixel(PADDING * 15, getContext()),
                (int) Utils.convertDpToPixel(PADDING * 2, getContext()));
    }

}
