/*
 * Backs the drawer list with an ordered list of ItemType values that showLoginAsSomeOneElse
 * rebuilds. Each row is a TextView showing its item's title. It starts with only the support row.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaritec.quaritec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer of the launcher: "log in as someone else" (only for a known device) and support.
 */
public class A22DrawerListAdapter extends BaseAdapter {

    public enum ItemType {
        LOGIN_AS_SOMEONE_ELSE(R.string.login_as_someone_else),
        SUPPORT(R.string.support);

        /**
         * String resource id used as the row's label.
         */
        final int title;

        ItemType(int title) {
            this.title = title;
        }
    }

    private final Context context;
    private final List<ItemType> items = new ArrayList<>();

    public A22DrawerListAdapter(Context context) {
        this.context = context;
        // Starts with only the SUPPORT row.
        showLoginAsSomeOneElse(false);
    }

    /**
     * Rebuilds the list from scratch, so repeated calls never duplicate rows. With true the list
     * becomes [LOGIN_AS_SOMEONE_ELSE, SUPPORT]; with false it is [SUPPORT]. SUPPORT is always
     * last.
     */
    public void showLoginAsSomeOneElse(boolean show) {
        items.clear();
        if (show) {
            items.add(ItemType.LOGIN_AS_SOMEONE_ELSE);
        }
        items.add(ItemType.SUPPORT);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so SUPPORT's id changes between 0 and 1 as the first row is
        // shown or hidden.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The cast below requires the root of
        // drawer_list_item to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).title);
        return convertView;
    }
}
