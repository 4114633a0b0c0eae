/*
 * An on-screen numeric keypad inflated from a layout with ten digit buttons and a backspace
 * button. Each button's click handler passes a fixed key string, "0" to "9" or "BackSpace",
 * through `clickedKey` to a single registered `CustomKeyboardListener`; clicks are dropped while
 * none is set. A static map from button ids to those same strings is rebuilt on every call and
 * drives enabling or disabling all eleven buttons together. The slide-in and slide-out animations
 * switch visibility at their start and end respectively and report completion through an optional
 * `AnimationEndListener`.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.quaritec.quaritec.R;

import java.util.HashMap;
import java.util.Map;

public class NumberKeyboard extends LinearLayout {

    /**
     * One listener only: `setCustomOnKeyListener` or direct assignment replaces any previous one.
     */
    public CustomKeyboardListener listener;

    public NumberKeyboard(Context context) {
        super(context);

        initialize();
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public NumberKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    /**
     * Called from every constructor. Inflation must precede `setButtonListeners`, which looks each
     * button up by id in the inflated layout.
     */
    public void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_keys_layout, this, true);
        setButtonListeners();
    }

    public void setCustomOnKeyListener(CustomKeyboardListener listener) {
        this.listener = listener;
    }

    private void clickedKey(String key) {
        // Without a listener, key presses are ignored rather than queued.
        if (listener != null) {
            listener.keyClicked(key);
        }
    }

    /**
     * Listeners receive these literal strings. Backspace arrives as the word "BackSpace", not as a
     * character, so consumers must compare against that exact spelling.
     */
    private void setButtonListeners() {
        findViewById(R.id.char1Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            clickedKey("1");
            }
        });
        findViewById(R.id.char2Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("2");
            }
        });
        findViewById(R.id.char3Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("3");
            }
        });
        findViewById(R.id.char4Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("4");
            }
        });
        findViewById(R.id.char5Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("5");
            }
        });
        findViewById(R.id.char6Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("6");
            }
        });
        findViewById(R.id.char7Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("7");
            }
        });
        findViewById(R.id.char8Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("8");
            }
        });
        findViewById(R.id.char9Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("9");
            }
        });
        findViewById(R.id.backSpaceButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("BackSpace");
            }
        });
        findViewById(R.id.char0Button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedKey("0");
            }
        });
    }

    /**
     * Builds a new map on each call, keyed by button id with the same key strings the click
     * handlers send. `setAllButtonsEnabled` reads only the keys.
     */
    private static HashMap<Integer, String> buttonToKeyString() {
        HashMap<Integer, String> buttonToKeyStringMap = new HashMap<Integer, String>();
        buttonToKeyStringMap.put(R.id.char1Button, "1");
        buttonToKeyStringMap.put(R.id.char2Button, "2");
        buttonToKeyStringMap.put(R.id.char3Button, "3");
        buttonToKeyStringMap.put(R.id.char4Button, "4");
        buttonToKeyStringMap.put(R.id.char5Button, "5");
        buttonToKeyStringMap.put(R.id.char6Button, "6");
        buttonToKeyStringMap.put(R.id.char7Button, "7");
        buttonToKeyStringMap.put(R.id.char8Button, "8");
        buttonToKeyStringMap.put(R.id.char9Button, "9");
        buttonToKeyStringMap.put(R.id.char0Button, "0");
        buttonToKeyStringMap.put(R.id.backSpaceButton, "BackSpace");
        return buttonToKeyStringMap;
    }

    public void slideInAnimation(final AnimationEndListener listener) {
        // The keyboard becomes VISIBLE as the slide starts, so a hidden keyboard appears as it
        // moves in; the listener fires after the animation ends.
        Animation bounceOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        bounceOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(bounceOutAnimation);
    }

    public void slideOutAnimation(final AnimationEndListener listener) {

        // The view stays visible during the slide and becomes INVISIBLE only at the end, keeping
        // its layout space (unlike GONE). The listener is called after the visibility change.
        Animation bounceOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        bounceOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(bounceOutAnimation);
    }

    public void disableAllButtons() {
        setAllButtonsEnabled(false);
    }

    public void enableAllButtons() {
        setAllButtonsEnabled(true);
    }

    private void setAllButtonsEnabled(boolean enabled) {
        // `HashMap` iteration order is unspecified but does not matter, since every button gets
        // the same enabled state.
        for (Map.Entry<Integer, String> item : NumberKeyboard.buttonToKeyString().entrySet()) {
            Integer buttonId = item.getKey();
            View button = findViewById(buttonId);
            button.setEnabled(enabled);
        }
    }

    /**
     * Optional callback for the slide animations; a null listener is allowed and skipped.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Receives "0" to "9" or "BackSpace" for each button click.
     */
    public interface CustomKeyboardListener {
        void keyClicked(String keyname);
    }

}
