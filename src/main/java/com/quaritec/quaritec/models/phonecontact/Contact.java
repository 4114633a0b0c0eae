/*
 * Holds one phone contact as a mutable bean. Gson reads and writes contactId under the key
 * "contact_id". Two contacts are equal only if they match on lookupKey and displayName, and either
 * both lack payment details or both have payment details whose account number and sort code also
 * match. hashCode uses only the two name fields, so every pair that equals accepts gets the same
 * hash.
 */
package com.quaritec.quaritec.models.phonecontact;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.models.ContactPayment;

/**
 * A dataclass to be filled on parsing phone contacts.
 * Represents data about contact. Quaritec contact has this fields.
 */
public class Contact {

    private String lookupKey;
    private String phoneNumber;
    private String email;
    private String displayName;
    @SerializedName("contact_id")
    private long contactId;
    private ContactPayment contactPayment;

    /**
     * Sets only the two identity fields; phone, email and payment stay null and contactId stays 0
     * until the setters fill them.
     */
    public Contact(String lookupKey, String displayName) {
        this.lookupKey = lookupKey;
        this.displayName = displayName;
    }

    /**
     * Copies each field from the given contact. The ContactPayment reference is shared rather than
     * cloned, so changing it through one contact shows in the other.
     */
    public Contact(Contact contact) {
        lookupKey = contact.getLookupKey();
        displayName = contact.getDisplayName();
        email = contact.getEmail();
        contactPayment = contact.getContactPayment();
        phoneNumber = contact.getPhoneNumber();
        contactId = contact.getContactId();
    }

    /**
     * Returns the text before the first space, so "Jane Q Doe" gives "Jane" and " Ann" gives ""
     * because split keeps the empty string before a leading space.
     */
    public String getFirstName(){
        return displayName != null ? displayName.split(" ")[0] : null;
    }

    @Override
    public boolean equals(Object obj) {
        Contact contact = (Contact) obj;
        // Payment presence must match: if exactly one side has a ContactPayment, neither branch
        // runs and the method falls through to false.
        if(contactPayment == null && contact.contactPayment == null ) {
            if (lookupKey.equals(contact.lookupKey) &&
                    displayName.equals(contact.displayName)) {
                return true;
            } else {
                return false;
            }
        }else if(contactPayment != null && contact.contactPayment != null){
            ContactPayment c1P = this.getContactPayment();
            ContactPayment c2P = contact.getContactPayment();

            // The payment fields are compared through isEqual, so two null account numbers count
            // as equal while a null and a non-null one do not.
            if (lookupKey.equals(contact.lookupKey) &&
                    displayName.equals(contact.displayName) &&
                    (isEqual(c1P.getAccountNumber(),c2P.getAccountNumber())) &&
                    (isEqual(c1P.getSortCode(),c2P.getSortCode() ))) {
                return true;
            } else {
                return false;
            }
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Payment data is left out of the hash on purpose, since contacts that differ only in
        // payment still need consistent buckets. Both null-guarded fields give 0, so two contacts
        // with no key and no name both hash to 0.
        int result = lookupKey != null ? lookupKey.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    /**
     * Null-tolerant string match: both null is true, exactly one null is false, and otherwise
     * String.equals decides.
     */
    private  boolean isEqual(String s1, String s2){
        boolean isEqual = true;
        if (s1 != null || s2 != null) {
            if(s1 == null){
                isEqual = false;
            }else if(s2 == null){
                isEqual = false;
            }else if(!s1.equals(s2)){
                isEqual = false;
            }
        }
        return isEqual;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ContactPayment getContactPayment() {
        return contactPayment;
    }

    public void setContactPayment(ContactPayment contactPayment) {
        this.contactPayment = contactPayment;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email=email;
    }

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

}
