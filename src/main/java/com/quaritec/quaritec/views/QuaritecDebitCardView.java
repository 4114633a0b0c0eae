/*
 * A card-shaped view that inflates a layout with a holder-name text view and a last-digits text
 * view and exposes a setter for each. `init` looks up both views once, and the setters write into
 * them.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaritec.quaritec.R;

public class QuaritecDebitCardView extends RelativeLayout {


    OCRAExtendedRegularTextView cardHolderNameTextView;
    OCRAExtendedRegularTextView cardLastDigitsTextView;

    public QuaritecDebitCardView(Context context) {
        super(context);
        init(null, context);
    }

    public QuaritecDebitCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public QuaritecDebitCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        LayoutInflater.from(context).inflate(R.layout.quaritec_debit_card_view_layout, this, true);
        cardHolderNameTextView = (OCRAExtendedRegularTextView) findViewById(R.id.card_holder_name_text_view);
        cardLastDigitsTextView = (OCRAExtendedRegularTextView) findViewById(R.id.card_last_digits_text_view);
    }

    public void setCardHolderName(String cardHolderName) {
        setCardHolderName(cardHolderName, true);
    }

    /**
     * Null becomes an empty string. Otherwise the name is uppercased when `isAllUppercase` is
     * true, which the one-argument overload always passes; for example "card holder" shows as
     * "CARD HOLDER".
     */
    public void setCardHolderName(String cardHolderName, boolean isAllUppercase) {
        if (cardHolderName == null) {
            cardHolderName = "";
        } else {
            cardHolderName = isAllUppercase ? cardHolderName.toUpperCase() : cardHolderName;
        }
        cardHolderNameTextView.setText(cardHolderName);
    }

    public void setCardLastDigits(String cardLastDigits) {
        // The text is shown as given, with no masking or formatting applied here.
        cardLastDigitsTextView.setText(cardLastDigits);
    }

}
