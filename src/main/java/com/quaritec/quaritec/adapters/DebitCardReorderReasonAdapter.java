/*
 * Supplies a spinner of reasons for reordering a card: three fixed reasons keyed "lost", "stolen"
 * and "other", plus a hint row stored last with an empty key. getCount leaves the hint out of the
 * dropdown, while getView can still render it at the position equal to getCount(), using a
 * separate hint layout.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaritec.quaritec.R;

import java.util.ArrayList;
import java.util.List;

public class DebitCardReorderReasonAdapter extends ArrayAdapter {

    /**
     * Order matters: the hint must stay the last element, because getCount and getView treat index
     * size() - 1 as the hint.
     */
    private List<AdapterItem> reasons = new ArrayList<>();

    public DebitCardReorderReasonAdapter(Context context) {
        // -1 is passed as the resource id because both view methods inflate their own layouts.
        super(context, -1);

        reasons.add(new AdapterItem("lost", context.getString(R.string.card_lost)));
        reasons.add(new AdapterItem("stolen", context.getString(R.string.card_stolen)));
        reasons.add(new AdapterItem("other", context.getString(R.string.something_else)));
        reasons.add(new AdapterItem("", context.getString(R.string.what_happened_to_your_card)));
    }

    // The last item is the hint and is not counted as a selectable reason
    @Override
    public int getCount() {
        return reasons.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to 2, including the hint at 3, return null, so the hint is never
        // returned as a reason.
        if (position >= 0 && position < getCount()) {
            return reasons.get(position);
        }

        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem item = reasons.get(position);
        if (convertView == null) {
            // With four stored items getCount() is 3, so position 3 is the hint; the layout is
            // chosen only when a fresh view is inflated.
            if (position == getCount()) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_hint_item_view_layout, parent, false);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_picked_item_view_layout, parent, false);
            }
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.primary_text);
        tvName.setText(item.label);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        AdapterItem item = reasons.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.debitcard_reorder_reason_spinner_dropdown_item_view_layout, parent, false);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.primary_text);
        tvName.setText(item.label);

        return convertView;
    }

    public class AdapterItem {
        AdapterItem(String key, String label) {
            this.key = key;
            this.label = label;
        }
        public String key;
        public String label;
    }
}
