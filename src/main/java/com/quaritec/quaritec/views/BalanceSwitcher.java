/*
 * Builds its two text children in code, with the pounds view added first and the euros view
 * second. Text is set on each child independently, and switching between them is left to
 * ViewSwitcher.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quaritec.quaritec.R;

/**
 * The balance in the account home's toolbar: the pound balance, with the euro balance on the other side of the switcher.
 */
public class BalanceSwitcher extends ViewSwitcher {

    private final TextView poundsView;
    private final TextView eurosView;

    public BalanceSwitcher(Context context) {
        this(context, null);
    }

    public BalanceSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pounds view is child 0, so it is the one shown until the switcher moves to the euros
        // view.
        poundsView = balanceView(context);
        eurosView = balanceView(context);
        addView(poundsView);
        addView(eurosView);
    }

    /**
     * Both children share one style: centred, white and 28sp.
     */
    private static TextView balanceView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(context, R.color.white));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        return view;
    }

    public void setBalancePounds(CharSequence balance) {
        poundsView.setText(balance);
    }

    public void setBalanceEuros(CharSequence balance) {
        eurosView.setText(balance);
    }

    /**
     * Only the pounds text can be read back.
     */
    public CharSequence getBalancePounds() {
        return poundsView.getText();
    }
}
