/*
 * Backs a nationality spinner whose closed view shows either a hint or the chosen country, while
 * the open list always shows the country name and flag. The citizenship list arrives later through
 * setCitizenships; until then getCount is zero and getItem is null. setShowHint switches the
 * closed view between the two modes, and the flag is read each time getView runs. getItem returns
 * the country name, not the Citizenship object.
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

public class NationalityHintAdapter extends ArrayAdapter implements HintAdapter {

    private Context context;
    private List<Citizenship> citizenships;
    private boolean showHint = false;
    /**
     * Empty until setHint is called, and shown only while showHint is true.
     */
    private String hint = "";

    public NationalityHintAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        return citizenships != null ? citizenships.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NationalityViewHolder viewHolder;
        // Recycled views carry their holder as the tag, so each of the four child views is looked
        // up once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            viewHolder = new NationalityViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.textView = convertView.findViewById(R.id.textView);
            viewHolder.hintTextView = convertView.findViewById(R.id.hintText);
            viewHolder.dropDownArrow = convertView.findViewById(R.id.dropDownArrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NationalityViewHolder) convertView.getTag();
        }

        // Hint mode reads no citizenship and ignores position, removes the flag with GONE and uses
        // a different arrow drawable than the selected mode.
        if (showHint) {
            viewHolder.textView.setVisibility(View.INVISIBLE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.hintTextView.setText(hint);
            viewHolder.hintTextView.setVisibility(View.VISIBLE);
            viewHolder.dropDownArrow.setBackgroundResource(R.drawable.ic_arrow_drop_down);
        } else {
            // Every visibility is set again in both branches because a recycled view may come from
            // the other mode.
            viewHolder.textView.setText(citizenships.get(position).getName());
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.hintTextView.setVisibility(View.INVISIBLE);
            viewHolder.dropDownArrow.setBackgroundResource(R.drawable.ic_dropdown_arrow_filled);

            Drawable drawable = Utils.getCountryFlag(context, citizenships.get(position).getCountryIso2());
            if(drawable != null){
                viewHolder.imageView.setImageDrawable(drawable);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }else{
                // GONE here, unlike INVISIBLE in the dropdown, frees the flag's space in the
                // closed view.
                viewHolder.imageView.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is used here, so both child views are looked up on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, null);
        }

        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(citizenships.get(position).getName());

        ImageView imageView = convertView.findViewById(R.id.imageView);
        showImage(position, imageView);
        return convertView;
    }

    private void showImage(int position, ImageView imageView) {
        Drawable drawable = Utils.getCountryFlag(context, citizenships.get(position).getCountryIso2());
        if(drawable != null){
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the flag's space in dropdown rows that have no flag.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    static class NationalityViewHolder {
        TextView textView;
        ImageView imageView;
        TextView hintTextView;
        ImageView dropDownArrow;
    }

    @Override
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Replaces the list reference that getCount, getItem and both view methods read from then on.
     */
    public void setCitizenships(List<Citizenship> citizenships) {
        this.citizenships = citizenships;
    }

    @Override
    public Object getItem(int position) {
        return citizenships == null ? null : citizenships.get(position).getName();
    }

}
