/*
 * Builds styled text for display: the sign-up terms line and an account's available balance.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.Funds;
import com.quaritec.quaritec.utils.CustomTypefaceSpan;

import java.util.Date;
import java.util.Map;

public class SpannableStringHelper {

    /**
     * Joins the lead-in and the upper-cased terms text with a space, then styles the two parts by
     * index. Characters before termsString1.length() get the Brandon typeface, the textcolor color
     * and the 16 size. The rest, including the joining space, gets the Roboto asset, the primary
     * color and the 14 size. Both typefaces are loaded from assets on every call.
     */
    public static SpannableStringBuilder getTermsAndConditionsString(Context context) {
        String termsString1 = context.getString(R.string.by_signing_up_to_Quaritec_you_agree_to_our);
        String termsString2 = context.getString(R.string.terms_and_conditions);
        String completeString = termsString1 + " " + termsString2.toUpperCase();

        Typeface brandonText = Typeface.createFromAsset(context.getAssets(), "BrandonText-Regular.otf");
        Typeface robotoMedium = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");

        SpannableStringBuilder spanString = new SpannableStringBuilder(completeString);
        spanString.setSpan(new CustomTypefaceSpan("", brandonText), 0, termsString1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new CustomTypefaceSpan("", robotoMedium), termsString1.length(), completeString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor)), 0, termsString1.length(), 0);
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), termsString1.length(), completeString.length(), 0);

        int termsTextSize1 = context.getResources().getDimensionPixelSize(R.dimen.text_size_16);
        int termsTextSize2 = context.getResources().getDimensionPixelSize(R.dimen.text_size_14);
        spanString.setSpan(new AbsoluteSizeSpan(termsTextSize1), 0, termsString1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(termsTextSize2), termsString1.length(), completeString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spanString;
    }

    /**
     * Formats the available balance of the account's newest funds entry with its currency symbol,
     * passing 0.75 as the relative size to MoneyHelper. Returns an empty SpannableString when the
     * account is null or has no funds entry.
     */
    public static SpannableString accountBalanceString(@Nullable Account account) {
        if (account != null) {
            Map.Entry<Date, Funds> newestFunds = account.getNewestFunds();
            if (newestFunds != null) {
                Funds funds = newestFunds.getValue();
                return MoneyHelper.amountSpannableStringRelativeSize("", funds.getAvailableBalance(), account.getCurrencySymbol(), 0.75f);
            }
        }
        return new SpannableString("");
    }
}
