/*
 * Builds a searchable contact list from device contacts merged with ContactPayment records, with a
 * fixed "add new contact" row at the top. setContactPayments either merges at once or, when no
 * device contacts are loaded yet, stores the payments until the ContactManager calls
 * contactsFromDevice. setPayments rebuilds allContacts under a lock on the adapter, because the
 * Filter reads it on its worker thread. It then re-runs the last search term and tells the
 * listener. publishResults copies the matches into contacts, the list the ListView actually shows.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.interfaces.DeviceContactsListener;
import com.quaritec.quaritec.managers.ContactManager;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.phonecontact.Contact;
import com.quaritec.quaritec.utils.Utils;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter implements Filterable, DeviceContactsListener {
    private static final String TAG = ContactAdapter.class.getSimpleName();

    private static final int ADD_NEW_CONTACT = 0;
    private static final int CONTACT = 1;
    private Context context;
    private ContactAdapterListener listener;
    private ContactManager contactManager = new ContactManager();
    /**
     * Full merged, de-duplicated list that filtering reads from; guarded by synchronizing on the
     * adapter.
     */
    private ArrayList<Contact> allContacts = new ArrayList<Contact>();
    /**
     * Visible rows: index 0 is always a blank placeholder for the add-new row once a filter has
     * run, followed by the matches. It stays empty until the first filter result is published.
     */
    private ArrayList<Contact> contacts = new ArrayList<Contact>();
    private ArrayList<ContactPayment> contactPayments = new ArrayList<>();
    /**
     * Set when payments arrive before device contacts; contactsFromDevice checks it to apply the
     * stored payments.
     */
    private boolean waitingForDeviceContacts = false;

    /**
     * Kept so every rebuild or removal can re-run the current search; it starts as "" and is
     * replaced by whatever setSearchTerm receives.
     */
    private String lastSearchTerm = "";

    public ContactAdapter(Context context) {
        this.context = context;
        contactManager.setDeviceContactsListener(this);
    }

    public void getContactsFromDevice() {
        contactManager.getContactsFromDevice(context);
    }

    public void setContactAdapterListener(ContactAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the current device contacts into a fresh list, merges the payments into it and
     * removes duplicates, all inside the lock so a running filter never sees a half-built list.
     * The filter is then re-run with the last term so the visible rows reflect the new data.
     */
    public void setPayments(ArrayList<ContactPayment> payments) {
        this.contactManager.getContactsFromDevice(context);
        synchronized (this) {
            allContacts = new ArrayList<Contact>();
            for (int i = 0; i < this.contactManager.getDeviceContacts().size(); i++) {
                this.allContacts.add(this.contactManager.getDeviceContacts().get(i));
            }
            this.contactManager.mergeContacts(payments, this.allContacts);
            ContactManager.filterOutDuplicateContacts(allContacts);
        }
        notifyDataSetChanged();
        getFilter().filter(lastSearchTerm);
        listener.contactsReady();
    }

    public void setContactPayments(ArrayList<ContactPayment> payments) {
        // An empty device list counts as not yet loaded, so the payments wait for
        // contactsFromDevice. Only the latest payments passed in are kept.
        if (contactManager.getDeviceContacts().size() != 0) {
            setPayments(payments);
        } else {
            waitingForDeviceContacts = true;
            contactPayments = payments;
        }
    }

    public void setSearchTerm(String term) {
        lastSearchTerm = term;
        getFilter().filter(term);
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread,
        // which is why only the worker side takes the lock.
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count 0 and values null, so publishResults shows only
                // the placeholder row.
                if (constraint != null) {
                    ArrayList<Contact> tempList;
                    synchronized (ContactAdapter.this) {
                        tempList = contactManager.filterContacts(
                                constraint.toString(), allContacts);
                    }
                    filterResults.values = tempList;
                    if (tempList == null || tempList.size() == 0) {
                        filterResults.count = 0;
                    } else {
                        filterResults.count = tempList.size();
                    }

                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults results) {
                contacts.clear();
                if (results.count > 0 && results.values != null) {
                    ArrayList<Contact> filteredContacts = (ArrayList<Contact>) results.values;
                    // Placeholder at index 0 that getItemViewType renders as the add-new row, so
                    // matches start at position 1.
                    contacts.add(new Contact(null, null));
                    contacts.addAll(filteredContacts);
                } else {
                    // With no matches the list still holds the placeholder, so the add-new row
                    // stays visible and the count is 1.
                    contacts.add(new Contact(null, null));
                }
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public int getCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public Contact getItem(int position) {
        return contacts != null ? contacts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the filtered list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the add-new row because publishResults always puts the placeholder first.
        if (position == 0) {
            return ADD_NEW_CONTACT;
        } else {
            return CONTACT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types above so the ListView only passes each builder a recycled view
        // of its own layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final int type = getItemViewType(position);
        switch (type) {
            case ADD_NEW_CONTACT:
                view = getNewContactView(position, convertView, parent);
                break;
            case CONTACT:
                view = getContactView(position, convertView, parent);
                break;
            default:
                view = getContactView(position, convertView, parent);
                break;
        }

        return view;
    }

    private View getNewContactView(int position, View convertView, ViewGroup parent) {
        // Static row with no data bound; a recycled view is returned unchanged.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_add_contact, parent, false);
        }

        return view;
    }

    private View getContactView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ContactViewHolder holder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_contact, parent, false);

            holder = new ContactViewHolder();
            holder.nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            holder.editImageView = (ImageView) view.findViewById(R.id.editImageView);
            holder.accountDetailsContainer = (RelativeLayout) view.findViewById(R.id.accountDetailsContainer);
            holder.accountInfoTextView = (TextView) view.findViewById(R.id.accountInfoTextView);
            holder.addNewTextView = (TextView) view.findViewById(R.id.addAccountTextView);
            holder.editClickView = view.findViewById(R.id.editClickLayout);
            holder.flagImageView = (ImageView) view.findViewById(R.id.flagImageView);
            holder.currencyTextView = (TextView) view.findViewById(R.id.currencyTextView);

            // The holder saves findViewById lookups when this row view is recycled for another
            // contact.
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }

        if (contacts != null && contacts.get(position) != null) {
            final Contact contact = contacts.get(position);

            holder.nameTextView.setText(contact.getDisplayName());
            // The listener is replaced on every bind so a recycled row edits the contact it now
            // shows, not the one it showed earlier.
            holder.editClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.editContact(contact);
                    }
                }
            });

            ContactPayment contactPayment = contact.getContactPayment();

            // If contact can be sent payment, display account info beneath the name
            if (contactPayment != null && contactPayment.isShowFlag()) {
                holder.addNewTextView.setVisibility(View.GONE);
                holder.nameTextView.setVisibility(View.VISIBLE);
                holder.accountDetailsContainer.setVisibility(View.VISIBLE);
                holder.editImageView.setVisibility(View.VISIBLE);
                holder.accountInfoTextView.setText(contactPayment.getAccountInfoText());
                holder.currencyTextView.setText(contactPayment.getCurrency());

                Drawable countryFlag = Utils.getCountryFlagByCurrency(context, contactPayment.getCurrency());
                if (countryFlag != null) {
                    holder.flagImageView.setImageDrawable(countryFlag);
                } else {
                    // Cleared explicitly so a recycled row does not keep the previous contact's
                    // flag.
                    holder.flagImageView.setImageDrawable(null);
                }
            } else {
                holder.accountDetailsContainer.setVisibility(View.GONE);
                holder.editImageView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public ArrayList<Contact> getContactsByLookupKey(String lookupKey) {
        // Searches the full merged list, not just the filtered rows.
        return contactManager.filterContactsByLookupKey(lookupKey, allContacts);
    }

    /**
     * Matches by the ContactPayment contact id, skipping entries without a payment. Only the first
     * match is removed, and the filter is re-run so the visible rows update.
     */
    public void removeContactById(Contact contact) {
        long contactId = contact.getContactPayment().getContactId();
        for (int i = 0; i < allContacts.size(); i++) {
            Contact tmpContact = allContacts.get(i);
            if (tmpContact.getContactPayment() != null) {
                long tmpContactId = tmpContact.getContactPayment().getContactId();
                if (contactId == tmpContactId) {
                    synchronized (this) {
                        allContacts.remove(i);
                    }
                    notifyDataSetChanged();
                    getFilter().filter(lastSearchTerm);
                    return;
                }
            }
        }
    }

    @Override
    public void contactsFromDevice() {
        if (waitingForDeviceContacts) {
            setPayments(contactPayments);
            waitingForDeviceContacts = false;
        }
    }


    public interface ContactAdapterListener {
        void contactsReady();

        void editContact(Contact contact);
    }

    /**
     * Caches the child views of one list_item_contact row.
     */
    private static class ContactViewHolder {
        TextView nameTextView;
        TextView addNewTextView;
        ImageView editImageView;
        RelativeLayout accountDetailsContainer;
        TextView accountInfoTextView;
        ImageView flagImageView;
        TextView currencyTextView;
        View editClickView;
    }
}
