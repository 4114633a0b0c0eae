/*
 * Draws a month of daily bars as vertical round-capped lines: a grey full-height track with a
 * green segment on top whose height is the day's percentage, plus a dot above the column flagged
 * as biggest. setData either writes the values straight into columnValues or animates each column
 * from its current height. Every animation step only updates fields and calls invalidate, so
 * onDraw reads the shared state. Sizes are kept in dp and converted to pixels when drawing and
 * measuring. The width follows the number of days, so setData calls requestLayout, and onMeasure
 * reports the new pixel width to the GraphDrawListener. The column position getters let an
 * enclosing layout line labels up with the bars.
 */
package com.quaritec.quaritec.views.paymentList;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.animation.ElasticOutInterpolator;
import com.quaritec.quaritec.models.FundsGraphData;
import com.quaritec.quaritec.utils.AnimationUtil;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class GraphView extends View {

    public static final int COLUMN_WIDTH = 4;

    private static final int GRAPH_HEIGHT = 84;
    private static final String TAG = GraphView.class.getSimpleName();
    private static final float UPPER_Y = 4;
    private static final float LOWER_Y = 80;
    private static final float GREEN_UPPER_Y = 8;
    /**
     * 100% maps to 72 dp, so a full green column runs from LOWER_Y at 80 up to 8 dp, the value of
     * GREEN_UPPER_Y, while the grey track reaches up to UPPER_Y at 4.
     */
    private static final float onePercent = 0.72f;
    private static boolean DOT_ANIMATION_ENABLED = true;
    /**
     * drawPoint is the x in dp of the first column centre, step is the dp between column centres
     * and lastPadding is the dp added after the last column; setUpDrawingMetrics overwrites them
     * per density.
     */
    private float drawPoint = 4;
    private int step = 9;
    private int lastPadding = 8;
    private float dotOffset = 0;
    private float dotRadius = 4;
    /**
     * Number of columns drawn and measured, taken from the data size in setData.
     */
    private int daysInMonth = 30;
    /**
     * Index of the column that carries the dot; during a dot swap it keeps the old index until the
     * fade-out ends or is cancelled.
     */
    private int maxPoint = 0;
    private boolean hasMaxPoint = false;
    /**
     * One height percentage per day, sized for up to 31 days; entries past daysInMonth are not
     * drawn. Animators take their start value from here, so a new animation starts from whatever
     * height is on screen.
     */
    private Float[] columnValues = new Float[31];
    Paint grey;
    Paint green;
    Paint dotMax;
    private AnimatorSet columnAnimators;
    private AnimatorSet dotAnimators;
    /**
     * Radius in dp and alpha (0 to 1) used to draw the dot; only the dot animators change them.
     */
    private float currentDotRadius = dotRadius;
    private float currentDotAlpha = 1.0f;
    private GraphDrawListener graphListener;


    public GraphView(Context context) {
        super(context);
        init(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setUpDrawingMetrics();
        initPaints();
        for(int i = 0; i < columnValues.length; i++) {
            columnValues[i] = 0f;
        }
    }

    /**
     * Allows data to be animated or set immediately
     */
    public void setData(FundsGraphData dataItems, boolean animated) {
        // Running animators are cancelled first so their update listeners stop writing
        // columnValues and the dot fields; cancelling the dot set moves maxPoint to its pending
        // index through onAnimationCancel.
        if(columnAnimators != null) {
            columnAnimators.cancel();
            columnAnimators = null;
        }
        if(dotAnimators != null) {
            dotAnimators.cancel();
            dotAnimators = null;
        }
        hasMaxPoint = false;
        daysInMonth = dataItems.size();
        if(animated) {
            animateColumnHeights(dataItems);
            // The measured width depends on daysInMonth, so a layout pass is needed whenever the
            // day count may have changed.
            requestLayout();
        } else {
            processData(dataItems);
            requestLayout();
        }
    }


    private void animateColumnHeights(FundsGraphData dataItems) {

        hasMaxPoint = false;
        int newMaxPointIndex = maxPoint;
        ArrayList<Animator> animators = new ArrayList<>();

        for (int i = 0; i < dataItems.size(); i++) {
            final int columnIndex = i;
            float endValue = 0f;
            // Future days animate down to 0, so they show only the grey track.
            if(!dataItems.get(i).isFuture()) {
                endValue = dataItems.get(columnIndex).getPercentage();
            }
            ValueAnimator columnAnimator = ValueAnimator.ofFloat(columnValues[columnIndex], endValue);
            columnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    columnValues[columnIndex] = value;
                    invalidate();
                }
            });

            animators.add(columnAnimator);
            // If several items are flagged biggest, the last one wins.
            if(dataItems.get(i).isBiggest()) {
                newMaxPointIndex = i;
                hasMaxPoint = true;
            }
        }


        // The dot swap runs only when the biggest column moves. For the same index, or when no
        // item is flagged, maxPoint is set directly; with nothing flagged it keeps its old value.
        if(DOT_ANIMATION_ENABLED && hasMaxPoint && newMaxPointIndex != maxPoint) {
            AnimatorSet dotOutAnimatior = new AnimatorSet();
            ValueAnimator dotRadiusAnimatior = dotAnimator(true, dotRadius, 0f);
            ValueAnimator dotAlphaAnimatior = dotAnimator(false, 1f, 0f);
            final int finalNewMaxPointIndex = newMaxPointIndex;
            dotAlphaAnimatior.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Switching the index only after the dot has faded out stops the old dot from
                    // jumping to the new column; alpha goes back to 1 so the following grow-in is
                    // fully opaque.
                    maxPoint = finalNewMaxPointIndex;
                    currentDotAlpha = 1f;

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    maxPoint = finalNewMaxPointIndex;

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            dotOutAnimatior.playTogether(dotRadiusAnimatior, dotAlphaAnimatior);
            dotOutAnimatior.setInterpolator(new AccelerateDecelerateInterpolator());
            dotOutAnimatior.setDuration(AnimationUtil.DEFAULT_FAST_ANIMATION_DURATION);
            ValueAnimator dotInAnimatior = dotAnimator(true, 0f, dotRadius);
            dotInAnimatior.setInterpolator(new ElasticOutInterpolator());
            dotInAnimatior.setDuration(AnimationUtil.DEFAULT_ANIMATION_DURATION);
            if(dotAnimators == null) {
                dotAnimators = new AnimatorSet();
            }
            // Shrink-and-fade runs first at the fast duration, then the radius grows back from 0
            // with an elastic overshoot.
            dotAnimators.playSequentially(dotOutAnimatior, dotInAnimatior);
            dotAnimators.start();
        } else {
            maxPoint = newMaxPointIndex;
        }

        if(columnAnimators == null) {
            columnAnimators = columnAnimatorSet();
        }

        // columnAnimatorSet supplies the shared duration and easing, and all column animators play
        // at once.
        columnAnimators.playTogether(animators);
        columnAnimators.start();

    }


    private void setCurrentDotRadius(float newRadius) {
        currentDotRadius = newRadius;
        invalidate();
    }

    private void setCurrentDotAlpha(float alpha) {
        currentDotAlpha = alpha;
        invalidate();
    }

    /**
     * Builds a float animator whose updates go to the radius when radius is true and to the alpha
     * otherwise; each setter invalidates, so every frame redraws.
     */
    private ValueAnimator dotAnimator(final boolean radius, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if(radius) {
                    setCurrentDotRadius(value);
                } else {
                    setCurrentDotAlpha(value);
                }
            }
        });
        return animator;
    }

    private AnimatorSet columnAnimatorSet() {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(AnimationUtil.DEFAULT_ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    private void initPaints() {
        grey = new Paint();
        // Both line paints use a 4 dp stroke with round caps, so a column is a 4 dp wide pill
        // whose caps extend 2 dp past each end point.
        grey.setColor(getResources().getColor(R.color.layout_background));
        grey.setAntiAlias(true);
        grey.setStrokeWidth(Utils.convertDpToPixel(4f, getContext()));
        grey.setStyle(Paint.Style.FILL);
        grey.setStrokeJoin(Paint.Join.ROUND);
        grey.setStrokeCap(Paint.Cap.ROUND);

        green = new Paint();
        green.setColor(getResources().getColor(R.color.green));
        green.setAntiAlias(true);
        green.setStrokeWidth(Utils.convertDpToPixel(4f, getContext()));
        green.setStyle(Paint.Style.FILL);
        green.setStrokeJoin(Paint.Join.ROUND);
        green.setStrokeCap(Paint.Cap.ROUND);

        dotMax = new Paint();
        dotMax.setColor(getResources().getColor(R.color.textcolor));
        dotMax.setAntiAlias(true);
        dotMax.setStyle(Paint.Style.FILL);
    }

    public void setGraphListener(GraphDrawListener graphListener) {
        this.graphListener = graphListener;
    }

    /**
     * Immediate counterpart of animateColumnHeights: it writes the final heights and picks the
     * last flagged item as maxPoint, with no dot animation.
     */
    private void processData(FundsGraphData dataItems) {
        hasMaxPoint = false;
        for(int i = 0; i < dataItems.size(); i++) {
            if(!dataItems.get(i).isFuture()) {
                columnValues[i] = dataItems.get(i).getPercentage();
            } else {
                columnValues[i] = 0f;
            }
            if(dataItems.get(i).isBiggest()) {
                maxPoint = i;
                hasMaxPoint = true;
            }
        }
    }


    //Only ldpi, mdpi and hdpi get adjusted metrics, other densities keep the defaults
    private void setUpDrawingMetrics() {
        drawPoint = 4f;
        // Density times 160 gives the dots-per-inch bucket; for example, density 0.75 yields 120
        // and density 1.5 yields 240.
        float dpi = getResources().getDisplayMetrics().density * 160f;
        if(dpi == 120f) {
            //Adjust for smaller resolution
            drawPoint = 5f;
            step = 8;
            lastPadding = 10;
            dotOffset = .5f;
            dotRadius = 3f;
        }
        else if(dpi == 160f) {
            dotRadius = 3.5f;
            step = 8;
        }
        else if(dpi == 240f) {

            dotRadius = 3.5f;
            step = 8;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        //Draw grey columns with the green value on top
        for(int i = 0; i < daysInMonth; i++) {
            // Column i is centred at drawPoint + step * i dp; with the default metrics, column 0
            // sits at 4 dp and column 29 at 265 dp.
            float lineXpos = getPixels(drawPoint + (step * i));
            canvas.drawLine(lineXpos, getPixels(LOWER_Y), lineXpos,
                    getPixels(UPPER_Y), grey);
            // Zero values skip the green line, which would otherwise show as a round-capped dot at
            // the bottom.
            if(columnValues[i] > 0f) {
                canvas.drawLine(lineXpos, getPixels(LOWER_Y), lineXpos, getPixels(
                        getColumnUpperY(columnValues[i])), green);
            }
        }

        // The dot sits 1 dp above the top of the max column's green segment, shifted right by
        // dotOffset, and is not drawn while its radius is 0.
        if(hasMaxPoint && currentDotRadius > 0f) {
            float dotXpos = getPixels(drawPoint + (maxPoint * step)) + getPixels(dotOffset);
            dotMax.setAlpha((int)(255f * currentDotAlpha));
            canvas.drawCircle(dotXpos,
                    getPixels(getColumnUpperY(columnValues[maxPoint]) - 1),
                    getPixels(currentDotRadius), dotMax);
        }
    }

    private float getColumnUpperY(Float percentage) {
        // Converts a percentage into a top y in dp; for example, 50% gives 80 - 50 * 0.72 = 44 dp.
        return LOWER_Y - (percentage * onePercent);
    }


    private float getPixels(float dp){
        return Utils.convertDpToPixel(dp, getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measure specs are ignored. Width is step * (days - 1) + lastPadding dp, for example
        // 9 * 29 + 8 = 269 dp for 30 days at the default metrics, and height is fixed at 84 dp.
        float width = (step * (daysInMonth - 1)) + lastPadding;
        setMeasuredDimension((int)getPixels(width), (int)getPixels(GRAPH_HEIGHT));
        if(graphListener != null) {
            graphListener.onGraphMeasure((int)getPixels(width));
        }
    }


    //Computed from the metrics so callers don't need to rely on the asynchronous getWidth()
    public int getGraphWidth() {
        // Uses the same formula as onMeasure, so the result already reflects the new day count
        // right after setData.
        return (int)getPixels((step * (daysInMonth - 1)) + lastPadding);
    }

    public float getFirstColumnXPosition() {
        return getColumnXPositionAtIndex(0);
    }

    //Left edge of the column, half a column width before its centre
    public float getColumnXPositionAtIndex(int index) {
        // Subtracts 2 dp, half the 4 dp stroke, so index 0 at the default metrics gives 2 dp. An
        // index of -1 gives a position left of the first column.
        return getPixels(drawPoint + (step * index) - 2);
    }

    /**
     * Implemented by the enclosing layout to receive the pixel width each time this view is
     * measured.
     */
    public interface GraphDrawListener {
        void onGraphMeasure(int width);
    }
}
