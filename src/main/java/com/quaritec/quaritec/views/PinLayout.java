/*
 * Shows a row of five PIN dots and drives their fill and reset animations by dot index. A caller
 * fills dots 0–4 with setDotFilledState and empties them with setDotInitialState. Each dot's
 * listener plays a rebound after a fill, and after any rebound it returns the dot to its initial
 * look only when that dot's flag was raised by setDotInitialState. The five flags are the state
 * shared between the public setters and the listener callbacks. setAllDotsToInitialState resets
 * every dot at once, without animation.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quaritec.quaritec.R;

public class PinLayout extends LinearLayout {

    /**
     * One flag per dot, in order. True means the next rebound completion on that dot should reset
     * it to its initial state; the listener clears the flag after every completion.
     */
    private boolean setToInitialOne = false;
    private boolean setToInitialTwo = false;
    private boolean setToInitialThree = false;
    private boolean setToInitialFour = false;
    private boolean setToInitialFive = false;

    private int dotCount = 5;
    private PinDotView dotOne, dotTwo, dotThree, dotFour, dotFive;

    public PinLayout(Context context) {
        super(context);
        init();
    }

    public PinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with attachToRoot true puts the dots inside this layout, so findViewById on this
     * view finds them. The lookups must come before setPinListeners, which dereferences every dot.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.pin_dots_layout, this, true);

        dotOne = (PinDotView) findViewById(R.id.dotOne);
        dotTwo = (PinDotView) findViewById(R.id.dotTwo);
        dotThree = (PinDotView) findViewById(R.id.dotThree);
        dotFour = (PinDotView) findViewById(R.id.dotFour);
        dotFive = (PinDotView) findViewById(R.id.dotFive);

        setPinListeners();
    }

    /**
     * The index is zero-based: 0 is the first dot and 4 the fifth; any other value is ignored. The
     * rebound that follows a fill comes from that dot's onPinDotFilled listener, not from here.
     */
    public void setDotFilledState(int number) {
        switch (number) {
            case 0:
                dotOne.setToFilledState();
                break;
            case 1:
                dotTwo.setToFilledState();
                break;
            case 2:
                dotThree.setToFilledState();
                break;
            case 3:
                dotFour.setToFilledState();
                break;
            case 4:
                dotFive.setToFilledState();
                break;
        }
    }

    /**
     * Empties a dot by animation rather than directly. For index 2 with dotThree filled, the flag
     * is raised, the rebound starts, and onReboundCompleted then resets the dot and lowers the
     * flag. An unfilled dot, or an index outside 0–4, does nothing.
     */
    public void setDotInitialState(int number) {
        switch (number) {
            case 0:
                if (dotOne.isFilled()) {
                    setToInitialOne = true;
                    dotOne.doReboundAnimation();
                }
                break;
            case 1:
                if (dotTwo.isFilled()) {
                    setToInitialTwo = true;
                    dotTwo.doReboundAnimation();
                }
                break;
            case 2:
                if (dotThree.isFilled()) {
                    setToInitialThree = true;
                    dotThree.doReboundAnimation();
                }
                break;
            case 3:
                if (dotFour.isFilled()) {
                    setToInitialFour = true;
                    dotFour.doReboundAnimation();
                }
                break;
            case 4:
                if (dotFive.isFilled()) {
                    setToInitialFive = true;
                    dotFive.doReboundAnimation();
                }
                break;
        }
    }

    /**
     * Resets all five dots immediately, with no rebound.
     */
    public void setAllDotsToInitialState() {

        initializeWithoutAnimation();
    }

    private void initializeWithoutAnimation() {
        dotOne.setToInitialState();
        dotTwo.setToInitialState();
        dotThree.setToInitialState();
        dotFour.setToInitialState();
        dotFive.setToInitialState();
    }

    /**
     * Every dot gets the same pair of callbacks. A fill starts a rebound, and a completed rebound
     * resets the dot only if its flag is set. The flag is then cleared, so a later fill-triggered
     * rebound leaves the dot filled.
     */
    private void setPinListeners() {
        dotOne.setPinDotListener(new PinDotView.PinDotListener() {
            @Override
            public void onPinDotFilled() {
                dotOne.doReboundAnimation();
            }

            @Override
            public void onReboundCompleted() {
                if (setToInitialOne) {
                    dotOne.setToInitialState();
                }
                setToInitialOne = false;
            }
        });
        dotTwo.setPinDotListener(new PinDotView.PinDotListener() {
            @Override
            public void onPinDotFilled() {
                dotTwo.doReboundAnimation();
            }

            @Override
            public void onReboundCompleted() {
                if (setToInitialTwo) {
                    dotTwo.setToInitialState();
                }
                setToInitialTwo = false;
            }
        });
        dotThree.setPinDotListener(new PinDotView.PinDotListener() {
            @Override
            public void onPinDotFilled() {
                dotThree.doReboundAnimation();
            }

            @Override
            public void onReboundCompleted() {
                if (setToInitialThree) {
                    dotThree.setToInitialState();
                }
                setToInitialThree = false;
            }
        });
        dotFour.setPinDotListener(new PinDotView.PinDotListener() {
            @Override
            public void onPinDotFilled() {
                dotFour.doReboundAnimation();
            }

            @Override
            public void onReboundCompleted() {
                if (setToInitialFour) {
                    dotFour.setToInitialState();
                }
                setToInitialFour = false;
            }
        });
        dotFive.setPinDotListener(new PinDotView.PinDotListener() {
            @Override
            public void onPinDotFilled() {
                dotFive.doReboundAnimation();
            }

            @Override
            public void onReboundCompleted() {
                if (setToInitialFive) {
                    dotFive.setToInitialState();
                }
                setToInitialFive = false;
            }
        });
    }
}
