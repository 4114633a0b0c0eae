/*
 * Runs the payment-entry screen inside PaymentActivity. The user picks a device contact or starts
 * a new recipient, then fills in the amount, currency, bank details, reference and an optional
 * email, and taps preview. A STATE value decides which groups of views are visible, and every
 * state change clears the FieldState flags and hasUserEditedAccountDetails, which together decide
 * whether the save icon may store the contact. Choosing a currency rebuilds both bank fields
 * through PaymentFieldHelper. Preview validates the form, saves the contact payment, fetches a
 * conversion rate for non-GBP payments, then verifies the receiver and opens the preview screen;
 * network calls are posted on a Handler with numbered retries and dropped when the view is
 * destroyed.
 */
package com.quaritec.quaritec.fragments.main;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.PaymentActivity;
import com.quaritec.quaritec.adapters.ContactAdapter;
import com.quaritec.quaritec.adapters.CurrencyAdapter;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.ListViewHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.helpers.PaymentFieldHelper;
import com.quaritec.quaritec.interfaces.ContactUploadListener;
import com.quaritec.quaritec.interfaces.OnBackPressed;
import com.quaritec.quaritec.interfaces.OnFocusChangedListener;
import com.quaritec.quaritec.interfaces.OnValueChangedListener;
import com.quaritec.quaritec.interfaces.Validator;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.ContactRequestManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.PaymentManager;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.Currency;
import com.quaritec.quaritec.models.newpayment.AddNewPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.ConversionRate;
import com.quaritec.quaritec.models.newpayment.GetConversionRateRequest;
import com.quaritec.quaritec.models.newpayment.GetConversionRatesResponse;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.models.newpayment.StartPaymentResponse;
import com.quaritec.quaritec.models.newpayment.VerifyPaymentReceiverResponse;
import com.quaritec.quaritec.models.phonecontact.Contact;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.AmountFieldsLayoutView;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.FlatButton;
import com.quaritec.quaritec.views.MaterialDialog;
import com.quaritec.quaritec.views.QuaritecToolbar;
import com.quaritec.quaritec.views.PaymentInfoView;
import com.quaritec.quaritec.views.PaymentNameField;
import com.quaritec.quaritec.views.PrimaryButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user enter the details of the current payment and continue to the next screens to review and confirm it.
 */
public class A20EnterPaymentDetailsFragment extends Fragment implements OnValueChangedListener,
        OnFocusChangedListener, OnBackPressed, ContactUploadListener {

    /**
     * Sentinel for errorCode meaning no error came with the arguments; showError shows nothing for
     * it.
     */
    public static final int NO_ERRORS = -1;
    public static final String TAG = A20EnterPaymentDetailsFragment.class.getSimpleName();
    /**
     * Currency that skips the conversion request in getConversionRate, and the one the form falls
     * back to whenever no contact currency applies.
     */
    private static final String DEFAULT_CURRENCY = "GBP";
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String IS_KEEP_ACCOUNT_DETAILS_OPENED = "is_keep_account_details_opened";
    private static final String PAYMENT_DETAILS = "payment_details";
    private static final String CURRENCIES = "currencies";
    private static final String ERROR_CODE = "error_code";
    AmountFieldsLayoutView amountFieldsLayoutView;
    ListView autoCompleteListView;
    EditTextField bankField1;
    EditTextField bankField2;
    ContactAdapter contactAdapter;
    Spinner currencySpinner;
    FlatButton deleteButton;
    EditTextField emailField;
    ImageView emailIcon;
    LinearLayout emailLayout;
    TextView emailMessage;
    TextView emailText;
    LinearLayout emailTextContainer;
    TextView emailWarning;
    LinearLayout informationContainer;
    PaymentNameField nameField;
    PaymentInfoView paymentInfoView;
    PrimaryButton previewButton;
    EditTextField referenceField;
    ImageView referenceIcon;
    LinearLayout referenceLayout;
    TextView referenceText;
    LinearLayout sortCodeAccountNumberContainer;
    ImageView sortCodeAccountNumberContainerArrow;
    /**
     * When true, a restored contact opens in FULL with its account details visible instead of
     * collapsing them; contactsReady uses it once and sets it back to false.
     */
    private boolean isKeepAccountDetailsOpened = false;
    /**
     * Error code handed in through the arguments; showError displays it after the view is built,
     * again when device contacts finish loading, and after a saved contact is selected.
     */
    int errorCode = NO_ERRORS;
    /**
     * Set by populatePaymentDetails when a saved contact is restored before device contacts are
     * available; contactsReady then refills the name field and clears it.
     */
    private boolean waitingContactAdapter = false;
    /**
     * Becomes true when the user types into a bank field, through bankFieldTextWatcher;
     * canSaveContact and getContact read it, and every state change clears it.
     */
    private boolean hasUserEditedAccountDetails = false;
    /**
     * Last state passed to state(); the name field listeners ignore taps and focus while it is
     * FULL.
     */
    private STATE currentState;
    /**
     * Change trackers for the optional fields; CHANGED_HIDDEN keeps an edit counted while its
     * field is collapsed.
     */
    private FieldState emailFieldState = FieldState.NOT_CHANGED;
    private FieldState amountFieldState = FieldState.NOT_CHANGED;
    private FieldState referenceFieldState = FieldState.NOT_CHANGED;
    /**
     * Created in onCreateView; every delayed API call is posted here so onDestroyView can drop the
     * pending ones.
     */
    private Handler delayApiCall;
    /**
     * Not null once onCreate has run; holds the chosen contact and is the object passed on to the
     * preview step.
     */
    private NewPaymentDetails paymentDetails;
    /**
     * First account of the signed-in user, used as the conversion source currency and in the
     * paying-self check.
     */
    private Account account;
    /**
     * Full list from the arguments; populateCurrencySpinner filters it before building
     * currencyAdapter.
     */
    private ArrayList<Currency> currencies;
    /**
     * Currency last resolved from currencyAdapter by choosedCurrency; it keeps its old value while
     * the adapter is not built.
     */
    private Currency currency;
    /**
     * Null until populateCurrencySpinner runs; until then choosedCurrency skips the currency
     * lookup and getContact reads the currency from paymentDetails.getCurrencyTo().
     */
    CurrencyAdapter currencyAdapter;
    /**
     * Set when the save icon stores details; while true, clearing the name field leaves the
     * activity's contact state alone. selectContact sets it back to false.
     */
    private boolean savingDetails = false;
    private PaymentFieldHelper paymentFieldHelper = new PaymentFieldHelper();

    public static A20EnterPaymentDetailsFragment newInstance(NewPaymentDetails newPaymentDetails, ArrayList<Currency> currencies,
                                                             boolean isKeepAccountDetailsOpened, int errorCode) {
        // Both objects travel as Gson JSON strings in the arguments Bundle, so they need not be
        // Parcelable; onCreate decodes them under the same keys.
        A20EnterPaymentDetailsFragment fragment = new A20EnterPaymentDetailsFragment();

        Bundle args = new Bundle();

        args.putString(PAYMENT_DETAILS, new Gson().toJson(newPaymentDetails));
        args.putString(CURRENCIES, new Gson().toJson(currencies));
        args.putBoolean(IS_KEEP_ACCOUNT_DETAILS_OPENED, isKeepAccountDetailsOpened);
        args.putInt(ERROR_CODE, errorCode);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The TypeToken is needed because generic types are erased at runtime; a plain class
            // literal would not tell Gson that the elements are Currency objects.
            paymentDetails = new Gson().fromJson(getArguments().getString(PAYMENT_DETAILS),
                    NewPaymentDetails.class);
            currencies = new Gson().fromJson(getArguments().getString(CURRENCIES),
                    new TypeToken<List<Currency>>(){}.getType());

            isKeepAccountDetailsOpened = getArguments().getBoolean(IS_KEEP_ACCOUNT_DETAILS_OPENED, false);
            errorCode = getArguments().getInt(ERROR_CODE, NO_ERRORS);
        }

        // Missing arguments, or a null JSON string, leave this null; an empty instance lets later
        // code call it without checks and sends onCreateView to the INITIAL state.
        if (paymentDetails == null) {
            paymentDetails = new NewPaymentDetails();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a20_enter_payment_details, container, false);

        QuaritecToolbar toolbar = (QuaritecToolbar) view.findViewById(R.id.toolbar);
        toolbar.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and the suggestion list before delegating, so neither stays
                // over the previous screen.
                hideKeyboard();
                autoCompleteListView.setVisibility(View.GONE);
                getActivity().onBackPressed();
            }
        });

        // Runs first because it binds nameField and autoCompleteListView, which
        // populatePaymentDetails and the state methods use later.
        initializeContactSearch(view);

        initializeFields(view);

        // Takes the cached account and starts a refresh; isPayingSelf and getConversionRate both
        // need the account.
        getAccountsData();

        // Both buttons are bound before the state and currency calls below, because state()
        // toggles deleteButton and choosedCurrency toggles the preview button's loading.
        previewButton = (PrimaryButton) view.findViewById(R.id.previewButton);
        previewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                continueToReviewPaymentDetailsScreen();
            }
        });

        deleteButton = (FlatButton) view.findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a contact with a saved payment record can be deleted; for any other contact
                // the button does nothing.
                final Contact chosenContact = paymentDetails.getChosenContact();
                if (chosenContact != null && chosenContact.getContactPayment() != null) {
                    showDeleteContactDialog();
                }
            }
        });

        // Decides which layout state should be displayed, depending on whether payment details were passed in.
        // IS_KEEP_ACCOUNT_DETAILS_OPENED tells whether the account details should stay opened.

        if (!paymentDetails.isPaymentsDetailsEmpty()) {
            populatePaymentDetails(isKeepAccountDetailsOpened);
        } else {
            state(STATE.INITIAL);
        }

        // Loads the saved contact payments.
        delayApiCall = new Handler();
        // Attempt 1 of at most five; startPaymentCall retries with the next number on failure.
        startPayment(1);

        // Called after the state is chosen, because the bank-field error codes switch to FULL and
        // must replace the INITIAL layout.
        showError();

        final PaymentActivity paymentActivity = getPaymentActivity();
        if (paymentActivity != null) {
            // Registering lets the activity call contactAdded after a contact upload;
            // onDestroyView removes the listener.
            paymentActivity.setContactUploadListener(this);
            paymentActivity.setContactState(PaymentActivity.ContactState.NOT_CHANGED);
        }

        // Filling the fields above fired their text watchers and marked them changed; clearing the
        // flags here lets the save icon start from an unchanged form.
        emailFieldState = FieldState.NOT_CHANGED;
        amountFieldState = FieldState.NOT_CHANGED;
        referenceFieldState = FieldState.NOT_CHANGED;
        hasUserEditedAccountDetails = false;

        // Runs last. It builds currencyAdapter, reapplies the contact's currency (which rebuilds
        // the bank fields), and enables or disables preview from the restored values.
        populateCurrencySpinner();

        return view;
    }

    private void showError() {
        // Maps the passed-in code to feedback: 37 marks the amount field, 40 and 48 mark the bank
        // fields and open FULL so they are visible, 54 shows a generic toast, and any other code
        // except NO_ERRORS shows ErrorMessageHelper's text. The activity check guards the
        // getString calls, which need an attached fragment.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (errorCode == 37) {
                amountFieldsLayoutView.showError(getString(R.string.a20_enter_payment_details_amount_to_large));
            } else if (errorCode == 40) {
                bankField2.showError(getResources().getString(R.string.a20_account_number_or_sort_code_invalid));
                state(STATE.FULL);
            } else if (errorCode == 48) {
                sortCodeNotExistError();
                state(STATE.FULL);
            } else if (errorCode == 54) {
                QuaritecToast.showToast(activity,
                        getString(R.string.something_went_wrong_please_try_again),
                        Toast.LENGTH_LONG, QuaritecToast.NORMAL);
            }  else if (errorCode != NO_ERRORS) {
                QuaritecToast.showToast(activity,
                        ErrorMessageHelper.getErrorMessageByErrorCode(errorCode, activity),
                        Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener and the pending posts keeps delayed payment calls and upload
        // callbacks from touching views that no longer exist.
        final PaymentActivity paymentActivity = getPaymentActivity();
        if (paymentActivity != null) {
            paymentActivity.setContactUploadListener(null);
        }

        if (delayApiCall != null) {
            delayApiCall.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * It validates all fields and in case of success, the next screen is opened;
     * if not, the validation errors are displayed.
     */
    private void continueToReviewPaymentDetailsScreen() {

        // Loading stays on through the asynchronous steps; each failure path here and in the
        // callbacks turns it off, while a successful verification moves on to the preview.
        previewButton.showLoading(true);

        // Each validate call shows its field's error message, unlike validateWithoutErrorMessages;
        // the results are read back through areAllFieldsValid.
        amountFieldsLayoutView.validate();
        nameField.validate();
        bankField1.validate();
        bankField2.validate();
        referenceField.validate();

        // The email is checked only while its input is expanded; an expanded but empty email
        // passes, shown without the valid tick.
        if (emailTextContainer.getVisibility() == View.VISIBLE) {
            if (!isEmailFieldValid()) {
                emailMessage.setVisibility(View.GONE);
                emailWarning.setVisibility(View.VISIBLE);
                emailField.setToErrorState();
            } else {
                emailMessage.setVisibility(View.VISIBLE);
                emailWarning.setVisibility(View.GONE);
                if (emailField.getText().length() == 0) {
                    emailField.setToValidState(false);
                } else {
                    emailField.setToValidState(true);
                }
            }
        }

        if (isPayingSelf()) {
            // User trying to pay himself.
            bankField2.showError(getString(R.string.a20_trying_to_pay_yourself_money));
        }

        hideKeyboard();
        final PaymentActivity paymentActivity = getPaymentActivity();
        // getContact(false) may create a new device contact when none is chosen, and it moves the
        // activity's contact state before the save.
        if (areAllFieldsValid() && paymentActivity != null) {
            final ContactPayment contactPayment = getContact(false);
            // A positive id means the contact already exists on the server, so the rate lookup
            // runs alongside the save. Otherwise the save must finish first so the new id can be
            // copied in; error and failure still go on with the id unset, so a failed contact save
            // does not block the payment.
            if (contactPayment.getContactId() > 0) {
                getConversionRate(contactPayment);
                paymentActivity.saveContactPayment(contactPayment, true, null);
            } else {
                paymentActivity.saveContactPayment(contactPayment, true, new ContactRequestManager.AddNewContactCallback() {
                    @Override
                    public void onSuccess(@NonNull AddNewPaymentContactResponse response) {
                        contactPayment.setContactId(response.getContactId());
                        getConversionRate(contactPayment);
                    }

                    @Override
                    public void onError(@NonNull AddNewPaymentContactResponse response) {
                        getConversionRate(contactPayment);
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        getConversionRate(contactPayment);
                    }
                });
            }
        } else {
            previewButton.showLoading(false);
        }
    }

    private void getConversionRate(final ContactPayment contactPayment) {
        final PaymentActivity paymentActivity = getPaymentActivity();
        // GBP payments, and a detached fragment, skip the rate lookup and pass a null rate on.
        if (contactPayment.getCurrency().equals(DEFAULT_CURRENCY) || paymentActivity == null) {
            goToConfirmationScreen(contactPayment, null);
            return;
        }

        // Converts from the account currency to the recipient currency for the entered amount. For
        // example, a 100 EUR payment sends the account currency, "EUR", "100.0" and "sell", the
        // same conversion type that updatePaymentDetails records.
        final GetConversionRateRequest conversionRequest = new GetConversionRateRequest(account.getCurrency(), contactPayment.getCurrency(),
                contactPayment.getAmount(), "sell");
        paymentActivity.getConversionRates(conversionRequest, new QuaritecAPIManager.Callback<GetConversionRatesResponse>() {

            @Override
            public void onSuccess(@NonNull GetConversionRatesResponse result) {
                Log.d(TAG, "onSuccess, result: " + new Gson().toJson(result));
                goToConfirmationScreen(contactPayment, result.getData());
            }

            @Override
            public void onError(@NonNull GetConversionRatesResponse result) {
                Log.d(TAG, "onError");
                // The response can arrive after the fragment is detached, when getString would
                // fail, so it stops here.
                if (getActivity() == null) {
                    return;
                }
                if (result.getMessage() == 53) {
                    // Amount is lower than 2 GBP.
                    amountFieldsLayoutView.showError(getString(R.string.a20_please_send_at_least_2_pounds));
                } else {
                    QuaritecToast.showToast(getActivity(), getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                }
                previewButton.showLoading(false);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d(TAG, "onFailure");
                if (getActivity() == null) {
                    return;
                }
                QuaritecToast.showToast(getActivity(), getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                previewButton.showLoading(false);
            }
        });
    }

    private void goToConfirmationScreen(ContactPayment contactPayment, ConversionRate conversionRate) {
        // Copies the form into paymentDetails, then verifies the receiver starting at attempt 1;
        // the rate, which may be null, is carried through to the preview screen.
        final NewPaymentDetails paymentDetails = updatePaymentDetails(contactPayment);
        loadPaymentArrivalTime(paymentDetails, conversionRate, 1);
    }

    private boolean areAllFieldsValid() {
        // Same checks that gate the preview button. isPayingSelf also fails while no account is
        // loaded, so the form is never valid before the account arrives.
        return amountFieldsLayoutView.isValid()
                && nameField.isValid()
                && isEmailFieldValid()
                && bankField1.isValid()
                && bankField2.isValid()
                && referenceField.isValid()
                && !isPayingSelf();
    }

    private void initializeContactSearch(View view) {
        // The adapter filters device contacts by the name field's text. The list below the field
        // shows the matches, and the name field's listener handles selecting, editing, clearing
        // and saving contacts.
        contactAdapter = new ContactAdapter(getActivity());
        // Called through run(), so the load starts on the current thread immediately;
        // contactsReady below fires once the adapter has its contacts.
        getContactsAsync.run();

        contactAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Resizes the suggestion list to its items each time the data changes; it is
                // skipped when detached because the dimension comes from the activity's resources.
                if (getActivity() != null) {
                    ListViewHelper.setListViewHeightBasedOnItems(autoCompleteListView,
                            getActivity().getResources().getDimension(R.dimen.a20_autocomplete_height),
                            5, getActivity());
                }
            }
        });

        contactAdapter.setContactAdapterListener(new ContactAdapter.ContactAdapterListener() {
            @Override
            public void editContact(Contact contact) {
                A20EnterPaymentDetailsFragment.this.editContact(contact);
            }

            @Override
            public void contactsReady() {
                // Acts only when populatePaymentDetails restored a saved contact before the device
                // contacts were loaded; now the name field can list every contact sharing its
                // lookup key.
                if (waitingContactAdapter) {
                    if (paymentDetails != null && paymentDetails.getChosenContact() != null) {
                        final Contact chosenContact = paymentDetails.getChosenContact();
                        nameField.fillField(chosenContact,
                                contactAdapter.getContactsByLookupKey(chosenContact.getLookupKey()));
                        // The keep-open flag applies once; without it the account details collapse
                        // or stay open according to their validity.
                        if (isKeepAccountDetailsOpened) {
                            isKeepAccountDetailsOpened = false;
                            state(STATE.FULL);
                        } else {
                            showAccountDetailsState();
                        }
                    }

                    waitingContactAdapter = false;

                    // Shows the passed-in error again after the state change, so bank-field errors
                    // end up with the FULL layout open.
                    showError();
                }
            }
        });

        autoCompleteListView = (ListView) view.findViewById(R.id.autoCompleteListView);
        autoCompleteListView.setAdapter(contactAdapter);
        autoCompleteListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN stops the parent from intercepting the gesture so the list can
                // scroll itself, and ACTION_UP hands control back. The event is passed to the list
                // directly and is always reported as consumed.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });
        autoCompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    //Add new contact item
                    addContact();

                    // Keeps whatever was typed as the new recipient's name, and marks it valid
                    // when it is not empty.
                    if (nameField.getText().length() > 0) {
                        nameField.showValidIcon(true);
                        nameField.hideWarning();
                    }

                    nameField.setSearchIconVisible(false);
                    nameField.setIsNewRecipient(true);
                    // A new recipient has no chosen contact and starts in GBP, so the bank fields
                    // are rebuilt for the default currency.
                    paymentDetails.setChosenContact(null);
                    choosedCurrency(DEFAULT_CURRENCY);

                    final PaymentActivity paymentActivity = getPaymentActivity();
                    if (paymentActivity != null) {
                        paymentActivity.setContactState(PaymentActivity.ContactState.NEW_RECIPIENT);
                    }
                } else {
                    //Select searched contact
                    nameField.showValidIcon(true);
                    nameField.hideWarning();
                    hideKeyboard();
                    nameField.setSearchIconVisible(false);
                    // false tells selectContact the pick came from this list, which it maps to
                    // ADD_ACCOUNT_LISTVIEW when the contact has no saved payment.
                    selectContact(contactAdapter.getItem(position), false);
                }
            }
        });

        nameField = (PaymentNameField) view.findViewById(R.id.autoCompleteTextView);
        nameField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                nameField.showAutocompleteTextView();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!nameField.isNewRecipient()) {
                    // If new recipient, we don't get into SEARCH state.
                    state(STATE.SEARCH);
                }

                // Each edit above also passes SEARCH through state(), which clears the change
                // flags. A non-empty name becomes the adapter's filter; an empty one clears both
                // the filter and the valid icon.
                if (s.length() > 0) {
                    nameField.hideWarning();
                    contactAdapter.setSearchTerm(s.toString());
                    if (nameField.isNewRecipient()) {
                        nameField.showValidIcon(true);
                    } else {
                        nameField.setSearchIconVisible(true);
                    }
                } else {
                    nameField.showValidIcon(false);
                    contactAdapter.setSearchTerm("");
                }
                onFieldValueChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nameField.setValidator(new Validator() {
            @Override
            public boolean isValid(String text) {
                // Any non-empty name is valid; getErrorMessage returns null in that case.
                return text.length() > 0;
            }

            @Override
            public String getErrorMessage(String text) {
                return (isValid(text) ? null : getResources().getString(R.string.a20_enter_payment_details_name_error));
            }
        });
        nameField.setOnValueChangedListener(this);
        nameField.setOnFocusChangedListener(this);
        nameField.setPaymentNameFieldListener(new PaymentNameField.PaymentNameFieldListener() {
            @Override
            public void clickedOnField(Contact contact) {
                // Taps are ignored in FULL so a filled form is not wiped. In any other state the
                // tap clears the form and restarts the search, prefilled with the tapped contact's
                // name when there is one.
                if (currentState != STATE.FULL) {
                    nameField.requestFocus();
                    paymentDetails.setChosenContact(null);

                    clearFields();

                    state(STATE.SEARCH);
                    if (contact == null) {
                        contactAdapter.setSearchTerm("");
                    } else {
                        nameField.setText(contact.getDisplayName());
                        nameField.showAutocompleteTextView();
                    }
                }
            }

            @Override
            public void selectContact(Contact contact, boolean hasStartedSearch) {
                A20EnterPaymentDetailsFragment.this.selectContact(contact, hasStartedSearch);
            }

            @Override
            public void editContact(Contact contact) {
                A20EnterPaymentDetailsFragment.this.editContact(contact);
            }

            @Override
            public void clearField() {
                // Returns to a fresh search: no contact, GBP bank fields, empty fields, and the
                // keyboard shown on the name field.
                nameField.setIsNewRecipient(false);
                nameField.setSearchIconVisible(true);
                paymentDetails.setChosenContact(null);
                choosedCurrency(DEFAULT_CURRENCY);
                clearFields();
                contactAdapter.setSearchTerm("");

                state(STATE.SEARCH);

                final PaymentActivity paymentActivity = getPaymentActivity();
                if (paymentActivity != null) {
                    InputMethodManager imm = (InputMethodManager) paymentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //noinspection ConstantConditions
                    imm.showSoftInput(nameField.getTextField(), InputMethodManager.SHOW_IMPLICIT);
                }

                nameField.requestFocus();

                // While details are being saved the activity keeps its contact state, so the
                // save's outcome is not overwritten.
                if (!savingDetails && paymentActivity != null) {
                    paymentActivity.setContactState(PaymentActivity.ContactState.NOT_CHANGED);
                }
            }

            @Override
            public void focusTextField(boolean gotFocus) {
                if (gotFocus) {
                    // Same reset as clickedOnField, but only when focus is gained outside FULL.
                    if (currentState != STATE.FULL) {
                        nameField.requestFocus();
                        paymentDetails.setChosenContact(null);
                        clearFields();

                        state(STATE.SEARCH);
                        nameField.showAutocompleteTextView();
                    }
                }
            }

            @Override
            public void saveDetails() {
                final PaymentActivity paymentActivity = getPaymentActivity();
                // Saving needs a changed field plus either enough account information or a
                // previously saved account; the second argument tells whether the user edited the
                // bank fields.
                if (canSaveContact() && paymentActivity != null) {

                    savingDetails = true;

                    if (hasUserEditedAccountDetails) {
                        paymentActivity.saveContactPayment(getContact(false), true, null);
                    } else {
                        paymentActivity.saveContactPayment(getContact(false), false, null);
                    }
                }
            }
        });
    }

    /**
     * Rules to enable the disk icon (save details).
     * <p/>
     * - Any field changed
     * - Having account number or sortcode or contact has been saved to our servers.
     *
     * @return The boolean value if we can save the contact.
     */
    public boolean canSaveContact() {

        // Example: a contact whose saved payment has an account number and whose amount was edited
        // gives true; a freshly loaded contact with no edits gives false, because every flag is
        // NOT_CHANGED and hasUserEditedAccountDetails is false.
        return (hasAnyFieldChanged()) &&
                ((hasEnoughInfoForAccount() || wasThisAccountPreviouslySaved()));
    }

    private boolean wasThisAccountPreviouslySaved() {
        if (paymentDetails != null
                && paymentDetails.getChosenContact() != null
                && paymentDetails.getChosenContact().getContactPayment() != null) {
            ContactPayment contactPayment = paymentDetails.getChosenContact().getContactPayment();
            return !TextUtils.isEmpty(contactPayment.getAccountNumber())
                    || !TextUtils.isEmpty(contactPayment.getSortCode());
        }
        return false;
    }

    private boolean hasAnyFieldChanged() {

        // CHANGED_HIDDEN also counts, so collapsing an edited email or reference keeps the save
        // icon enabled.
        return (
                emailFieldState != FieldState.NOT_CHANGED ||
                        amountFieldState != FieldState.NOT_CHANGED ||
                        referenceFieldState != FieldState.NOT_CHANGED ||
                        hasUserEditedAccountDetails
        );
    }

    private boolean hasEnoughInfoForAccount() {
        // A name plus either bank field is enough; a name with both bank fields empty is not.
        return ((!TextUtils.isEmpty(nameField.getText())) &&
                (!TextUtils.isEmpty(bankField1.getText()) ||
                        !TextUtils.isEmpty(bankField2.getText()))
        );
    }

    private void initializeFields(View view) {

        // Binds the amount, email, bank and reference views and registers this fragment as their
        // value and focus listener, so edits re-run valueOrFocusChanged.
        paymentInfoView = (PaymentInfoView) view.findViewById(R.id.paymentInfoView);
        informationContainer = (LinearLayout) view.findViewById(R.id.informationContainer);
        sortCodeAccountNumberContainer = (LinearLayout) view.findViewById(R.id.sortCodeAccountNumberContainer);
        sortCodeAccountNumberContainerArrow = (ImageView) view.findViewById(R.id.sortCodeAccountNumberContainerArrow);
        currencySpinner = (Spinner) view.findViewById(R.id.currencySpinner);

        amountFieldsLayoutView = (AmountFieldsLayoutView) view.findViewById(R.id.amountFieldsLayout);
        amountFieldsLayoutView.setOnFocusChangedListener(this);
        amountFieldsLayoutView.setOnValueChangedListener(this);
        amountFieldsLayoutView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every amount edit counts as a change, including programmatic ones during setup;
                // the callers clear the flags afterwards.
                amountFieldState = FieldState.CHANGED;
                paymentInfoView.setAmount(amountFieldsLayoutView.getAmountValue());
                A20EnterPaymentDetailsFragment.this.onFieldValueChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Reads only the cached accounts data, which getAccountsData refreshes later; a failure
        // here leaves account unset and is only logged.
        final AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();
        if (accountsDataManager.getAccountsData() != null) {
            try {
                account = accountsDataManager.getAccountsData().getFirstAccount();
                amountFieldsLayoutView.setAccount(account);
                paymentInfoView.setAccount(account);
            } catch (Exception e) {
                Log.e(TAG, "Exception getting account details: " + e.toString());
            }
        }

        emailField = (EditTextField) view.findViewById(R.id.emailField);
        emailField.setOnFocusChangedListener(this);

        emailIcon = (ImageView) view.findViewById(R.id.emailIcon);
        emailText = (TextView) view.findViewById(R.id.emailTextView);
        emailLayout = (LinearLayout) view.findViewById(R.id.emailLayout);
        emailMessage = (TextView) view.findViewById(R.id.notifyMessage);
        emailWarning = (TextView) view.findViewById(R.id.warningEmail);
        emailTextContainer = (LinearLayout) view.findViewById(R.id.emailTextLayout);

        emailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which way the icon toggles follows emailText's visibility, which showEmailField
                // flips, so expand and collapse alternate.
                if (emailText.getVisibility() == View.VISIBLE) {
                    showEmailField(true);
                } else {
                    showEmailField(false);
                }
                valueOrFocusChanged();
            }
        });

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmailField(true);
            }
        });

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence email, int start, int before, int count) {
                if (emailTextContainer.getVisibility() == View.VISIBLE) {
                    // The email counts as changed only while its field is shown.
                    emailFieldState = FieldState.CHANGED;
                }

                // Updates the tick and warning as the user types: a well-formed address shows the
                // tick and the notify message, a malformed one only drops the tick, and an empty
                // one drops the tick and any warning.
                if (email.length() > 0) {
                    if (Utils.isEmailCorrect(email.toString())) {
                        emailField.setToValidState(true);
                        emailWarning.setVisibility(View.GONE);
                        emailMessage.setVisibility(View.VISIBLE);
                        valueOrFocusChanged();
                    } else {
                        emailField.setToValidState(false);
                        valueOrFocusChanged();
                    }
                } else {
                    emailField.setToValidState(false);
                    emailWarning.setVisibility(View.GONE);
                    emailMessage.setVisibility(View.VISIBLE);
                    valueOrFocusChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bankField1 = (EditTextField) view.findViewById(R.id.bankField1);
        bankField1.setOnValueChangedListener(this);
        bankField1.setOnFocusChangedListener(this);

        bankField2 = (EditTextField) view.findViewById(R.id.bankField2);
        bankField2.setOnValueChangedListener(this);
        bankField2.setOnFocusChangedListener(this);

        referenceLayout = (LinearLayout) view.findViewById(R.id.referenceLayout);
        referenceField = (EditTextField) view.findViewById(R.id.referenceField);
        referenceField.setOnValueChangedListener(this);
        referenceField.setOnFocusChangedListener(this);
        referenceField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        referenceField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking with IME_MASK_ACTION keeps only the action part before comparing. Done
                // acts like the preview button; other actions fall through to default handling.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:
                        continueToReviewPaymentDetailsScreen();
                        return true;
                }
                return false;
            }
        });

        referenceField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the email watcher, this counts every change, even while the reference
                // input is hidden.
                referenceFieldState = FieldState.CHANGED;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        referenceIcon = (ImageView) view.findViewById(R.id.referenceIcon);
        referenceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (referenceText.getVisibility() == View.VISIBLE) {
                    showReferenceField(true);
                } else {
                    showReferenceField(false);
                }
            }
        });
        referenceText = (TextView) view.findViewById(R.id.referenceTextView);
        referenceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReferenceField(true);
            }
        });
    }

    private void showEmailField(boolean show) {
        // Expands or collapses the email input, swapping the plus and minus icons and shifting the
        // icon padding. Collapsing turns CHANGED into CHANGED_HIDDEN and expanding turns it back,
        // so an edit still counts in hasAnyFieldChanged.
        if (show) {
            // Transforms email plus icon to minus icon.
            emailText.setVisibility(View.GONE);
            emailTextContainer.setVisibility(View.VISIBLE);
            increaseImageViewTopPadding(emailIcon);
            if (isEmailFieldValid()) {
                emailMessage.setVisibility(View.VISIBLE);
            } else {
                emailWarning.setVisibility(View.VISIBLE);
            }

            emailIcon.setImageResource(R.drawable.ic_minus);

            if (emailFieldState == FieldState.CHANGED_HIDDEN) {
                emailFieldState = FieldState.CHANGED;
            }

        } else {
            hideKeyboard();

            // Transforms email minus icon to plus icon.
            emailText.setVisibility(View.VISIBLE);
            emailTextContainer.setVisibility(View.GONE);
            decreaseImageViewTopPadding(emailIcon);
            emailWarning.setVisibility(View.GONE);
            emailMessage.setVisibility(View.GONE);
            emailIcon.setImageResource(R.drawable.ic_plus);

            if (emailFieldState == FieldState.CHANGED) {
                emailFieldState = FieldState.CHANGED_HIDDEN;
            }
        }
    }

    private boolean isEmailFieldValid() {

        // Valid when the input is collapsed, empty, or a well-formed address; a collapsed email is
        // also sent as null in the payment details.
        return emailTextContainer.getVisibility() == View.GONE || emailField.getText().length() == 0 || Utils.isEmailCorrect(emailField.getText());

    }

    private void showReferenceField(boolean show) {
        // Mirrors showEmailField for the reference: the icon, the padding and the
        // CHANGED/CHANGED_HIDDEN swap.
        if (show) {
            referenceText.setVisibility(View.GONE);
            referenceField.setVisibility(View.VISIBLE);
            increaseImageViewTopPadding(referenceIcon);
            referenceIcon.setImageResource(R.drawable.ic_minus);

            if (referenceFieldState == FieldState.CHANGED_HIDDEN) {
                referenceFieldState = FieldState.CHANGED;
            }
        } else {
            hideKeyboard();
            referenceText.setVisibility(View.VISIBLE);
            referenceField.setVisibility(View.GONE);
            decreaseImageViewTopPadding(referenceIcon);
            referenceIcon.setImageResource(R.drawable.ic_plus);

            if (referenceFieldState == FieldState.CHANGED) {
                referenceFieldState = FieldState.CHANGED_HIDDEN;
            }
        }
    }

    @Override
    public void onFieldValueChanged() {
        // Value edits re-check the bank fields against the user's own account before refreshing
        // the preview button; focus changes only refresh the button.
        checkIfNotPayingSelf();
        valueOrFocusChanged();
    }

    @Override
    public void onFocusChanged() {
        valueOrFocusChanged();
    }

    /**
     * Starts a new recipient, keeping the entered name and showing all fields.
     */
    private void addContact() {
        // Read before clearFields wipes it and written back afterwards, so the typed name becomes
        // the new recipient's name.
        final String enteredName = nameField.getText();
        clearFields();

        nameField.setText(enteredName);

        state(STATE.FULL);
    }

    /**
     * Handles the contact selection from the dropdown that shows up with the search results
     *
     * @return false if the contact's currency is not supported
     */
    private boolean selectContact(Contact contact, boolean hasSelectedContactFromSpinner) {
        // Set first so that choosedCurrency below finds this contact's saved payment.
        paymentDetails.setChosenContact(contact);
        savingDetails = false;
        clearFields();
        PaymentActivity paymentActivity = getPaymentActivity();

        // A null contact, or a detached fragment, only resets the currency to GBP.
        if (contact == null || paymentActivity == null) {
            choosedCurrency(DEFAULT_CURRENCY);
        } else {
            nameField.setText(contact.getDisplayName());
            // Fields are filled before the currency is applied; choosedCurrency then rebuilds the
            // bank fields from this contact's saved payment.
            populateFields(contact);
            final ContactPayment contactPayment = contact.getContactPayment();
            if (contactPayment != null) {
                paymentActivity.setContactState(PaymentActivity.ContactState.NOT_CHANGED);
                nameField.fillField(contact,
                        contactAdapter.getContactsByLookupKey(contact.getLookupKey()));

                // If currency is not supported, don't advance.
                if (!choosedCurrency(contactPayment.getCurrency())) {
                    return false;
                }

                // With a supported currency, the account details collapse into COMPLETE when both
                // bank fields are valid, and stay open in EDIT otherwise.
                showAccountDetailsState();

                showError();
            } else {
                // Without a saved payment the contact still needs an account. A pick through the
                // name field's listener also adds the contact to its own list of alternatives; a
                // pick from the search list only sets the state.
                if (hasSelectedContactFromSpinner) {
                    final ArrayList<Contact> contacts = contactAdapter.getContactsByLookupKey(contact.getLookupKey());
                    contacts.add(contact);
                    nameField.fillField(contact, contacts);
                    paymentActivity.setContactState(PaymentActivity.ContactState.ADD_ACCOUNT);
                } else {
                    paymentActivity.setContactState(PaymentActivity.ContactState.ADD_ACCOUNT_LISTVIEW);
                }
                state(STATE.FULL);

                choosedCurrency(DEFAULT_CURRENCY);
            }
        }
        // Filling the fields above fired their watchers; clearing the flags after all of them
        // makes a newly selected contact count as unchanged.
        emailFieldState = FieldState.NOT_CHANGED;
        amountFieldState = FieldState.NOT_CHANGED;
        referenceFieldState = FieldState.NOT_CHANGED;
        hasUserEditedAccountDetails = false;

        // Stored again after the field and state updates, so the chosen contact is this one
        // whenever true is returned.
        paymentDetails.setChosenContact(contact);

        return true;
    }

    private void editContact(Contact contact) {
        // If currency is not supported, don't advance.
        if (selectContact(contact, false)) {
            // EDIT shows the account details together with the delete button.
            state(STATE.EDIT);
        }
    }

    private void populateFields(Contact contact) {
        // A contact without a saved payment gives only its device email. With a saved payment, the
        // saved email is used unless it is empty and the device email is not; then the reference
        // and any positive amount are filled.
        if (contact.getContactPayment() == null) {
            if (!TextUtils.isEmpty(contact.getEmail())) {
                emailField.setText(contact.getEmail());
            }
        } else {
            ContactPayment contactPayment = contact.getContactPayment();

            if (TextUtils.isEmpty(contactPayment.getEmail()) && !TextUtils.isEmpty(contact.getEmail())) {
                emailField.setText(contact.getEmail());
            } else {
                emailField.setText(contactPayment.getEmail());
            }

            referenceField.setText(contactPayment.getReference());

            if (contactPayment.getAmountValue() > 0.0) {
                amountFieldsLayoutView.setAmount(contactPayment.getAmount());
            }

            emailFieldState = FieldState.NOT_CHANGED;
            amountFieldState = FieldState.NOT_CHANGED;
            referenceFieldState = FieldState.NOT_CHANGED;
            hasUserEditedAccountDetails = false;
        }
    }

    private void valueOrFocusChanged() {
        // Central gate for the preview button, run after every value or focus change.
        checkIfNotPayingSelf();

        if (areAllFieldsValid()) {
            previewButton.setEnabled();
        } else {
            previewButton.setDisabled();
        }
    }

    /**
     * Hides the valid icons of the bank fields when they match the user's own account,
     * otherwise shows them for the fields that are valid.
     */
    private void checkIfNotPayingSelf() {
        if (isPayingSelf()) {
            bankField1.hideValidIcon();
            bankField2.hideValidIcon();
        } else {
            if (bankField1.isValid()) {
                bankField1.showValidIcon();
            }
            if (bankField2.isValid()) {
                bankField2.showValidIcon();
            }
        }
    }

    /**
     * Returns whether the user is trying to pay himself or not.
     */
    private boolean isPayingSelf() {
        // && binds tighter than ||, so this is true when no account is loaded, or when both sort
        // code and account number match the account. A matching sort code with a different account
        // number gives false.
        return account == null || bankField1.getText().equals(account.getSortCode()) && bankField2.getText().equals(account.getAccountNumber());
    }

    /**
     * @param contactPayment Contact entity of the chosen contact.
     * @return The payment details updated from the fields on this screen.
     */
    public NewPaymentDetails updatePaymentDetails(ContactPayment contactPayment) {
        // Same conversion type that getConversionRate sends.
        paymentDetails.setConversionType("sell");

        paymentDetails.setReceiverName(nameField.getText());

        paymentDetails.setAmount(String.valueOf(amountFieldsLayoutView.getAmountValue()));

        // Cleared first so only the values written by the current bank fields remain; each field
        // writes its own part.
        paymentDetails.emptyAccountDetails();
        bankField1.getValueForNewPaymentDetails(paymentDetails);
        bankField2.getValueForNewPaymentDetails(paymentDetails);

        // A collapsed reference or email is sent as null even if text was typed into it.
        if (referenceField.getVisibility() == View.VISIBLE) {
            paymentDetails.setReference(referenceField.getText());
        } else {
            paymentDetails.setReference(null);
        }

        if (emailTextContainer.getVisibility() == View.VISIBLE) {
            paymentDetails.setReceiverEmail(emailField.getText());
        } else {
            paymentDetails.setReceiverEmail(null);
        }

        // The chosen contact carries the id and payment record produced by the save, and travels
        // with paymentDetails to the preview step.
        if (paymentDetails.getChosenContact() != null) {
            paymentDetails.getChosenContact().setContactId(contactPayment.getContactId());
            paymentDetails.getChosenContact().setContactPayment(contactPayment);
        }

        // The spinner's current item decides the target currency; when no Currency item is
        // selected, the previous value stays.
        if (currencySpinner != null && currencySpinner.getSelectedItem() != null && currencySpinner.getSelectedItem() instanceof Currency) {
            final String currencyCodeTo = ((Currency) currencySpinner.getSelectedItem()).getCode();
            paymentDetails.setCurrencyTo(currencyCodeTo);
        }

        return paymentDetails;
    }

    private void populatePaymentDetails(boolean isKeepAccountDetailsOpened) {
        // Restores a form from the passed-in details: the currency comes from the saved contact or
        // is GBP, then the amount if positive, the reference and the email, then either the saved
        // contact with its account details or a plain name in FULL.
        final Contact chosenContact = paymentDetails.getChosenContact();

        if (chosenContact != null && chosenContact.getContactPayment() != null) {
            choosedCurrency(chosenContact.getContactPayment().getCurrency());
        } else {
            choosedCurrency(DEFAULT_CURRENCY);
        }

        if (paymentDetails.getAmountValue() > 0.0) {
            amountFieldsLayoutView.setAmount(paymentDetails.getAmount());
        }

        referenceField.setText(paymentDetails.getReference());

        // The device email is used only when no receiver email was stored.
        if (chosenContact != null && !TextUtils.isEmpty(chosenContact.getEmail()) &&
                TextUtils.isEmpty(paymentDetails.getReceiverEmail())) {
            emailField.setText(chosenContact.getEmail());

        } else {
            emailField.setText(paymentDetails.getReceiverEmail());
        }

        // A contact with a saved payment id is shown collapsed or full. The name field is filled
        // now and again by contactsReady, signalled through waitingContactAdapter, once device
        // contacts arrive.
        if (chosenContact != null && chosenContact.getContactPayment() != null && chosenContact.getContactPayment().getContactId() != 0) {
            nameField.fillField(chosenContact, contactAdapter.getContactsByLookupKey(chosenContact.getLookupKey()));
            if (isKeepAccountDetailsOpened) {
                state(STATE.FULL);
            } else {
                showAccountDetailsState();
            }
            waitingContactAdapter = true;
        } else {
            if (!TextUtils.isEmpty(paymentDetails.getReceiverName())) {
                nameField.setText(paymentDetails.getReceiverName());
                nameField.setSearchIconVisible(false);
                nameField.showValidIcon(true);
            }
            state(STATE.FULL);
        }

        // The bank fields were just filled, so their valid icons are recomputed; the change flags
        // are then cleared because restored values are not user edits.
        checkIfNotPayingSelf();
        emailFieldState = FieldState.NOT_CHANGED;
        amountFieldState = FieldState.NOT_CHANGED;
        referenceFieldState = FieldState.NOT_CHANGED;
        hasUserEditedAccountDetails = false;
    }

    @Nullable
    private PaymentActivity getPaymentActivity() {
        // The cast assumes the host is a PaymentActivity; the result is null when detached.
        return (PaymentActivity) getActivity();
    }

    private void startPayment(final int requestNr) {
        // Posts the start-payment call on delayApiCall after the delay the activity gives for this
        // attempt number, so onDestroyView can cancel it.
        final PaymentActivity paymentActivity = getPaymentActivity();
        if (paymentActivity != null) {
            delayApiCall.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPaymentCall(requestNr);
                }
            }, paymentActivity.addDelay(requestNr));
        }
    }

    private void startPaymentCall(final int requestNr) {
        final PaymentActivity activity = getPaymentActivity();
        if (activity != null) {
            activity.getPaymentManager().startPayment(new PaymentManager.StartPaymentCallback() {
                @Override
                public void onSuccess(@NonNull StartPaymentResponse response) {

                    // Puts the saved contact payments into the search adapter and clears the
                    // change flags, so a reload ends with an unchanged form.
                    contactAdapter.setContactPayments(response.getContactPayments());

                    emailFieldState = FieldState.NOT_CHANGED;
                    amountFieldState = FieldState.NOT_CHANGED;
                    referenceFieldState = FieldState.NOT_CHANGED;
                    hasUserEditedAccountDetails = false;
                }

                @Override
                public void onError(@NonNull QuaritecApiCall.BaseResponse response) {
                    final PaymentActivity paymentActivity = getPaymentActivity();
                    if (paymentActivity != null) {
                        // 601 hands over to the blocked screen; any other code shows
                        // ErrorMessageHelper's message, with toast type 1 for codes 18 and 401 and
                        // 3 for the rest.
                        switch (response.getMessage()) {
                            case 601:
                                paymentActivity.openBlockedActivity(601);
                                break;
                            default:
                                int type = response.getMessage() != 18
                                        && response.getMessage() != 401 ? 3 : 1;
                                QuaritecToast.showToast(paymentActivity,
                                        ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), paymentActivity),
                                        Toast.LENGTH_LONG, type);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Retries with the next attempt number; numbering from 1 gives at most five
                    // tries, after which a failure is silent.
                    if (requestNr < 5) {
                        startPayment(requestNr + 1);
                    }
                }
            });
        }
    }

    private void hideKeyboard() {
        // Hides the soft keyboard from whichever view has focus; does nothing when no view has
        // focus or the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //noinspection ConstantConditions
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Clears all the fields and puts the bank fields back to their normal state
     */
    private void clearFields() {
        nameField.clearField();
        bankField1.setText("");
        bankField2.setText("");
        amountFieldsLayoutView.clearValue();
        referenceField.setText("");
        emailField.setText("");

        bankField1.setToNormalState();
        bankField2.setToNormalState();
    }

    /**
     * Displays the initial state of the screen
     */
    private void showInitialState() {
        nameField.clearField();
        nameField.setDeleteImageViewVisible(false);
        amountFieldsLayoutView.setVisibility(View.VISIBLE);
        amountFieldsLayoutView.hideError();
        informationContainer.setVisibility(View.VISIBLE);
        autoCompleteListView.setVisibility(View.GONE);
        sortCodeAccountNumberContainer.setVisibility(View.GONE);
        sortCodeAccountNumberContainerArrow.setVisibility(View.GONE);
        referenceLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Hides some selected layouts for searching a contact
     */
    private void showSearchState() {
        nameField.setDeleteImageViewVisible(false);
        amountFieldsLayoutView.setVisibility(View.GONE);
        amountFieldsLayoutView.hideError();
        informationContainer.setVisibility(View.GONE);
        autoCompleteListView.setVisibility(View.VISIBLE);
        sortCodeAccountNumberContainer.setVisibility(View.GONE);
        sortCodeAccountNumberContainerArrow.setVisibility(View.GONE);
        referenceLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Displays all fields including the account details, without the delete button
     */
    private void showFullState() {
        nameField.setDeleteImageViewVisible(true);
        amountFieldsLayoutView.setVisibility(View.VISIBLE);
        informationContainer.setVisibility(View.GONE);
        autoCompleteListView.setVisibility(View.GONE);
        sortCodeAccountNumberContainer.setVisibility(View.VISIBLE);
        sortCodeAccountNumberContainerArrow.setVisibility(View.VISIBLE);
        referenceLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Like FULL, but with the sort code and account number collapsed; showAccountDetailsState
     * picks it when both bank fields are valid.
     */
    private void showCompleteState() {
        nameField.setDeleteImageViewVisible(true);
        amountFieldsLayoutView.setVisibility(View.VISIBLE);
        informationContainer.setVisibility(View.GONE);
        autoCompleteListView.setVisibility(View.GONE);
        sortCodeAccountNumberContainer.setVisibility(View.GONE);
        sortCodeAccountNumberContainerArrow.setVisibility(View.GONE);
        referenceLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
    }

    private void showEditState() {
        // FULL plus the delete button, for editing a saved contact.
        nameField.setDeleteImageViewVisible(true);
        amountFieldsLayoutView.setVisibility(View.VISIBLE);
        informationContainer.setVisibility(View.GONE);
        autoCompleteListView.setVisibility(View.GONE);
        sortCodeAccountNumberContainer.setVisibility(View.VISIBLE);
        sortCodeAccountNumberContainerArrow.setVisibility(View.VISIBLE);
        referenceLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    private void showAccountDetailsState() {
        // Collapses the account details when both bank fields are valid, otherwise shows them for editing.
        if (bankField2.isValid() && bankField1.isValid()) {
            state(STATE.COMPLETE);
        } else {
            state(STATE.EDIT);
        }
    }

    /**
     * Returns a ContactPayment with all details on this screen. When no contact is chosen, a new contact
     * is created unless withoutNewAccountCreation is true.
     *
     * @param withoutNewAccountCreation Whether to skip (true) or allow (false) creating a new contact
     * @return The contact payment built from the fields on this screen.
     */
    public ContactPayment getContact(boolean withoutNewAccountCreation) {
        final ContactPayment contactPayment = new ContactPayment();
        if (TextUtils.isEmpty(String.valueOf(amountFieldsLayoutView.getAmountValue()))) {
            contactPayment.setAmount("0");
        } else {
            contactPayment.setAmount(String.valueOf(amountFieldsLayoutView.getAmountValue()));
        }

        contactPayment.setName(nameField.getText());

        // Uses the spinner position once the currency adapter exists; before that, the stored
        // target currency is used.
        if (currencyAdapter != null && currencyAdapter.getCurrencies() != null) {
            final String currencyCode = currencyAdapter.getItem(currencySpinner.getSelectedItemPosition()).getCode();
            contactPayment.setCurrency(currencyCode);
        } else {
            contactPayment.setCurrency(paymentDetails.getCurrencyTo());
        }

        // Each bank field writes its own value into the record, so which properties are set
        // depends on the fields built for the current currency.
        bankField1.getValueContactPayment(contactPayment);
        bankField2.getValueContactPayment(contactPayment);

        if (referenceField.getVisibility() == View.VISIBLE) {
            contactPayment.setReference(referenceField.getText());
        } else {
            contactPayment.setReference(null);
        }

        if (emailTextContainer.getVisibility() == View.VISIBLE) {
            contactPayment.setEmail(emailField.getText());
        } else {
            contactPayment.setEmail(null);
        }

        final Contact chosenContact = paymentDetails.getChosenContact();

        final PaymentActivity paymentActivity = getPaymentActivity();
        // A chosen contact links the record by name, lookup key and phone, plus its server id when
        // it has a saved payment. With no contact and creation allowed, a new device contact is
        // made, becomes the chosen contact, and sets NEW_RECIPIENT.
        if (chosenContact != null) {
            contactPayment.setDisplayNamePrimary(chosenContact.getDisplayName());
            contactPayment.setLookupKey(chosenContact.getLookupKey());
            contactPayment.setMobileNumber(chosenContact.getPhoneNumber());

            if (chosenContact.getContactPayment() != null) {
                contactPayment.setContactId(chosenContact.getContactPayment().getContactId());
            }

        } else if (!withoutNewAccountCreation && paymentActivity != null) {
            // Add new contact.
            Contact contact = paymentActivity.createNewContact(contactPayment);
            if (contact != null) {
                contactPayment.setDisplayNamePrimary(contact.getDisplayName());
                contactPayment.setLookupKey(contact.getLookupKey());

                contact.setContactPayment(contactPayment);
                paymentDetails.setChosenContact(contact);
                paymentActivity.setContactState(PaymentActivity.ContactState.NEW_RECIPIENT);
            }
        }

        // ADD_ACCOUNT_LISTVIEW with edited bank fields becomes ADD_ACCOUNT; NOT_CHANGED becomes
        // UPDATED when the bank fields were edited and UPDATE_NO_TOAST otherwise; any other state
        // is left as it is.
        if (paymentActivity != null) {
            if (paymentActivity.getContactState() == PaymentActivity.ContactState.ADD_ACCOUNT_LISTVIEW && hasUserEditedAccountDetails) {
                paymentActivity.setContactState(PaymentActivity.ContactState.ADD_ACCOUNT);

            } else if (paymentActivity.getContactState() == PaymentActivity.ContactState.NOT_CHANGED && hasUserEditedAccountDetails) {
                paymentActivity.setContactState(PaymentActivity.ContactState.UPDATED);

            } else if (paymentActivity.getContactState() == PaymentActivity.ContactState.NOT_CHANGED) {
                paymentActivity.setContactState(PaymentActivity.ContactState.UPDATE_NO_TOAST);
            }

        }

        return contactPayment;
    }

    private void increaseImageViewTopPadding(View imageView) {
        // Adds 5dp to the top padding, or 20dp for the email icon; decreaseImageViewTopPadding
        // subtracts the same amount, so show and hide must alternate to return to the original
        // padding.
        int paddingBottom = imageView.getPaddingBottom();
        int paddingLeft = imageView.getPaddingLeft();
        int paddingRight = imageView.getPaddingRight();
        int paddingTop = imageView.getPaddingTop() + (int) Utils.convertDpToPixel(5, imageView.getContext());

        // Email icon.
        if (imageView.getId() == R.id.emailIcon) {
            paddingTop = imageView.getPaddingTop() + (int) Utils.convertDpToPixel(20, imageView.getContext());
        }
        imageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void decreaseImageViewTopPadding(View imageView) {
        int paddingBottom = imageView.getPaddingBottom();
        int paddingLeft = imageView.getPaddingLeft();
        int paddingRight = imageView.getPaddingRight();
        int paddingTop = imageView.getPaddingTop() - (int) Utils.convertDpToPixel(5, imageView.getContext());

        // Email icon.
        if (imageView.getId() == R.id.emailIcon) {
            paddingTop = imageView.getPaddingTop() - (int) Utils.convertDpToPixel(20, imageView.getContext());
        }

        imageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void state(STATE state) {
        // Stored so the name field listeners can tell whether the form is in FULL.
        currentState = state;

        switch (state) {
            case INITIAL:
                showInitialState();
                break;
            case SEARCH:
                showSearchState();
                break;
            case FULL:
                showFullState();
                break;
            case COMPLETE:
                showCompleteState();
                break;
            case EDIT:
                showEditState();
                break;
            default:
                break;
        }

        // Every time the state changes, reset the field change states.
        emailFieldState = FieldState.NOT_CHANGED;
        amountFieldState = FieldState.NOT_CHANGED;
        referenceFieldState = FieldState.NOT_CHANGED;
        hasUserEditedAccountDetails = false;
    }

    @Override
    public boolean onBackPressed() {
        // Handles the back press only while the suggestion list is visible, returning to INITIAL;
        // otherwise returns false so the press is handled elsewhere.
        if (autoCompleteListView.getVisibility() == View.VISIBLE) {
            state(STATE.INITIAL);
            return true;
        }

        return false;
    }

    @Override
    public void contactAdded() {
        // Reloads contact payments after the activity reports an uploaded contact, starting again
        // at attempt 1.
        startPayment(1);
    }

    private void getAccountsData() {
        // Takes the cached account now, then refreshes it. A refreshed account updates the amount
        // view, and an IllegalStateException from getFirstAccount is only logged. On an API error,
        // 601 opens the blocked screen and any other code shows a toast only when it is a
        // session-expired code; unknown errors are ignored.
        final AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();

        if (accountsDataManager.getAccountsData() != null) {
            account = accountsDataManager.getAccountsData().getFirstAccount();
        }

        accountsDataManager.loadAccountsData(new AccountsDataManager.AccountsDataListener() {
            @Override
            public void onSuccess(AccountsData accountsData) {
                try {
                    account = accountsDataManager.getAccountsData().getFirstAccount();
                    amountFieldsLayoutView.setAccount(account);
                } catch (IllegalStateException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                final PaymentActivity paymentActivity = getPaymentActivity();
                if (paymentActivity != null) {
                    switch (response.getMessage()) {
                        case 601:
                            paymentActivity.openBlockedActivity(601);
                            break;
                        default:
                            if (ErrorMessageHelper.isSessionExpiredError(response.getMessage())) {
                                QuaritecToast.showToast(paymentActivity,
                                        ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), paymentActivity),
                                        Toast.LENGTH_SHORT, QuaritecToast.NORMAL);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
            }
        });
    }

    private void loadPaymentArrivalTime(final NewPaymentDetails newPaymentDetails, final ConversionRate conversionRate, final int requestNr) {
        // Posts one receiver-verification attempt on delayApiCall after the activity's delay for
        // this attempt number; the rate is passed through unchanged.
        if (getPaymentActivity() != null) {
            delayApiCall.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPaymentArrivalTime(newPaymentDetails, conversionRate, requestNr);
                }
            }, getPaymentActivity().addDelay(requestNr));
        }
    }

    /**
     * Verifies the payment receiver and, on success, shows the following screen for reviewing the payment.
     *
     * @param newPaymentDetails The payment details to verify.
     */
    private void getPaymentArrivalTime(final NewPaymentDetails newPaymentDetails, final ConversionRate conversionRate, final int requestNr) {
        final PaymentActivity paymentActivity = getPaymentActivity();
        if (paymentActivity != null) {
            paymentActivity.getPaymentManager().verifyPaymentReceiver(newPaymentDetails, new PaymentManager.VerifyPaymentReceiverListener() {
                @Override
                public void onSuccess(@NonNull final VerifyPaymentReceiverResponse response) {
                    // On success the preview opens and these details become the activity's last
                    // payment details; the loading state is not turned off here.
                    if (getPaymentActivity() != null) {
                        getPaymentActivity().openPreviewPaymentFragment(newPaymentDetails, response, conversionRate);
                        getPaymentActivity().setLastPaymentDetails(newPaymentDetails);
                    }
                }

                @Override
                public void onApiError(@NonNull VerifyPaymentReceiverResponse response) {
                    final PaymentActivity activity = getPaymentActivity();

                    if (activity != null) {
                        // Codes 40 and 48 mark the bank fields and open FULL for correction, 54
                        // shows a generic retry toast, 601 opens the blocked screen, and any other
                        // code shows a toast only when it is a session-expired code. Loading stops
                        // in every case.
                        switch (response.getMessage()) {
                            case 40:
                                bankField2.showError(getResources().getString(R.string.a20_account_number_or_sort_code_invalid));
                                state(STATE.FULL);
                                break;
                            case 48:
                                sortCodeNotExistError();
                                state(STATE.FULL);
                                break;
                            case 54:
                                QuaritecToast.showToast(activity,
                                        getString(R.string.something_went_wrong_please_try_again),
                                        Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                                break;
                            case 601:
                                activity.openBlockedActivity(601);
                                break;
                            default:
                                if (ErrorMessageHelper.isSessionExpiredError(response.getMessage())) {
                                    QuaritecToast.showToast(activity,
                                            ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), activity),
                                            Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                                }
                                break;
                        }
                        previewButton.showLoading(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    final FragmentActivity activity = getActivity();

                    if (activity != null) {
                        // Failures retry until five attempts have run. After the fifth, an error
                        // toast is shown, an unknown-error event naming this activity and the
                        // verify endpoint is tracked, and loading stops.
                        if (requestNr < 5) {
                            A20EnterPaymentDetailsFragment.this.loadPaymentArrivalTime(newPaymentDetails, conversionRate, requestNr + 1);
                        } else {
                            QuaritecToast.showToast(activity,
                                    getString(R.string.a20_payment_error),
                                    Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);

                            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, activity.getClass().getSimpleName()),
                                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/payment/verify-payment-receiver"));

                            previewButton.showLoading(false);
                        }
                    }
                }
            });
        }
    }

    private void sortCodeNotExistError() {
        // Puts the not-found message on the first bank field, the one isPayingSelf compares with
        // the account's sort code.
        bankField1.setErrorText(getString(R.string.a20_sort_code_not_found_error));
        bankField1.setToErrorState();
    }

    private void deleteContact(final Dialog dialog, final Contact contact) {
        // The screen changes before the server call: the contact is replaced by a bare Contact
        // with the same lookup key and name but no payment record, removed from the adapter, and
        // listed again in the name field next to the other contacts with that key; then FULL
        // opens.
        clearFields();

        final Contact newContact = new Contact(contact.getLookupKey(), contact.getDisplayName());
        paymentDetails.setChosenContact(newContact);
        contactAdapter.removeContactById(contact);
        final ArrayList<Contact> contacts = contactAdapter.getContactsByLookupKey(newContact.getLookupKey());
        contacts.add(newContact);
        nameField.fillField(newContact, contacts);
        dialog.dismiss();
        state(STATE.FULL);

        // The toast text is built now from the first word of the saved name, while the fragment is
        // attached and its resources are available; the callbacks only show it. A successful
        // removal reloads the contact payments.
        String firstName = contact.getContactPayment().getName();
        if (firstName != null) {
            firstName = firstName.split(" ")[0];
        }
        final String message = getResources().getString(R.string.firstname_could_not_delete, firstName);

        final PaymentActivity paymentActivity = getPaymentActivity();
        if (paymentActivity != null) {
            paymentActivity.makeRemoveContactPaymentCall(contact, new ContactRequestManager.RemoveContactCallback() {
                @Override
                public void onSuccess() {
                    startPayment(1);
                }

                @Override
                public void onError(@NonNull QuaritecApiCall.BaseResponse response) {
                    QuaritecToast.showToast(getActivity(), message, Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    QuaritecToast.showToast(getActivity(), message, Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                }
            });
        }
    }

    /**
     * Shows a dialog to allow the user to delete the current contact entity
     */
    private void showDeleteContactDialog() {
        final Contact contact = paymentDetails.getChosenContact();
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        // The title uses the contact's first name, and the message includes the account number
        // read from the second bank field.
        dialog.setTitle(getResources().getString(R.string.a20_delete_account, contact.getFirstName()));
        String accountNumber = bankField2.getText();
        if (accountNumber != null) {
            dialog.setMessage(getResources().getString(R.string.a20_delete_account_explanation, accountNumber));
        } else {
            dialog.setMessage(getResources().getString(R.string.a20_delete_account_explanation_without_account_number));
        }
        dialog.setPositiveButtonText(getResources().getString(R.string.delete));
        dialog.setNegativeButtonText(getResources().getString(R.string.keep));

        dialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                deleteContact(dialog, contact);
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private boolean choosedCurrency(String currencyCode) {

        // Applies a currency to the whole form; returns false only when currencyAdapter exists and
        // lacks the code. With GBP and EUR in the adapter, "USD" shows the unavailable toast,
        // resets the form to GBP and INITIAL, and returns false; "EUR" stores the EUR Currency,
        // rebuilds both bank fields for EUR and selects it in the spinner.
        Log.d(TAG, "choosedCurrency, currencyCode: " + currencyCode);
        if (currencyAdapter != null) {
            final int currencyPosition = currencyAdapter.getCurrencyPosition(currencyCode);
            if (currencyPosition >= 0) {
                currency = currencyAdapter.getItem(currencyPosition);

            } else {
                // Cannot load that currency.
                cannotLoadThatCurrency(currencyCode);
                return false;
            }
        }

        // Update the currency of the chosen contact's payment.
        ContactPayment contactPayment = null;

        if (paymentDetails != null && paymentDetails.getChosenContact() != null) {
            contactPayment = paymentDetails.getChosenContact().getContactPayment();
            if (contactPayment != null) {
                contactPayment.setCurrency(currencyCode);
            }
        }

        // Modifies validators.
        bankField1.hideWarning();
        bankField2.hideWarning();
        amountFieldsLayoutView.hideError();

        // Snapshot taken before the helper calls, which receive bankFieldTextWatcher; it is used
        // below only to restore a false value.
        final boolean hasUserEditedAccountDetailsTemp = hasUserEditedAccountDetails;

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // Given the chosen contact's saved payment and the code, the helper returns the field
            // to use from now on, which replaces the stored one; code after this call must read
            // the fields again instead of holding earlier references.
            bankField1 = paymentFieldHelper.getBankField1(activity, contactPayment, currencyCode, bankField1, bankFieldTextWatcher);
            bankField2 = paymentFieldHelper.getBankField2(activity, contactPayment, currencyCode, bankField2, bankFieldTextWatcher);
        }

        if (!hasUserEditedAccountDetailsTemp) {
            // Rebuilding the bank fields may mark the account details as edited.
            // Reset to false if it was false before.
            hasUserEditedAccountDetails = false;
        }

        // With a resolved Currency the amount view uses it and loading stops; with none yet, as
        // before the adapter exists, only the code is set.
        paymentInfoView.setCurrency(currency);
        if (currency != null) {
            amountFieldsLayoutView.setCurrency(currency);
            previewButton.showLoading(false);

        } else {
            amountFieldsLayoutView.setCurrencyCode(currencyCode);
            if (currencyCode != null && !currencyCode.equals(DEFAULT_CURRENCY)) {
                // Only when currency is non GBP, loading state is shown while the currency is not known.
                previewButton.showLoading(true);
            }
        }

        // Show currency in spinner.
        if (currencyCode != null && !currencyCode.equals(DEFAULT_CURRENCY)) {
            // Non-GBP codes select their own entry; GBP and null select the GBP entry. Nothing is
            // selected while the adapter does not exist.
            if (currencyAdapter != null) {
                currencySpinner.setSelection(currencyAdapter.getCurrencyPosition(currencyCode));
            }
        } else {
            if (currencyAdapter != null) {
                currencySpinner.setSelection(currencyAdapter.getCurrencyPosition(DEFAULT_CURRENCY));
            }
        }

        // Validate without displaying errors.
        validateWithoutErrorMessages();
        return true;
    }

    private void validateWithoutErrorMessages() {
        // Refreshes the fields' valid state after the rebuild without showing messages, so
        // switching currency does not put errors on fields the user has not touched.
        bankField1.validateWithoutErrorMessage();
        bankField2.validateWithoutErrorMessage();
        referenceField.validateWithoutErrorMessage();
        emailField.validateWithoutErrorMessage();
    }

    private void populateCurrencySpinner() {
        // Does nothing when no currencies came with the arguments, which leaves currencyAdapter
        // null.
        if (currencies != null) {
            ArrayList<Currency> filteredCurrencies = new ArrayList<>();
            for (Currency currency : currencies) {
                // Only GBP and EUR are offered.
                if (currency.getCode().equals("GBP") || currency.getCode().equals("EUR")) {
                    filteredCurrencies.add(currency);
                }
            }
            currencyAdapter = new CurrencyAdapter(getActivity(), filteredCurrencies);

            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // A Spinner reports a selection once after its adapter is set; that first callback
                // is skipped so only later picks call choosedCurrency, while the explicit call
                // below sets the starting currency.
                boolean initialySelected = false;

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.d(TAG, "onItemClicked, i: " + i);
                    if (initialySelected) {
                        choosedCurrency(currencyAdapter.getItem(i).getCode());
                    } else {
                        initialySelected = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            currencySpinner.setAdapter(currencyAdapter);

            // Reapplies the chosen contact's saved currency, or GBP when there is none.
            if (paymentDetails != null
                    && paymentDetails.getChosenContact() != null
                    && paymentDetails.getChosenContact().getContactPayment() != null) {
                choosedCurrency(paymentDetails.getChosenContact().getContactPayment().getCurrency());
            } else {
                choosedCurrency(DEFAULT_CURRENCY);
            }

            // Refreshes the preview button now that the currency and the bank fields are in place.
            valueOrFocusChanged();
        }
    }

    private void cannotLoadThatCurrency(String currencyCode) {
        // Called by choosedCurrency just before it returns false, so selectContact stops early and
        // the selection is abandoned.
        if (getActivity() != null) {
            // Shows error message.
            QuaritecToast.showToast(getActivity(), getString(R.string.a20_currency_payments_are_unavailable, currencyCode), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
        }

        // Puts all fields to their inital state.
        paymentDetails.setChosenContact(null);
        choosedCurrency(DEFAULT_CURRENCY);
        clearFields();
        state(STATE.INITIAL);
        nameField.setSearchIconVisible(true);
        nameField.clearFocus();
    }

    /**
     * Handed to PaymentFieldHelper each time the bank fields are rebuilt. Any change marks the
     * account details as edited; afterTextChanged then re-runs the paying-self check and the
     * preview gate.
     */
    private TextWatcher bankFieldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hasUserEditedAccountDetails = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
            onFieldValueChanged();
        }
    };

    /**
     * Invoked directly through run() from initializeContactSearch rather than posted, so the
     * device contact load starts on the calling thread.
     */
    private Runnable getContactsAsync = new Runnable() {
        @Override
        public void run() {
            contactAdapter.getContactsFromDevice();
        }
    };

    /**
     * INITIAL shows the amount and the info panel; SEARCH shows only the name and the suggestion
     * list; FULL adds the account details, reference and email; COMPLETE hides the account details
     * again; EDIT is FULL with the delete button.
     */
    private enum STATE {
        INITIAL, SEARCH, FULL, COMPLETE, EDIT
    }

    /**
     * Used to know if email, reference or amount has changed; this influences on save disk icon.
     */
    private enum FieldState {
        NOT_CHANGED, CHANGED_HIDDEN, CHANGED
    }
}
