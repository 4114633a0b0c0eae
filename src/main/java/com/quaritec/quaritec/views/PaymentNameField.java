/*
 * A recipient input that switches between a free-text autocomplete field and a spinner listing one
 * contact's payment entries. fillField writes the contact's name, shows the valid icon and builds
 * the spinner. The delete icon and a tap on the text field switch back through
 * showAutocompleteTextView, which hides the spinner. Focus, clicks, spinner opening, entry
 * selection and edit requests are all reported through PaymentNameFieldListener. An optional
 * Validator drives the error text and the valid icon. The spinner's selection listener treats its
 * first callback as the preset selection and only records it.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.ContactSpinnerAdapter;
import com.quaritec.quaritec.interfaces.ErrorListener;
import com.quaritec.quaritec.interfaces.OnFocusChangedListener;
import com.quaritec.quaritec.interfaces.OnValueChangedListener;
import com.quaritec.quaritec.interfaces.Validator;
import com.quaritec.quaritec.models.phonecontact.Contact;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PaymentNameField extends RelativeLayout {

    private static final String TAG = PaymentNameField.class.getSimpleName();

    QuaritecAutoCompleteTextView autoCompleteTextView;
    TextView errorTextView;
    ImageView deleteImageView;
    ImageView validIcon;
    SpinnerWithDropdownListener accountDetailsSpinner;
    OnFocusChangedListener onFocusChangeListener;
    ErrorListener errorListener;
    Validator validator;
    OnValueChangedListener onValueChangedListener;
    PaymentNameFieldListener paymentNameFieldListener;
    ContactSpinnerAdapter contactSpinnerAdapter;
    /**
     * The contact returned by getContactForNewAccount. It is set by setupSpinner and by user
     * selection in the spinner, and cleared by clearField.
     */
    Contact currentContact;
    /**
     * The list exactly as passed to fillField, which may be null or short. Its first element is
     * what a tap on the text field reports.
     */
    ArrayList<Contact> currentContacts;

    /**
     * When true, showing the text field hides the search icon, and the delete key leaves the icons
     * alone.
     */
    boolean newRecipient = false;

    public void setIsNewRecipient(boolean isNewRecipient) {
        newRecipient = isNewRecipient;
    }

    public boolean isNewRecipient() {
        return newRecipient;
    }

    public PaymentNameField(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PaymentNameField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PaymentNameField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.view_payment_name, this, true);
        autoCompleteTextView = (QuaritecAutoCompleteTextView) findViewById(R.id.quaritecAutoCompleteTextView);
        // The search icon shows from the start and stays until a contact fills the field.
        setSearchIconVisible(true);

        errorTextView = (TextView) findViewById(R.id.errorTextView);
        deleteImageView = (ImageView) findViewById(R.id.deleteImageView);
        validIcon = (ImageView) findViewById(R.id.valid_icon);
        accountDetailsSpinner = (SpinnerWithDropdownListener) findViewById(R.id.accountDetailsSpinner);

        // Focus changes first swap the background and notify the PaymentNameFieldListener, then
        // the external focus listener. Gaining focus also asks the input method to show the
        // keyboard.
        autoCompleteTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                updateState();
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChanged();
                }
                if (b) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        autoCompleteTextView.setOnKeyListener(textFieldOnKeyListener);

        deleteImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveDetails runs before the text is cleared, so the listener can still read the
                // old state. clearField is reported only after the view has switched back.
                // currentContact is left as it was.
                if (paymentNameFieldListener != null) {
                    paymentNameFieldListener.saveDetails();
                }
                setText("");
                currentContacts = null;
                showAutocompleteTextView();
                if (paymentNameFieldListener != null) {
                    paymentNameFieldListener.clearField();
                }
            }
        });

        autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutocompleteTextView();
                if (paymentNameFieldListener != null) {
                    // Reports the first stored contact, or null when fillField got no list or an
                    // empty one.
                    if (currentContacts != null && !currentContacts.isEmpty()) {
                        paymentNameFieldListener.clickedOnField(currentContacts.get(0));
                    } else {
                        paymentNameFieldListener.clickedOnField(null);
                    }
                }
            }
        });

        accountDetailsSpinner.setOnSpinnerEventsListener(new SpinnerWithDropdownListener.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                // Opening the dropdown triggers saveDetails before the user can pick another
                // entry.
                if (paymentNameFieldListener != null) {
                    paymentNameFieldListener.saveDetails();
                }
            }

            @Override
            public void onSpinnerClosed() {

            }
        });

        // The delete icon stays hidden until a caller calls setDeleteImageViewVisible(true).
        setDeleteImageViewVisible(false);
    }

    private OnKeyListener textFieldOnKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // For an existing recipient, a delete key press drops the valid icon and brings back
            // the search icon. Returning false lets the key still edit the text.
            if (keyCode == KeyEvent.KEYCODE_DEL && !isNewRecipient()) {
                showValidIcon(false);
                setSearchIconVisible(true);
            }
            return false;
        }
    };


    public void fillField(Contact contact, ArrayList<Contact> contacts) {
        this.currentContacts = contacts;
        // With fewer than two contacts, the spinner gets a one-item list holding only the chosen
        // contact. For example, null or [a] becomes [contact]. currentContacts still keeps the
        // list as it was passed.
        if (contacts == null || contacts.size() < 2){
            contacts = new ArrayList<>();
            contacts.add(contact);
        }
        autoCompleteTextView.setText(contact.getDisplayName());
        showValidIcon(true);
        setSearchIconVisible(false);
        setupSpinner(contact, contacts);
    }

    private void setupSpinner(Contact chosenContact, ArrayList<Contact> contacts) {
        currentContact = chosenContact;
        // A new adapter is built on every call, so entries from a previous contact never mix in.
        contactSpinnerAdapter = new ContactSpinnerAdapter(getContext());
        // An empty list still yields a spinner item for the chosen contact.
        if (contacts.size() == 0) {
            contacts = new ArrayList<>();
            contacts.add(chosenContact);
        }
        contactSpinnerAdapter.setContacts(contacts);
        contactSpinnerAdapter.setOnEditListener(new ContactSpinnerAdapter.OnEditListener() {
            @Override
            public void onEdit(final Contact contact) {
                // The dropdown is closed before the edit request goes out, so it is not left open
                // over the editing screen.
                hideSpinnerDropDown(accountDetailsSpinner);
                if (paymentNameFieldListener != null) {
                    paymentNameFieldListener.editContact(contact);
                }
            }
        });
        accountDetailsSpinner.setAdapter(contactSpinnerAdapter);

        // If the chosen contact's payment has the show flag, each entry equal to it is selected in
        // turn, so with duplicates the last match wins. Otherwise, with more than one item, the
        // second-to-last is selected: a count of 3 selects index 1.
        if (chosenContact.getContactPayment() != null && chosenContact.getContactPayment().isShowFlag()) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).equals(chosenContact)) {
                    accountDetailsSpinner.setSelection(i);
                }
            }
        } else {
            if (contactSpinnerAdapter.getCount() > 1) {
                accountDetailsSpinner.setSelection(contactSpinnerAdapter.getCount() - 2);
            }

        }
        accountDetailsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Per-adapter flag. The first callback after the listener is set comes from the
            // selection already made above, so it only records the position and reports nothing.
            boolean initiallySelected = false;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (initiallySelected) {
                    if (paymentNameFieldListener != null) {
                        setSearchIconVisible(false);
                        // A null item or an empty lookup key falls back to item 0 as the current
                        // contact.
                        if (contactSpinnerAdapter.getItem(position) == null ||
                                TextUtils.isEmpty(contactSpinnerAdapter.getItem(position).getLookupKey())) {
                            currentContact = contactSpinnerAdapter.getItem(0);
                        } else {
                            currentContact = contactSpinnerAdapter.getItem(position);
                        }
                        // Picking the last entry passes a copy of the current contact with its
                        // payment cleared, and leaves the adapter's selected position unchanged.
                        // Any other entry is passed as-is and recorded as selected.
                        if (position == (contactSpinnerAdapter.getCount() - 1)) {
                            Contact contact = new Contact(currentContact);
                            contact.setContactPayment(null);
                            paymentNameFieldListener.selectContact(contact, true);
                        } else {
                            paymentNameFieldListener.selectContact(contactSpinnerAdapter.getItem(position), true);
                            contactSpinnerAdapter.setSelectedPosition(position);
                        }
                    }
                } else {
                    contactSpinnerAdapter.setSelectedPosition(position);
                    initiallySelected = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only the spinner is made visible here; the text field's visibility is not touched.
        accountDetailsSpinner.setVisibility(View.VISIBLE);
    }

    public void showAutocompleteTextView() {
        autoCompleteTextView.setVisibility(View.VISIBLE);
        accountDetailsSpinner.setVisibility(View.GONE);
        if (isNewRecipient()) {
            setSearchIconVisible(false);
        }
    }

    private void updateState() {

        boolean isFocused = autoCompleteTextView.hasFocus();

        if (isFocused) {

            if (paymentNameFieldListener != null) {
                paymentNameFieldListener.focusTextField(true);
            }
            setTextFieldBackgroundResource(R.drawable.edittext_field_focused);

        } else {

            if (paymentNameFieldListener != null) {
                paymentNameFieldListener.focusTextField(false);
            }
            setTextFieldBackgroundResource(R.drawable.edittext_field_normal);

        }
    }

    /**
     * setBackgroundResource can replace the padding with the drawable's own, so the four paddings
     * are saved first and restored after.
     */
    private void setTextFieldBackgroundResource(int resid) {
        int paddingBottom = autoCompleteTextView.getPaddingBottom();
        int paddingLeft = autoCompleteTextView.getPaddingLeft();
        int paddingRight = autoCompleteTextView.getPaddingRight();
        int paddingTop = autoCompleteTextView.getPaddingTop();

        autoCompleteTextView.setBackgroundResource(resid);
        autoCompleteTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public boolean isValid() {
        // With no validator set, any text counts as valid.
        return validator == null
                || validator.isValid(autoCompleteTextView.getText().toString());
    }

    public void validate() {
        if (!isValid()) {
            // Passing null makes showError use the validator's message. This branch runs only when
            // isValid failed, which means a validator is set.
            showError(null);
            showValidIcon(false);
        } else {
            showValidIcon(true);
            errorTextView.setVisibility(GONE);
        }
    }

    public void showError(String errorMessage) {
        errorTextView.setVisibility(VISIBLE);
        if (errorListener != null) {
            errorListener.onErrorShow();
        }
        // A null message reads from the validator, so direct callers passing null need
        // setValidator called first.
        if (errorMessage == null) {
            errorTextView.setText(validator.getErrorMessage(getText()));
        } else {
            errorTextView.setText(errorMessage);
        }
        // The error background replaces the focused or normal one until updateState runs on the
        // next focus change.
        setTextFieldBackgroundResource(R.drawable.edittext_field_error);
    }

    public void setText(String string) {
        // The cursor is moved to the end, so typing continues after the inserted text.
        autoCompleteTextView.setText(string);
        setCursorToTheEnd();
    }

    public void clearField() {
        // Unlike the delete icon, this clears both stored contacts and calls no listener. It does
        // not switch the views either.
        setText("");
        currentContact = null;
        currentContacts = null;
    }

    public String getText() {
        return autoCompleteTextView.getText().toString();
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public void setOnFocusChangedListener(OnFocusChangedListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPaymentNameFieldListener(PaymentNameFieldListener paymentNameFieldListener) {
        this.paymentNameFieldListener = paymentNameFieldListener;
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        autoCompleteTextView.addTextChangedListener(textWatcher);
    }

    private void setCursorToTheEnd() {
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
    }

    public AutoCompleteTextView getTextField() {
        return autoCompleteTextView;
    }

    // Closes the spinner's open dropdown by invoking its onDetachedFromWindow through reflection
    public static void hideSpinnerDropDown(Spinner spinner) {
        // Any failure to find or invoke the method is printed and swallowed, and the dropdown
        // stays as it was.
        try {
            final Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeleteImageViewVisible(boolean visible) {
        if (visible) {
            deleteImageView.setVisibility(View.VISIBLE);
        } else {
            deleteImageView.setVisibility(View.GONE);
        }
    }

    public void showValidIcon(boolean isValid) {
        if (isValid) {
            validIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so hiding it does not shift the layout.
            validIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void hideWarning() {
        errorTextView.setVisibility(GONE);
    }

    public Contact getContactForNewAccount() {
        return currentContact;
    }

    public void setSearchIconVisible(boolean value) {
        if (value) {
            // Sets only the left compound drawable; passing 0 for all four removes the search
            // icon.
            autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        } else {
            autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Implemented by the hosting screen. Every call site checks for a null listener first, so
     * leaving it unset is allowed.
     */
    public interface PaymentNameFieldListener {
        public void focusTextField(boolean isFocused);

        public void clickedOnField(Contact contact);

        public void clearField();

        public void selectContact(Contact contact, boolean changedByUser);

        public void saveDetails();

        public void editContact(Contact contact);
    }
}
