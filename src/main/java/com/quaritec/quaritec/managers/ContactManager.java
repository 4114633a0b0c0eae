/*
 * Reads the device address book through the Android contacts provider, turns it into Contact
 * objects, and filters, merges and de-duplicates such lists. getContactsFromDevice first gathers
 * emails and phone numbers keyed by lookup key. It then walks the contacts table, joins both maps
 * in, sorts by name, stores the result and notifies the listener. The lookup key is also what ties
 * payment contacts to device contacts in mergeContacts. The static helpers insert a new device
 * contact and read one back by raw contact id without using instance state. Every provider query
 * runs synchronously on the calling thread.
 */
package com.quaritec.quaritec.managers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.quaritec.quaritec.interfaces.DeviceContactsListener;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.phonecontact.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ContactManager {
    private static final String TAG = ContactManager.class.getSimpleName();
    /**
     * Told through contactsFromDevice after getContactsFromDevice stores a new list; when it is
     * null, no one is notified.
     */
    private DeviceContactsListener listener;
    private ArrayList<Contact> deviceContacts = new ArrayList<>();
    /**
     * Returns the stored list itself rather than a copy, so changes made by a caller are seen by
     * later readers; it stays empty until getContactsFromDevice first runs.
     */
    public ArrayList<Contact> getDeviceContacts() {
        return deviceContacts;
    }

    public void setDeviceContactsListener(DeviceContactsListener contactsListener) {
        listener = contactsListener;
    }

    /**
     * Filters out contacts that do not match the provided search term.
     * @param searchTerm The string to be used as a filter.
     * @param contacts A list of contacts to be filtered.
     * @return The list of filtered contacts.
     */
    public ArrayList<Contact> filterContacts(String searchTerm, ArrayList<Contact> contacts) {
        // A null input list gives null rather than an empty list, so callers must check the
        // result.
        ArrayList<Contact> matchingContacts;
        if (contacts == null) {
            matchingContacts = null;
        }
        else {
            // Create a temporary array containing only the contact that match the search term.
            matchingContacts = new ArrayList<>();
            for (Contact contact : contacts) {
                // With a non-empty term, the test is a case-insensitive substring match on the
                // display name, and contacts without a name are dropped; for example, "an" keeps
                // "Ann" and "Dana". An empty or null term copies every contact.
                if (!TextUtils.isEmpty(searchTerm)) {
                    if (contact.getDisplayName() != null &&
                            contact.getDisplayName().toLowerCase().contains(searchTerm.toLowerCase())) {
                        matchingContacts.add(contact);
                    }
                }
                else {
                    matchingContacts.add(contact);
                }
            }
        }
        return matchingContacts;
    }

    /**
     * Filters out contacts that do not have a matching lookup key.
     * @param lookupKey The string to be used as a filter.
     * @param contacts A list of contacts to be filtered.
     * @return The list of filtered contacts.
     */
    public ArrayList<Contact> filterContactsByLookupKey(String lookupKey, ArrayList<Contact> contacts) {
        ArrayList<Contact> matchingContacts;
        // An empty key or a null list gives null. Matching is exact and case-sensitive, and each
        // contact needs a non-null lookup key or equals throws.
        if (TextUtils.isEmpty(lookupKey) || contacts == null) {
            matchingContacts = null;
        } else {
            // Create a temporary array containing only the contact that match the provided lookup key.
            matchingContacts = new ArrayList<>();
            for (Contact contact : contacts) {
                if (contact.getLookupKey().equals(lookupKey)) {
                    matchingContacts.add(contact);
                }
            }
        }
        return matchingContacts;
    }

    public void getContactsFromDevice(Context context) {
        // creates list
        ArrayList<Contact> contacts = new ArrayList<>();

        // Both maps are keyed by lookup key and built before the contact query, so each contact
        // row is joined by a map lookup instead of a query per contact.
        HashMap<String, String> emails;
        HashMap<String, HashMap<Integer, String>> phoneNumbers;

        // get additional info
        emails = getEmails(context);
        phoneNumbers = getPhoneNumbers(context);
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME
        };

        // The provider sorts by display name, but the list is sorted again below with a
        // case-insensitive comparator, and that second sort decides the final order.
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME;

        // Get all phone Contacts
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                sortOrder);

        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String lookUpKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Contact contact = new Contact(lookUpKey,name);

                // adds email
                String email = emails.get(lookUpKey);
                if (email != null)
                    contact.setEmail(email);

                // adds phone numbers
                HashMap<Integer, String> temp = phoneNumbers.get(lookUpKey);
                if (temp != null) {
                    // Picks one number in priority order: main first, then mobile, then home. For
                    // example, a contact with only mobile and home numbers gets the mobile one.
                    String number = temp.get(12); // main
                    if (number == null)
                        number = temp.get(2); // mobile
                    if (number == null)
                        number = temp.get(1); // home

                    if (number != null)
                        contact.setPhoneNumber(number);
                }

                // Leaves out contacts without a display name and those whose name equals either of
                // the two fixed addresses.
                if (contact.getDisplayName() != null && !(contact.getDisplayName().equals("appfeedback@company.example") || contact.getDisplayName().equals("appsupport@company.example")))
                    contacts.add(contact);
            }
        }
        cur.close();
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact g1, Contact g2) {
                // Orders by name ignoring case, with a null name placed before any non-null one;
                // names are non-null here because of the check above.
                return g1.getDisplayName() == null ? (g2.getDisplayName() == null ? 0 : -1) : (g2.getDisplayName() == null ? 1 : g1.getDisplayName().compareToIgnoreCase(g2.getDisplayName()));
            }
        });

        // The list is replaced before the listener is called, so the listener reads the new
        // contents through getDeviceContacts.
        deviceContacts = contacts;


        if (listener != null) {
            listener.contactsFromDevice();
        }

    }

    /**
     * Maps each lookup key to a single email address; when a contact has several, the row read
     * last overwrites the earlier ones.
     */
    public HashMap<String, String> getEmails(Context context) {
        HashMap<String, String> emailList = new HashMap<>();

        Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LOOKUP_KEY
        };
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cur = contentResolver.query(uri, projection, null, null, null);

        try {
            // On an empty result, moveToFirst returns false, the loop never runs and an empty map
            // comes back; the finally block closes the cursor in every case.
            if (cur.moveToFirst()) {
                do {
                    String email = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.LOOKUP_KEY));
                    emailList.put(id, email);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
        return emailList;
    }

    /**
     * Builds, for each lookup key, a map from phone type to number from the phone data rows.
     */
    public HashMap<String, HashMap<Integer, String>> getPhoneNumbers(Context context) {
        HashMap<String, HashMap<Integer, String>> result = new HashMap<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LOOKUP_KEY
        };
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cur = contentResolver.query(uri, projection, null, null, null);

        try {
            if (cur.moveToFirst()) {
                do {
                    String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    int type = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.LOOKUP_KEY));

                    // Only the main, home and mobile types are stored; a second number of the same
                    // type for the same contact overwrites the first.
                    if (type == 12 || type == 1 || type == 2) { // main - home - mobile
                        HashMap<Integer, String> temp = result.get(id);
                        if (temp == null) {
                            HashMap<Integer, String> temp1 = new HashMap<>();
                            temp1.put(type, number);
                            result.put(id, temp1);
                        } else {
                            temp.put(type, number);
                        }
                    }
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return result;
    }

    /**
     * Attaches each payment to the first contact whose lookup key matches and changes the list in
     * place. If that contact already holds a payment, a new Contact built from it, carrying the
     * new payment, is inserted just before it. With contact A and payments p1, p2 and p3 all on
     * A's key, the list ends as A(p3), A(p2), A(p1). Payments without a matching contact are
     * ignored, and contacts must be non-null whenever payments are given.
     */
    public void mergeContacts(ArrayList<ContactPayment> contactPayments, ArrayList<Contact> contacts) {
        if (contactPayments != null) {
            for (int i = 0; i < contactPayments.size(); i++) {
                ContactPayment contactPayment = contactPayments.get(i);
                for (int j = 0; j < contacts.size(); j++) {
                    Contact contact = contacts.get(j);
                    if (contact.getLookupKey().equals(contactPayment.getLookupKey())) {
                        if (contact.getContactPayment() == null) {
                            contact.setContactPayment(contactPayment);
                        } else {
                            // contact already has a payment: insert a copy holding this one
                            Contact tempContact = new Contact(contact);
                            tempContact.setContactPayment(contactPayment);
                            contacts.add(j, tempContact);
                        }
                        // Stops at the first match; because an inserted entry sits at index j, the
                        // next payment with the same key meets that entry first.
                        break;
                    }
                }
            }
        }
    }


    /**
     * Resolves a raw contact id to its aggregate contact, reads its lookup key and name, then its
     * email rows. Returns null when the raw id has no contact or the contact query finds no row.
     */
    public static Contact getContactByRawContactId(long contactRawId, Context context) {
        Contact result = null;
        String contactId = getContactId(contactRawId, context);
        if (contactId != null) {
            String[] projection = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.LOOKUP_KEY,
                    ContactsContract.Contacts.DISPLAY_NAME
            };

            String selection = ContactsContract.Contacts._ID + " = " + contactId;

            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    projection,
                    selection,
                    null,
                    null);

            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String lookUpKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    result = new Contact(lookUpKey, name);
                    Cursor emailCur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                            null, null);
                    // setEmail runs for every email row, so with several addresses the last row
                    // read is the one kept.
                    while (emailCur.moveToNext()) {
                        String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        result.setEmail(email);

                    }
                    emailCur.close();
                }
            }
            cur.close();
        }
        return result;
    }

    /**
     * Reads CONTACT_ID from the first row of the raw contact's entity directory; returns null when
     * there is no row or when the query throws, in which case the exception is only printed.
     */
    private static String getContactId(long rawContactId, Context context) {
        String contactId = null;
        Uri rawContactUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
        Uri entityUri = Uri.withAppendedPath(rawContactUri, ContactsContract.RawContacts.Entity.CONTENT_DIRECTORY);
        Cursor c = context.getContentResolver().query(entityUri,
                new String[]{ContactsContract.RawContacts.CONTACT_ID},
                null, null, null);
        try {
            if (c.moveToNext()) {
                contactId = c.getString(0);
            }
        } catch (Exception e)  {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return contactId;
    }

    /**
     * Inserts a new device contact from a payment contact's name and optional email in one batch,
     * then reads it back as a Contact. Returns null when the name is empty, the batch throws, or
     * the read-back finds nothing.
     */
    public static Contact createNewContact(ContactPayment contact, Context context) {
        Contact result = null;
        if (!TextUtils.isEmpty(contact.getName())) {
            String name = contact.getName();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // Adding insert operation to operations list
            // to insert a new raw contact in the table ContactsContract.RawContacts
            int rawContactInsertIndex = ops.size();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());

            // withValueBackReference fills RAW_CONTACT_ID with the id produced by the operation at
            // rawContactInsertIndex, which is 0, so the name and email rows attach to the raw
            // contact inserted in the same batch.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());

            if (!TextUtils.isEmpty(contact.getEmail())) {
                String email = contact.getEmail();
                ops.add(ContentProviderOperation.newInsert(
                        ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
                        .withValue(ContactsContract.CommonDataKinds.Email.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                        .build());
            }
            try {
                // Asking the Contact provider to create a new contact
                ContentProviderResult[] results = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                if (results != null && results[0] != null) {
                    // results[0] belongs to the raw contact insert, and the URI it returns ends
                    // with the new raw contact id.
                    long rawContactId = Long.parseLong(results[0].uri.getLastPathSegment());
                    result = getContactByRawContactId(rawContactId, context);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error creating new contact: " + e.toString());

            }
        }

        return  result;
    }

    /**
     * Filters out contacts that have the same display name as the next contact in the list.
     * @param contacts The list of contacts to be filtered. Assumed to be sorted by name.
     */
    public static void filterOutDuplicateContacts(ArrayList<Contact> contacts) {
        // Only neighbouring pairs are compared, so duplicates are found only when equal names sit
        // next to each other. Of two equal names, the one without a payment is removed, the first
        // when both lack one, and both stay when both have payments. Display names must be
        // non-null. For example, Ann(no payment), Ann(p1), Ann(no payment) becomes Ann(p1) after
        // two removals.
        if (contacts != null) {
            for (int i = 0; i < contacts.size() - 1; i++) {
                Contact contact1 = contacts.get(i);
                Contact contact2 = contacts.get(i+1);
                if (contact2.getDisplayName().equals(contact1.getDisplayName())) {
                    if (contact1.getContactPayment() == null) {
                        // Remove the original one.
                        contacts.remove(i);
                        // Re-check this position again, since the next one might match too.
                        i--;
                    } else if (contact2.getContactPayment() == null) {
                        // Remove the next one.
                        contacts.remove(i+1);
                        // Re-check this contact again, to avoid the case where the next one is a duplicate too.
                        i--;
                    }
                }
            }
        }
    }
}
