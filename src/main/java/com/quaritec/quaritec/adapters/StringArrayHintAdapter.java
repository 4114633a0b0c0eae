/*
 * Backs a spinner of plain strings whose closed view shows either a hint or the chosen string,
 * using the same hint switching as the nationality adapter but without flags. Items come from
 * setSpinnerList; until then getCount is zero and getItem is null.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;

import java.util.List;

public class StringArrayHintAdapter extends ArrayAdapter implements HintAdapter {

    private Context context;
    /**
     * Set through setSpinnerList; null gives an empty spinner.
     */
    private List<String> itemsList;
    private boolean showHint = false;
    private String hint = "";

    public StringArrayHintAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemsList != null ? itemsList.size() : 0;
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
     * Replaces the list reference used by getCount, getItem and both view methods.
     */
    public void setSpinnerList(List<String> items) {
        itemsList = items;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, the same text getView shows.
        return itemsList == null ? null : itemsList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            viewHolder = new ItemViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.textView);
            viewHolder.hintTextView = convertView.findViewById(R.id.hintText);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            // The shared item layout has a flag view, which is hidden once here at inflation
            // because no path in this class shows it again.
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.dropDownArrow = convertView.findViewById(R.id.dropDownArrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // Hint mode reads no item and ignores position, and the arrow drawable differs between the
        // two modes.
        if (showHint) {
            viewHolder.textView.setVisibility(View.INVISIBLE);
            viewHolder.hintTextView.setText(hint);
            viewHolder.hintTextView.setVisibility(View.VISIBLE);
            viewHolder.dropDownArrow.setBackgroundResource(R.drawable.ic_arrow_drop_down);
        } else {
            viewHolder.textView.setText(itemsList.get(position));
            // Both branches reset visibility because recycled views may come from the other mode.
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.hintTextView.setVisibility(View.INVISIBLE);
            viewHolder.dropDownArrow.setBackgroundResource(R.drawable.ic_dropdown_arrow_filled);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Dropdown rows have no holder, so their child views are looked up on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, null);
        }

        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(itemsList.get(position));
        // The flag view is hidden on every call, which covers both new and recycled rows.
        convertView.findViewById(R.id.imageView).setVisibility(View.GONE);
        return convertView;
    }

    static class ItemViewHolder {
        TextView textView;
        ImageView imageView;
        TextView hintTextView;
        ImageView dropDownArrow;
    }
}
