/*
 * A clickable menu row built from an inflated layout holding an icon, primary and secondary text,
 * and a circular progress indicator. `init` inflates the layout and looks up the child views. It
 * then applies the optional XML attributes for the two texts and the icon, and finally sets the
 * plain background. The setters for text, icon, background shape, enabled look and loading state
 * each act on one of the children found in `init`.
 */
package com.quaritec.quaritec.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class MenuButton extends FrameLayout {

    ImageView iconView;
    TextView primaryTextView;
    TextView secondaryTextView;
    CircularProgressBar progressBar;
    View rootView;
    View mainView;

    public MenuButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MenuButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater.from(context).inflate(R.layout.button_menu, this, true);
        // Makes the whole composite respond to touch, so click listeners set on the button itself
        // receive presses anywhere over it.
        setClickable(true);

        rootView = findViewById(R.id.layout_root_view);
        mainView = findViewById(R.id.main_layout);
        iconView = (ImageView) findViewById(R.id.icon);
        primaryTextView = (TextView) findViewById(R.id.primary_text);
        secondaryTextView = (TextView) findViewById(R.id.secondary_text);
        progressBar = (CircularProgressBar) findViewById(R.id.circleAnimationView);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MenuButton, defStyle, 0);
            String primayText = "";
            String secondaryText = "";
            // -1 marks "no icon": `getResourceId` returns it when the attribute is unset, and the
            // `iconId > -1` check then skips `setIcon`.
            int iconId = -1;
            try {
                primayText = a.getString(R.styleable.MenuButton_menuPrimaryText);
                secondaryText = a.getString(R.styleable.MenuButton_menuSecondaryText);
                iconId = a.getResourceId(R.styleable.MenuButton_menuIcon, -1);
            } catch (Exception e) {
            } finally {
                a.recycle();
            }
            if (primayText != null) {
                primaryTextView.setText(primayText);
            }
            // An absent secondary attribute gives null here, which hides the secondary line with
            // GONE so the row shows a single line of text.
            setSecondaryText(secondaryText);
            if (iconId > -1) {
                setIcon(iconId);
            }
        }
        // Runs whether or not attrs were given, so every instance starts with the NORMAL drawable
        // until `setBackground` is called again.
        setBackground(BackgroundType.NORMAL);
    }

    public void setIcon(int resourceId) {
        iconView.setImageResource(resourceId);
    }

    public void setText(int resourceId) {
        primaryTextView.setText(resourceId);
    }

    /**
     * Null hides the view. Non-null text is set without touching visibility, so a view hidden by
     * an earlier null stays GONE.
     */
    public void setSecondaryText(String text) {
        if (text != null) {
            secondaryTextView.setText(text);
        } else {
            secondaryTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable goes on the root child view, not on this FrameLayout. NORMAL and any value not
     * listed fall through to the plain `btn_menu` drawable.
     */
    public void setBackground(BackgroundType backgroundType) {
        int resource;
        switch (backgroundType) {
            case ROUNDED:
                resource = R.drawable.btn_menu_rounded;
                break;
            case ROUNDED_TOP:
                resource = R.drawable.btn_menu_rounded_top;
                break;
            case ROUNDED_BOTTOM:
                resource = R.drawable.btn_menu_rounded_bottom;
                break;
            case NORMAL:
            default:
                resource = R.drawable.btn_menu;
        }
        rootView.setBackgroundResource(resource);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the main layout is faded (to 0.5 alpha when disabled); the background on the root
        // view keeps its own opacity.
        mainView.setAlpha(enabled ? 1 : 0.5f);
    }

    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so a hidden indicator takes no space in the row.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks one of four background drawables in `setBackground`.
     */
    public enum BackgroundType {
        ROUNDED, ROUNDED_TOP, ROUNDED_BOTTOM, NORMAL
    }
}
