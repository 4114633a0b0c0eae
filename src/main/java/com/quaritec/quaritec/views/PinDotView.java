/*
 * Draws a single PIN dot in a fixed square of CENTRE_PX*2 dp. It shows an outlined circle when
 * empty, a filled circle when filled, and during doReboundAnimation a filled circle that grows and
 * shrinks back. setToFilledState only sets flags; the next onDraw reports onPinDotFilled once.
 * animateRebound posts a frame through a Handler about every 2 ms, advancing frameNr until it
 * calls onReboundCompleted. All sizes are in dp and converted with Utils.convertDpToPixel at draw
 * time.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class PinDotView extends View {

    Paint black;
    Paint blackFill;
    PinDotListener listener;

    /**
     * Radii, stroke and centre are in dp. The filled dot is 1 dp larger than the outlined one,
     * which makes it cover the 2 dp stroke.
     */
    private static final float BIG_FILLED_DOT_RADIUS = 11f;
    private static final int BIG_DOT_RADIUS = 10;
    private static final float STROKE_WIDTH = 2;
    private static final int CENTRE_PX = 16;
    private static final float MAX_EXPAND_RADIUS = 13;
    private static final int FRAMES_ONE_WAY = 4;
    /**
     * 8 frames in total: 4 growing, then 4 shrinking.
     */
    private static final int TOTAL_FRAMES = FRAMES_ONE_WAY * 2;

    private int frameNr = 0;
    private float increment = 0;
    private float diff = 0;
    private Boolean filled = false;
    /**
     * Makes sure onPinDotFilled fires only once per setToFilledState, on the first draw after it.
     */
    private boolean newlyFilled = false;
    private boolean reboundAnimation = false;

    public void setPinDotListener(PinDotListener listener) {
        this.listener = listener;
    }

    public interface PinDotListener {
        public void onPinDotFilled();
        public void onReboundCompleted();
    }

    public PinDotView(Context context) {
        super(context);
        init();
    }

    public PinDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        black = new Paint();
        black.setColor(getResources().getColor(R.color.masala));
        black.setAntiAlias(true);
        black.setStyle(Paint.Style.STROKE);
        black.setStrokeWidth(Utils.convertDpToPixel(STROKE_WIDTH, getContext()));

        blackFill = new Paint();
        blackFill.setColor(getResources().getColor(R.color.masala));
        blackFill.setAntiAlias(true);
        blackFill.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rebound frame takes priority over both the filled and the empty drawing.
        if (reboundAnimation) {
            canvas.drawCircle(Utils.convertDpToPixel(CENTRE_PX, getContext()),
                    Utils.convertDpToPixel(CENTRE_PX, getContext()),
                    Utils.convertDpToPixel(getDotRadius(frameNr), getContext()), blackFill);
        } else if (filled) {
            canvas.drawCircle(Utils.convertDpToPixel(CENTRE_PX, getContext()),
                    Utils.convertDpToPixel(CENTRE_PX, getContext()),
                    Utils.convertDpToPixel(BIG_FILLED_DOT_RADIUS, getContext()), blackFill);
            if (newlyFilled && listener != null) {
                // Cleared before the callback, so a redraw the listener triggers does not report
                // again.
                newlyFilled = false;
                listener.onPinDotFilled();
            }
        } else {
            canvas.drawCircle(Utils.convertDpToPixel(CENTRE_PX, getContext()),
                    Utils.convertDpToPixel(CENTRE_PX, getContext()),
                    Utils.convertDpToPixel(BIG_DOT_RADIUS, getContext()), black);
        }
    }

    @Override
    protected void onMeasure(int widthMesureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored; the view always measures as a 32 dp square.
        setMeasuredDimension((int) Utils.convertDpToPixel(CENTRE_PX * 2, getContext()),
                (int) Utils.convertDpToPixel(CENTRE_PX * 2, getContext()));
    }

    public void setToFilledState() {
        filled = true;
        newlyFilled = true;
        invalidate();
    }

    public void setToInitialState() {
        filled = false;
        // Stops rebound drawing at once. Frames already posted keep counting, though, and still
        // end with onReboundCompleted.
        reboundAnimation = false;
        invalidate();
    }

    public void doReboundAnimation() {
        reboundAnimation = true;
        frameNr = 0;
        // diff = 13 - 11 = 2 dp, so increment = 2 / 4 = 0.5 dp per frame.
        diff = MAX_EXPAND_RADIUS - BIG_FILLED_DOT_RADIUS;
        increment = (diff) / FRAMES_ONE_WAY;

        animateRebound(frameNr);
    }

    private void animateRebound(final int currentFrame) {

        // Frames 0 through 8 each trigger a redraw, which makes nine draws; frame 9 ends the
        // animation.
        if (currentFrame > TOTAL_FRAMES) {
            reboundAnimation = false;
            if (listener != null) {
                listener.onReboundCompleted();
            }
        } else {
            invalidate();
            // new Handler() binds to the calling thread's looper, so this must run on a looper
            // thread such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameNr = currentFrame + 1;
                    animateRebound(frameNr);
                }
            }, 2);
        }
    }

    /**
     * Frames 0 to 3 give 11, 11.5, 12 and 12.5. Frame 4 gives 11 + |4-8|*0.5 = 13, and frames 5 to
     * 8 shrink back to 12.5, 12, 11.5 and 11.
     */
    private float getDotRadius(int frameNumber) {
        if (frameNumber < FRAMES_ONE_WAY) {
            return BIG_FILLED_DOT_RADIUS + (frameNumber*increment);
        } else {
            return BIG_FILLED_DOT_RADIUS + (Math.abs(frameNumber - TOTAL_FRAMES)*increment);
        }
    }

    public boolean isFilled(){
        return this.filled;
    }

}
