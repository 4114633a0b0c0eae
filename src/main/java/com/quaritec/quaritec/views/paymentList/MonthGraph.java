/*
 * Places a month's GraphView inside an inflated layout together with three labels: one for the
 * highest amount, one for the month's first day, and a line with a label marking today. The labels
 * are kept aligned with the graph's columns. setData passes the data to the graph first, so the
 * graph's day count and width are current. It then finds the flagged biggest and today items, asks
 * the graph for their column x positions, and either places the labels at once or animates them
 * there as one AnimatorSet. The graph's measure callback copies its pixel width onto the amount
 * and date containers so they span the same width.
 */
package com.quaritec.quaritec.views.paymentList;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.models.FundsGraphData;
import com.quaritec.quaritec.models.FundsGraphItem;
import com.quaritec.quaritec.utils.AnimationUtil;
import com.quaritec.quaritec.utils.MathUtils;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class MonthGraph extends RelativeLayout {

    private static final String TAG = MonthGraph.class.getSimpleName();
    private GraphView graphView;
    private RelativeLayout dummyAmountView;
    private TextView dummyAmountText;
    private RelativeLayout amountView;
    private TextView amountText;
    private RelativeLayout amountContainer;
    private RelativeLayout dateContainer;
    private RelativeLayout firstLabel;
    private TextView firstText;
    private TextView todayLabel;
    private View todayLine;
    /**
     * Holds the running label animations so the next setData can cancel them.
     */
    AnimatorSet labelAnimatorSet = null;


    public MonthGraph(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MonthGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MonthGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot set to true, the inflated children are added directly to this
        // RelativeLayout, so the findViewById lookups below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_month_graph, this, true);

        dummyAmountView = (RelativeLayout)findViewById(R.id.dummyAmountView);
        dummyAmountText = (TextView)findViewById(R.id.dummyAmountText);
        amountText = (TextView)findViewById(R.id.amountText);
        graphView = (GraphView)findViewById(R.id.graphView);
        amountView = (RelativeLayout)findViewById(R.id.amountView);
        amountContainer = (RelativeLayout)findViewById(R.id.maxContainer);
        dateContainer = (RelativeLayout)findViewById(R.id.dateContainer);
        firstLabel = (RelativeLayout)findViewById(R.id.firstLabel);
        firstText = (TextView)findViewById(R.id.firstText);
        todayLabel = (TextView)findViewById(R.id.todayText);
        todayLine = findViewById(R.id.todayLine);

        graphView.setGraphListener(new GraphView.GraphDrawListener() {
            @Override
            public void onGraphMeasure(int width) {
                // These widths are written during the graph's measure pass, so the graph and both
                // containers share the graph's pixel width.
                graphView.getLayoutParams().width = width;
                amountContainer.getLayoutParams().width = width;
                dateContainer.getLayoutParams().width = width;
            }
        });
    }

    private Animator amountViewAnimatior(float newPointX, String amountString) {
        // amountView still shows the old text, so its current width is the start value of the
        // width animation.
        int amountWidth = amountView.getWidth();
        int graphWidth = graphView.getGraphWidth();
        // The hidden dummy view is measured unconstrained with the new text to learn the target
        // width before amountView itself changes.
        dummyAmountText.setText(amountString);
        dummyAmountView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int newAmountWidth = dummyAmountView.getMeasuredWidth();

        float centerOfAmount = newAmountWidth/2f;
        float fromXDelta = amountView.getTranslationX();
        // The label is centred on the column x and clamped between 0 and the graph width minus its
        // own width minus 2 dp. For example, x 100 and width 60 give 70; with a graph width of 400
        // px at density 2, x 390 clamps to 400 - 60 - 4 = 336.
        float toXDelta = MathUtils.clamp(newPointX - centerOfAmount, 0f,
                graphWidth - newAmountWidth - Utils.convertDpToPixel(2, getContext()));

        ArrayList<Animator> animators = new ArrayList<>();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(amountView, "translationX",
                fromXDelta, toXDelta);
        translationAnimator.setDuration(AnimationUtil.DEFAULT_ANIMATION_DURATION);
        animators.add(translationAnimator);

        // The layout width is driven explicitly from the old to the new measured width, so the
        // view resizes smoothly instead of jumping to its wrapped size.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(amountWidth, newAmountWidth);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = amountView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int)animation.getAnimatedValue();
                    amountView.setLayoutParams(layoutParams);
                }
            }
        });
        widthAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                if(amountText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams p = ((ViewGroup.MarginLayoutParams) amountText.getLayoutParams());
                    // While the width animates, the text gets a -10 px right margin, which
                    // onAnimationEnd sets back to 0.
                    p.rightMargin = -10;
                    amountText.setLayoutParams(p);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(amountText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams p = ((ViewGroup.MarginLayoutParams) amountText.getLayoutParams());
                    p.rightMargin = 0;
                    amountText.setLayoutParams(p);
                }
                // Returning to WRAP_CONTENT lets later text changes size the view again.
                amountView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                amountView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        widthAnimator.setDuration(AnimationUtil.DEFAULT_ANIMATION_DURATION);
        animators.add(widthAnimator);

        AnimatorSet amountViewAnimatorSet = new AnimatorSet();

        //The text only fades when the amount string changes, so repeated calls with the
        //same maximum don't animate the text
        if(!amountText.getText().toString().equals(amountString)) {
            animators.add(AnimationUtil.fadeOutInTextChangeAnimator(amountText, amountString, 0.2f));
        }

        amountViewAnimatorSet.playTogether(animators);

        return amountViewAnimatorSet;

    }

    private void setUpMaxView(float highestColumnXPos, String amountString) {

        // The text is set before measuring so the measured width belongs to the new amount.
        amountText.setText(amountString);

        amountView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int amountWidth = amountView.getMeasuredWidth();
        float centerOfAmount = amountWidth / 2f;

        // Uses the same centring and 2 dp clamp as the animated path, applied at once.
        float translationX = highestColumnXPos - centerOfAmount;

        //Clamp translation so it can't overlap graph border
        translationX = MathUtils.clamp(translationX, 0f, graphView.getGraphWidth() - amountWidth
                - Utils.convertDpToPixel(2f, getContext()));
        amountView.setTranslationX(translationX);


    }

    private void setUpDateView(float firstColumnXPos, boolean firstDayLabelVisible,
                               boolean todayIndicatorVisible, float todayColumnXPos) {
        todayLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int todayWidth = todayLabel.getMeasuredWidth();
        int graphWidth = graphView.getGraphWidth();

        // The first-day label is always moved and only its alpha toggles, as in
        // firstDayLabelAnimator.
        firstLabel.setTranslationX(firstColumnXPos);
        if(firstDayLabelVisible) {
            firstLabel.setAlpha(1f);
        } else {
            firstLabel.setAlpha(0f);
        }

        if(!todayIndicatorVisible) {
            todayLabel.setVisibility(INVISIBLE);
            todayLine.setVisibility(INVISIBLE);
        } else {
            todayLabel.setVisibility(VISIBLE);
            todayLine.setVisibility(VISIBLE);
        }

        // Only the label is clamped, between 0 and the right edge; the line stays exactly on the
        // today column, so near the right edge the label ends up left of the line.
        float translationX = todayColumnXPos;
        //Clamp translation so it can't overlap graph border
        translationX = MathUtils.clamp(translationX, 0f, graphWidth - todayWidth
                - Utils.convertDpToPixel(2f, getContext()));

        todayLabel.setTranslationX(translationX);
        todayLine.setTranslationX(todayColumnXPos);

    }


    public void setMonthName(String monthShortString) {
        // Joins the localized "first" string, a space and the month abbreviation.
        firstText.setText(getResources().getString(R.string.first) + " " + monthShortString);
    }

    public void setData(FundsGraphData data, boolean animated) {

        // Cancels the label animators from the previous call before new ones are built from the
        // current translations and widths.
        if(labelAnimatorSet != null) {
            labelAnimatorSet.cancel();
            labelAnimatorSet = null;
        }

        // The first item's date decides both the current-month check and the month name, so the
        // data must hold at least one item.
        boolean currentMonth = DateHelper.isCurrentMonth(data.get(0).getDate());
        setMonthName(DateHelper.getMonthShortString(data.get(0).getDate()));

        String maxAmount = getMaxAmount(data);


        String amountString;

        // With no flagged item the amount part is empty; the string is still formatted, but the
        // view is made invisible below.
        if(maxAmount != null) {amountString = data.getCurrencySymbol() + maxAmount;}
        else { amountString = "";}

        amountString = getResources().getString(R.string.highest, amountString);

        if(maxAmount == null) {
            amountView.setVisibility(View.INVISIBLE);
        } else {
            amountView.setVisibility(View.VISIBLE);
        }

        // The graph is updated first because getGraphWidth and the column positions below depend
        // on its new day count.
        graphView.setData(data, animated);

        //For the date and label
        int biggestItemIndex = -1;
        // Both indices stay -1 when no item matches. For duplicates the last match wins here,
        // while getMaxAmount takes the first.
        int todayItemIndex = -1;
        FundsGraphItem item;
        for(int i = 0; i < data.size(); i++) {
            item = data.get(i);
            if(item.isBiggest()) {
                biggestItemIndex = i;
            }
            if(item.isToday()) {
                todayItemIndex = i;
            }
        }

        float firstColumnXPos = graphView.getFirstColumnXPosition();
        float highestColumnXPos = graphView.getColumnXPositionAtIndex(biggestItemIndex);
        // Positions are requested even when an index is -1; the matching label is then hidden
        // through visibility.
        float todayColumnXPos = graphView.getColumnXPositionAtIndex(todayItemIndex);

        // Today is marked only in the current month and only when some item is flagged as today.
        boolean isTodayLabelVisible = currentMonth && todayItemIndex >= 0;
        // The first-day label hides only when today's label is shown in the first five columns: a
        // today index of 3 hides it, an index of 5 keeps it.
        boolean isFirstDayLabelVisible = !isTodayLabelVisible
                || isTodayLabelVisible && todayItemIndex >= 5;


        if(animated) {

            // Visibility flips at once; only positions, widths, text and the first label's alpha
            // are animated.
            todayLabel.setVisibility(isTodayLabelVisible ? VISIBLE : INVISIBLE);
            todayLine.setVisibility(isTodayLabelVisible ? VISIBLE : INVISIBLE);
            Animator amountViewAnimator = amountViewAnimatior(highestColumnXPos, amountString);
            Animator todayLabelAnimatior = todayLabelAnimatior(todayColumnXPos);
            Animator animateFirstDayAnimator = firstDayLabelAnimator(isFirstDayLabelVisible, firstColumnXPos);
            if(labelAnimatorSet == null) {
                labelAnimatorSet = new AnimatorSet();
            }
            labelAnimatorSet.playTogether(amountViewAnimator, todayLabelAnimatior, animateFirstDayAnimator);
            // An interpolator set on an AnimatorSet is applied to each of its child animations.
            labelAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            labelAnimatorSet.start();

        } else {
            // Immediate path: the labels jump to their final places.
            setUpMaxView(highestColumnXPos, amountString);
            setUpDateView(firstColumnXPos, isFirstDayLabelVisible, isTodayLabelVisible,
                    todayColumnXPos);
        }
    }

    //may return null meaning no item is marked as the biggest
    @Nullable
    private String getMaxAmount(FundsGraphData data) {
        // Returns the amount of the first flagged item, or null when none is flagged.
        String amount = null;
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).isBiggest())
            {
                amount = data.get(i).getAmount();
                break;
            }
        }
        return amount;
    }

    private Animator todayLabelAnimatior(float newTodayPointX) {

        // Bounds use the graph's and the today label's laid-out widths, and only the right edge is
        // bounded, unlike setUpDateView, which also clamps at 0.
        int graphWidth = graphView.getWidth();
        int todayWidth = todayLabel.getWidth();
        float fromX = todayLabel.getTranslationX();
        float toX = Math.min(newTodayPointX, graphWidth - todayWidth -
                Utils.convertDpToPixel(2, getContext()));
        ObjectAnimator labelTranslationAnimator = ObjectAnimator.ofFloat(todayLabel,
                "translationX", fromX, toX);

        // The line animates to the unclamped column x so it stays on its column.
        ObjectAnimator lineTranslationAnimator = ObjectAnimator.ofFloat(todayLine,
                "translationX", todayLine.getTranslationX(), newTodayPointX);

        AnimatorSet todayViewAnimatorSet = new AnimatorSet();
        todayViewAnimatorSet.playTogether(labelTranslationAnimator, lineTranslationAnimator);
        todayViewAnimatorSet.setDuration(AnimationUtil.DEFAULT_ANIMATION_DURATION);
        todayViewAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return todayViewAnimatorSet;
    }

    private Animator firstDayLabelAnimator(boolean firstDayLabelVisible, float firstPoint) {
        //We show and hide based on alpha

        firstLabel.setTranslationX(firstPoint);

        // The translation is set at once; the returned animator only fades alpha from its current
        // value to 1 or 0.
        return ObjectAnimator.ofFloat(firstLabel, "alpha",
                firstLabel.getAlpha(),  firstDayLabelVisible ? 1f : 0f);

    }
}
