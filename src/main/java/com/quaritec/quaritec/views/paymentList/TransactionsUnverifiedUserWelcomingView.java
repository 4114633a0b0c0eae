/*
 * Welcome row for a user who is not yet verified: inflates its layout and fills the bottom text
 * from the bound adapter item. When the item's data is a Date, the bottom text is a localized
 * message that includes the month and day of that date. Otherwise the text is cleared. Clicks on
 * the center text are passed to a listener supplied by the caller.
 */
package com.quaritec.quaritec.views.paymentList;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.helpers.DateHelper;

import java.util.Date;

public class TransactionsUnverifiedUserWelcomingView extends LinearLayout {
    private static final String TAG = TransactionsUnverifiedUserWelcomingView.class.getSimpleName();

    View rootLayout;
    View containerLayout;
    TextView centerTextView;
    TextView bottomTextView;

    /**
     * Holds the most recently bound item; it stays null until setAdapterItem is called.
     */
    TransactionsAdapter2.AdapterItem adapterItem = null;

    public TransactionsUnverifiedUserWelcomingView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsUnverifiedUserWelcomingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsUnverifiedUserWelcomingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsUnverifiedUserWelcomingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.view_account_home_new_unverified_user, this, true);
        containerLayout = rootLayout.findViewById(R.id.container);
        centerTextView = (TextView) rootLayout.findViewById(R.id.center_text_view);
        bottomTextView = (TextView) rootLayout.findViewById(R.id.bottom_text_view);
    }

    public void setAdapterItem(TransactionsAdapter2.AdapterItem adapterItem){
        this.adapterItem = adapterItem;
        // Starts empty, so items without a date clear any message left from an earlier bind of
        // this recycled view.
        String bottomTextViewText = "";
        // Data of any other type, and null, is ignored and leaves the text empty.
        if(this.adapterItem.data != null && this.adapterItem.data instanceof Date) {
            Date date = (Date) this.adapterItem.data;
            bottomTextViewText = getContext().getString(R.string.you_should_get_your_free_debit_card_by, DateHelper.getMonthAndNthDayString(date));
        }
        bottomTextView.setText(bottomTextViewText);
    }

    /**
     * The listener is attached directly to the center text view, so only taps on that text trigger
     * it, not taps on the whole row.
     */
    public void setCenterTextViewOnClickListener(View.OnClickListener onClickListener){
        centerTextView.setOnClickListener(onClickListener);
    }
}
