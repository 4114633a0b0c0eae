/*
 * Feeds a spinner of international dial codes from a list of Citizenship entries. The closed
 * spinner shows a flag and "+dial" for an entry, and the open list shows the flag, the country
 * name and "(+dial)" on each row. Both views look up the flag by the entry's two-letter country
 * code and hide the image when no drawable comes back. Row count and lookups read the citizenships
 * list directly, so positions index that list, and a null list gives an empty spinner.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.utils.Utils;

import java.util.List;

/**
 * Adapter builds a spinner list with country codes
 */
public class CountryCodeSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<Citizenship> citizenships;
    /**
     * Optional view whose width becomes the minimum width of each dropdown row when that row is
     * inflated; null skips this step.
     */
    private View parentView;

    /**
     * Construct an CountryCodeSpinnerAdapter whose elements will be populated
     * with country flags and dial codes
     */
    public CountryCodeSpinnerAdapter(Context context, int textViewResourceId, View parentView, List<Citizenship> citizenships) {
        // No item list is handed to ArrayAdapter; getCount and the view methods read citizenships
        // instead.
        super(context, textViewResourceId);
        this.context = context;
        this.citizenships = citizenships;
        this.parentView = parentView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NationalityViewHolder viewHolder;
        // A row is inflated only when there is nothing to recycle, and the holder stored as its
        // tag spares later findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_view_item_country_codes, parent, false);
            viewHolder = new NationalityViewHolder();
            viewHolder.itemText = convertView.findViewById(R.id.textView);
            viewHolder.itemImage = convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NationalityViewHolder) convertView.getTag();
        }
        // A dial value of 44 is shown as +44.
        viewHolder.itemText.setText("+" + citizenships.get(position).getDial());
        Drawable drawable = Utils.getCountryFlag(context, citizenships.get(position).getCountryIso2());

        if(drawable != null){
            viewHolder.itemImage.setImageDrawable(drawable);
            viewHolder.itemImage.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the flag's space in the layout, and a recycled row that showed a
            // flag loses it here.
            viewHolder.itemImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return citizenships == null ? 0 : citizenships.size();
    }

    /**
     * Returns the raw dial value at position without the plus sign, or null when no list was
     * given; the position goes straight to the list.
     */
    public String getAreaCode(int position) {
        return citizenships == null ? null : citizenships.get(position).getDial();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropdownViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_country_codes, parent, false);
            if(parentView != null){
                // The width is read only once, when the row is first inflated, so recycled rows
                // keep the minimum width set at that moment.
                convertView.setMinimumWidth(parentView.getWidth());
            }
            viewHolder = new DropdownViewHolder();
            viewHolder.nameTextView = convertView.findViewById(R.id.nameTextView);
            viewHolder.dialTextView = convertView.findViewById(R.id.dialTextView);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DropdownViewHolder) convertView.getTag();
        }
        viewHolder.nameTextView.setText(citizenships.get(position).getName());
        // For dial 44 this gives "(+44) " including the trailing space.
        viewHolder.dialTextView.setText("(+" + citizenships.get(position).getDial() + ") ");
        Drawable drawable = Utils.getCountryFlag(context, citizenships.get(position).getCountryIso2());

        if(drawable != null){
            viewHolder.imageView.setImageDrawable(drawable);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public static class NationalityViewHolder {
        TextView itemText;
        ImageView itemImage;
    }

    public static class DropdownViewHolder {
        TextView nameTextView;
        TextView dialTextView;

        ImageView imageView;
    }

}
