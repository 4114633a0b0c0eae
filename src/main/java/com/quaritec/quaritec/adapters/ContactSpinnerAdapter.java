/*
 * Backs a contact spinner, showing a compact name-and-currency view when closed and the fuller
 * contact row layout in the drop-down. setContacts appends a blank contact to the end of the given
 * list. In the drop-down that entry, like any contact with a null lookup key and no payment flag,
 * shows the add-account text in place of the name. setSelectedPosition marks one drop-down row for
 * a highlighted style, and OnEditListener receives edit taps on rows with payment details.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.phonecontact.Contact;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class ContactSpinnerAdapter extends BaseAdapter {
    private static final String TAG = ContactSpinnerAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<Contact> contacts;
    /**
     * -1 matches no position, so no drop-down row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    private OnEditListener onEditListener;

    public ContactSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        // The blank contact is added to the caller's own list object, which the adapter then
        // keeps. Calling this twice with the same list adds two blank entries.
        contacts.add(new Contact(null, null));
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public void setOnEditListener(OnEditListener l) {
        onEditListener = l;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        Contact contact = null;
        if (contacts != null) {
            // An out-of-range position is logged and yields null instead of throwing.
            try {
                contact = contacts.get(position);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        return contact;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Returns BaseAdapter's default of one type, as every closed-spinner row uses the same
        // layout.
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.spinner_contact, parent, false);

            holder = new ViewHolder();
            holder.accountDetailsContainer = (LinearLayout) view.findViewById(R.id.accountDetailsContainer);
            holder.nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            holder.currencyImageView = (ImageView) view.findViewById(R.id.currencyImageView);
            holder.currencyTextView = (TextView) view.findViewById(R.id.currencyTextView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A missing contact clears the name and hides the currency views, so a recycled view shows
        // nothing stale.
        if (contacts != null && contacts.get(position) != null) {
            Contact contact = contacts.get(position);

            holder.nameTextView.setText(contact.getDisplayName());
            ContactPayment contactPayment = contact.getContactPayment();

            // If contact can be sent payment, display account info beneath the name
            if (contactPayment != null && contactPayment.isShowFlag()) {
                Drawable countryFlag = Utils.getCountryFlagByCurrency(context, contactPayment.getCurrency());

                if (countryFlag != null) {
                    holder.currencyImageView.setImageDrawable(countryFlag);
                    holder.currencyImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.currencyImageView.setImageDrawable(null);
                }

                holder.currencyTextView.setText(contactPayment.getCurrency());
                holder.currencyTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the currency views' space, so the layout does
                // not shift between contacts with and without payment details.
                holder.currencyImageView.setVisibility(View.INVISIBLE);
                holder.currencyTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.nameTextView.setText("");
            holder.currencyImageView.setVisibility(View.INVISIBLE);
            holder.currencyTextView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ContactViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_contact, parent, false);

            holder = new ContactViewHolder();
            holder.nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            holder.editImageView = (ImageView) view.findViewById(R.id.editImageView);
            holder.flagImageView = (ImageView) view.findViewById(R.id.flagImageView);
            holder.accountDetailsContainer = (RelativeLayout) view.findViewById(R.id.accountDetailsContainer);
            holder.accountInfoTextView = (TextView) view.findViewById(R.id.accountInfoTextView);
            holder.addAccountTextView = (TextView) view.findViewById(R.id.addAccountTextView);
            holder.rootView = (RelativeLayout) view.findViewById(R.id.rootView);
            holder.currencyTextView = (TextView) view.findViewById(R.id.currencyTextView);
            holder.editClickView = view.findViewById(R.id.editClickLayout);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        // Every bind sets text colours, icon and background in both branches below, so a recycled
        // row never keeps another row's highlight.
        if (contacts != null && contacts.get(position) != null) {
            final Contact contact = contacts.get(position);
            holder.addAccountTextView.setVisibility(View.GONE);
            holder.nameTextView.setText(contact.getDisplayName());
            ContactPayment contactPayment = contact.getContactPayment();
            // The selected row gets fixed white text on the primary colour. Other rows use colour
            // state lists and a selector background so their look follows the press state.
            if (position == selectedPosition) {
                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
                holder.accountInfoTextView.setTextColor(context.getResources().getColor(R.color.white));
                holder.currencyTextView.setTextColor(context.getResources().getColor(R.color.white));
                holder.editImageView.setImageResource(R.drawable.ic_pencil_white);
                holder.rootView.setBackgroundResource(R.color.primary);
            } else {
                holder.nameTextView.setTextColor(context.getResources().getColorStateList(R.color.a20_dropdown_text_selector));
                holder.accountInfoTextView.setTextColor(context.getResources().getColorStateList(R.color.a20_dropdown_secondary_selector));
                holder.currencyTextView.setTextColor(context.getResources().getColorStateList(R.color.a20_dropdown_text_selector));
                holder.editImageView.setImageResource(R.drawable.a20_pencil_selector);
                holder.rootView.setBackgroundResource(R.drawable.bg_droplist_selector);
            }
            if (contactPayment != null && contactPayment.isShowFlag()) {
                holder.addAccountTextView.setVisibility(View.GONE);
                holder.nameTextView.setVisibility(View.VISIBLE);
                holder.accountDetailsContainer.setVisibility(View.VISIBLE);
                holder.editImageView.setVisibility(View.VISIBLE);
                holder.accountInfoTextView.setText(contactPayment.getAccountInfoText());
                holder.currencyTextView.setText(contactPayment.getCurrency());

                Drawable countryFlag = Utils.getCountryFlagByCurrency(context, contactPayment.getCurrency());
                if (countryFlag != null) {
                    holder.flagImageView.setImageDrawable(countryFlag);
                } else {
                    holder.flagImageView.setImageDrawable(null);
                }
                // Set on each bind so the tap edits the contact this row currently shows.
                holder.editClickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onEditListener != null) {
                            onEditListener.onEdit(contact);
                        }
                    }
                });
            } else {
                holder.accountDetailsContainer.setVisibility(View.GONE);
                holder.editImageView.setVisibility(View.GONE);
                holder.nameTextView.setVisibility(View.VISIBLE);
                holder.addAccountTextView.setVisibility(View.GONE);
                // A contact with a null lookup key has its name hidden and the add-account text
                // shown in its place.
                if (contact.getLookupKey() == null) {
                    holder.nameTextView.setVisibility(View.GONE);
                    holder.addAccountTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        // No notifyDataSetChanged here; the highlight appears the next time the drop-down rows are
        // bound.
        this.selectedPosition = position;
    }

    /**
     * Caches the child views of the closed spinner_contact view.
     */
    private class ViewHolder {
        LinearLayout accountDetailsContainer;
        TextView nameTextView;
        TextView currencyTextView;
        ImageView currencyImageView;
    }

    /**
     * Caches the child views of one drop-down row.
     */
    private static class ContactViewHolder {
        TextView nameTextView;
        ImageView editImageView;
        RelativeLayout accountDetailsContainer;
        TextView accountInfoTextView;
        TextView addAccountTextView;
        ImageView flagImageView;
        RelativeLayout rootView;
        TextView currencyTextView;
        View editClickView;
    }

    /**
     * Receives the contact whose edit area was tapped in the drop-down.
     */
    public interface OnEditListener {
        void onEdit(Contact contact);
    }
}
