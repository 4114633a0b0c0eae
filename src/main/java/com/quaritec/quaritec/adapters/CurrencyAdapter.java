package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.models.Currency;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

/**
 * Adapter provides all methods needed to display and select currency.
 */
public class CurrencyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Currency> currencies;

    /**
     * Creates new currency adapter for passing list of currencies.
     *
     * @param context    the context where adapter will be used
     * @param currencies list of currencies that will be shown to the user
     */
    public CurrencyAdapter(Context context, ArrayList<Currency> currencies) {
        super();
        this.context = context;
        this.currencies = currencies;
    }

    /**
     * Method that searches currency by passed code and returns it's position.
     *
     * @param currencyCode the currency code that needs to be searched in our currency list.
     * @return position of item in the list or -1 if there's no such currency
     */
    public int getCurrencyPosition(String currencyCode) {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).getCode().equals(currencyCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Getter for currencies.
     *
     * @return currencies.
     */
    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }

    @Override
    public int getCount() {
        return currencies != null ? currencies.size() : 0;
    }

    @Override
    public Currency getItem(int i) {
        return currencies != null && i < currencies.size() ? currencies.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCurrencyView(position, convertView, parent, false, true);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCurrencyView(position, convertView, parent, true, false);
    }

    private View getCurrencyView(int position, View convertView, ViewGroup parent, boolean isNameVisible, boolean isDropDownArrowVisible) {
        CurrencyViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_currency, parent, false);
            viewHolder = new CurrencyViewHolder();
            viewHolder.currencyImageView = convertView.findViewById(R.id.currencyImageView);
            viewHolder.currencyTextView = convertView.findViewById(R.id.currencyTextView);
            viewHolder.currencyNameTextView = convertView.findViewById(R.id.currencyNameTextView);
            viewHolder.dropDownArrow = convertView.findViewById(R.id.dropDownArrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CurrencyViewHolder) convertView.getTag();
        }

        if (currencies != null && currencies.get(position) != null) {
            Currency currency = currencies.get(position);
            viewHolder.currencyTextView.setText(currency.getCode());
            viewHolder.currencyNameTextView.setText(currency.getName());

            Drawable drawable = Utils.getCountryFlagByCurrency(context, currency.getCode());
            if (drawable != null) {
                viewHolder.currencyImageView.setImageDrawable(drawable);
            } else {
                viewHolder.currencyImageView.setImageDrawable(null);
            }
        }
        if (isNameVisible) {
            viewHolder.currencyNameTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.currencyNameTextView.setVisibility(View.INVISIBLE);
        }

        if (isDropDownArrowVisible) {
            viewHolder.dropDownArrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dropDownArrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * This class in made to use viewHolder pattern, and keep track of all visible views, without using findViewById() method
     * every time when user moves through list
     */
    private static class CurrencyViewHolder {
        TextView currencyNameTextView;
        TextView currencyTextView;
        ImageView currencyImageView;
        ImageView dropDownArrow;
    }
}
