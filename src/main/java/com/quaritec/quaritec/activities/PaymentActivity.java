/*
 * Runs the payment flow on one content frame, moving from a spinner to the payment-details entry
 * screen and on to the review screen. The entry screen is built only after the currency list
 * loads. An incoming intent may carry an account number and Gson JSON payment details, and details
 * with a positive payment id first load their saved contact. The last payment details are kept as
 * JSON in shared preferences, restored on create and rewritten whenever they change. Contact saves
 * and currency loads retry through one shared Handler, which onPause clears before the activity
 * finishes. state.currentFragment records the page on screen, and back handling uses it to decide
 * what to do.
 */
package com.quaritec.quaritec.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.fragments.SpinnerFragment;
import com.quaritec.quaritec.fragments.main.A20EnterPaymentDetailsFragment;
import com.quaritec.quaritec.fragments.main.A21ReviewPaymentFragment;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.interfaces.ContactUploadListener;
import com.quaritec.quaritec.interfaces.OnBackPressed;
import com.quaritec.quaritec.managers.ContactManager;
import com.quaritec.quaritec.managers.ContactRequestManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.PaymentManager;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.newpayment.AddNewPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.ConversionRate;
import com.quaritec.quaritec.models.newpayment.GetAllCurrenciesResponse;
import com.quaritec.quaritec.models.newpayment.GetConversionRateRequest;
import com.quaritec.quaritec.models.newpayment.GetConversionRatesResponse;
import com.quaritec.quaritec.models.newpayment.GetPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.models.newpayment.VerifyPaymentReceiverResponse;
import com.quaritec.quaritec.models.phonecontact.Contact;
import com.quaritec.quaritec.utils.Utils;

public class PaymentActivity extends SessionExpirationDialogActivity implements SessionListener {

    /**
     * Its currentFragment must be set before each fragment transaction, because onBackPressed
     * switches on it.
     */
    private PaymentActivityState state;
    /**
     * Starts as NOT_CHANGED, and makeContactPaymentCall skips the backend in that state. It is
     * reset to NOT_CHANGED after each successful save. Only ADD_ACCOUNT and UPDATED pick a success
     * toast; any other changed value saves without a toast.
     */
    private ContactState contactState;
    /**
     * Told after each successful contact save, and set to null in onPause.
     */
    private ContactUploadListener contactUploadListener;
    /**
     * May be null, either on a first run or after it has been cleared with
     * setLastPaymentDetails(null).
     */
    private NewPaymentDetails lastPaymentDetails;
    private PaymentManager paymentManager;
    /**
     * One Handler serves both the contact-save and the currency retry chains, so
     * removeCallbacksAndMessages(null) in onPause cancels pending attempts of both.
     */
    private Handler delayApiCall = new Handler();
    /**
     * When true, back from the entry screen finishes through goBackToMainActivity instead of the
     * default back handling.
     */
    public boolean reloadAccountDataFromServer = false;

    public final static String TAG = PaymentActivity.class.getSimpleName();
    public final static String ACCOUNT_NUMBER = "account_number";
    /**
     * The value is expected to be a Gson JSON string of NewPaymentDetails.
     */
    public final static String PAYMENT_DETAILS = "payment_details";

    public enum ContactState {
        NEW_RECIPIENT,
        ADD_ACCOUNT,
        ADD_ACCOUNT_LISTVIEW,
        UPDATED,
        UPDATE_NO_TOAST,
        NOT_CHANGED
    }

    public ContactState getContactState() {
        return contactState;
    }

    public void setContactState(ContactState contactState) {
        this.contactState = contactState;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    public void setContactUploadListener(ContactUploadListener contactAddUpdateListener) {
        contactUploadListener = contactAddUpdateListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        makeStatusBarTransparent();
        // Must be created before openSpinnerFragment, which writes state.currentFragment.
        state = new PaymentActivityState();
        contactState = ContactState.NOT_CHANGED;

        paymentManager = new PaymentManager(this);
        paymentManager.setSessionListener(this);
        // The spinner stays up while the currencies, and possibly the contact, load.
        openSpinnerFragment();

        Intent intent = getIntent();
        if (intent.getStringExtra(ACCOUNT_NUMBER) != null) {
            paymentManager.setCurrentAccountNr(intent.getStringExtra(ACCOUNT_NUMBER));
        }
        // Restored before branching so that the no-extra path at the else branch can reopen the
        // saved details.
        restoreLastPaymentDetails();
        if (intent.getStringExtra(PAYMENT_DETAILS) != null) {
            // Gson can return null here, and null details fall to openPaymentEditFragment(null).
            NewPaymentDetails details = new Gson().fromJson(intent.getStringExtra(PAYMENT_DETAILS), NewPaymentDetails.class);
            // A positive id (for example 42) loads the payment's contact first, while 0 or a
            // negative id opens the entry screen at once.
            if (details != null && details.getPaymentId() > 0) {
                fetchContact(details);
            } else {
                openPaymentEditFragment(details);
            }
        } else {
            openPaymentEditFragment(lastPaymentDetails);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undoes the logout that onPause scheduled. Without an AUTHORIZATION key, the user is sent
        // to the launcher instead.
        Quaritec.getInstance().unScheduleLogout();
        if (!QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            finish();
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }

    public void openPreviewPaymentFragment(NewPaymentDetails paymentDetails, VerifyPaymentReceiverResponse paymentReceiverResponse, ConversionRate conversionRate) {
        // Marks the review page so that back presses are routed to the review fragment.
        state.currentFragment = Conf.PAGE.REVIEW_PAYMENT;
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.contentFrame, A21ReviewPaymentFragment.newInstance(paymentDetails, paymentReceiverResponse, conversionRate), A21ReviewPaymentFragment.TAG)
                .commit();
    }

    /**
     * The overloads fill in defaults: -1 for errorMessage and false for keeping the account
     * details open.
     */
    public void openPaymentEditFragment() {
        openPaymentEditFragment(lastPaymentDetails);
    }

    public void openPaymentEditFragment(NewPaymentDetails details) {
        openPaymentEditFragment(details, -1);
    }

    public void openPaymentEditFragment(NewPaymentDetails details, int errorMessage) {
        openPaymentEditFragment(details, false, errorMessage);
    }

    public void openPaymentEditFragment(NewPaymentDetails details, boolean isKeepAccountDetailsOpened) {
        openPaymentEditFragment(details, isKeepAccountDetailsOpened, -1);
    }

    public void openPaymentEditFragment(final NewPaymentDetails details, final boolean isKeepAccountDetailsOpened, final int errorMessage) {
        // Skips re-adding the spinner when it is already showing.
        if (state != null && state.currentFragment != Conf.PAGE.SPINNER_FRAGMENT) {
            openSpinnerFragment();
        }
        // The error paths are empty because getAllCurrencies itself shows a toast and leaves after
        // its last retry.
        getAllCurrencies(new QuaritecAPIManager.Callback<GetAllCurrenciesResponse>() {
            @Override
            public void onSuccess(@NonNull GetAllCurrenciesResponse result) {
                // The reply can arrive after the activity has finished (onPause finishes it), so
                // the transaction is skipped then.
                if (!isFinishing()) {
                    state.currentFragment = Conf.PAGE.ENTER_PAYMENT_DETAILS;
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.contentFrame, A20EnterPaymentDetailsFragment.newInstance(details, result.getCurrencies(), isKeepAccountDetailsOpened, errorMessage), A20EnterPaymentDetailsFragment.TAG)
                            .commit();
                }
            }

            @Override
            public void onError(@NonNull GetAllCurrenciesResponse result) {
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
            }
        });
    }

    public void openSpinnerFragment() {
        state.currentFragment = Conf.PAGE.SPINNER_FRAGMENT;
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.contentFrame, new SpinnerFragment(), SpinnerFragment.TAG)
                .commit();
    }

    /**
     * The error code is passed under the "error_code" extra. finish() keeps the user from
     * returning here.
     */
    public void openBlockedActivity(int errorCode) {
        Intent intent = new Intent(this, AccountBlockedActivity.class);
        intent.putExtra("error_code", errorCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void goBackToMainActivity() {
        finish();
    }

    /**
     * Persists at once. Gson writes null as "null", which restores as null, so passing null clears
     * the saved details.
     */
    public void setLastPaymentDetails(NewPaymentDetails details) {
        this.lastPaymentDetails = details;
        saveLastPaymentDetails();
    }

    private void saveLastPaymentDetails() {
        SharedPreferences preferences = getSharedPreferences("last_payment_details", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // One key, derived through Utils, is used both for saving and for restoring.
        String formattedName = Utils.getArgumentKeyWithQuaritecRef("last_payment_details");
        editor.putString(formattedName, new Gson().toJson(lastPaymentDetails));
        Log.w(TAG, "LastPaymentDetails saved");
        // apply() writes in the background, without blocking.
        editor.apply();
    }

    private void restoreLastPaymentDetails() {
        SharedPreferences sharedPreferences = getSharedPreferences("last_payment_details", Context.MODE_PRIVATE);
        String formattedName = Utils.getArgumentKeyWithQuaritecRef("last_payment_details");
        // When nothing is stored, the default null makes Gson return null.
        lastPaymentDetails = new Gson().fromJson(sharedPreferences.getString(formattedName, null), NewPaymentDetails.class);
    }

    /**
     * Leaving the foreground cancels pending retries, drops the upload listener, schedules logout
     * and ends the activity, so any save still waiting in the Handler is dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.w(TAG, "onPause");
        contactUploadListener = null;
        if (delayApiCall != null) {
            delayApiCall.removeCallbacksAndMessages(null);
        }
        Quaritec.getInstance().scheduleLogout();
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The fragment gets the back press first. The activity acts only when the fragment does
        // not implement OnBackPressed or returns false.
        if (!(fragment instanceof OnBackPressed) || !((OnBackPressed) fragment).onBackPressed()) {
            switch (state.currentFragment) {
                case ENTER_PAYMENT_DETAILS:
                    // Persists and uploads the entered contact, with a toast, before leaving the
                    // entry screen.
                    saveContactPayment(true);
                    if(reloadAccountDataFromServer) {
                        goBackToMainActivity();
                    } else{
                        super.onBackPressed();
                    }
                    break;
                case REVIEW_PAYMENT:
                    // Expects the review fragment to be attached under its tag while the state
                    // says REVIEW_PAYMENT.
                    A21ReviewPaymentFragment a21Fragment = (A21ReviewPaymentFragment) getSupportFragmentManager().findFragmentByTag(A21ReviewPaymentFragment.TAG);
                    a21Fragment.onBackPressed();
                    break;
                default:
                    // reach this point only if current fragment is the SpinnerFragment
                    super.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Holds the page marker that the fragment openers set.
     */
    private class PaymentActivityState {
        private Conf.PAGE currentFragment;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void makeStatusBarTransparent() {
        // Draws content under the status bar and makes the bar transparent, and only when Utils
        // reports Lollipop.
        if (Utils.isLollipop()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_bar));
        }
    }

    /**
     * Maps an attempt number to a wait in milliseconds: 1 gives 0, 2 and 3 give 3000, 4 gives 4000
     * and 5 gives 5000. Any other value, including the 0 used by getAllCurrencies, keeps the 3000
     * default.
     */
    public int addDelay(int requestNr) {
        int delay = 3000;
        switch (requestNr) {
            case 1:
                delay = 0;
                break;
            case 2:
                delay = 3000;
                break;
            case 3:
                delay = 3000;
                break;
            case 4:
                delay = 4000;
                break;
            case 5:
                delay = 5000;
                break;
        }
        return delay;
    }

    public void saveContactPayment(boolean showMessage) {
        // Expects the entry fragment to be attached under its tag.
        A20EnterPaymentDetailsFragment fragment = (A20EnterPaymentDetailsFragment) getSupportFragmentManager().findFragmentByTag(A20EnterPaymentDetailsFragment.TAG);
        // When the fragment cannot save a contact, the stored last details are cleared rather than
        // kept.
        if (fragment.canSaveContact()) {
            ContactPayment contactPayment = fragment.getContact(false);
            setLastPaymentDetails(fragment.updatePaymentDetails(contactPayment));
            saveContactPayment(contactPayment, showMessage, null);
        } else {
            setLastPaymentDetails(null);
        }
    }

    public void saveContactPayment(ContactPayment contactPayment, boolean showMessage, ContactRequestManager.AddNewContactCallback listener) {
        // The chain starts at attempt 1, so the first call is posted with no delay.
        saveContactPaymentWithDelay(contactPayment, showMessage, 1, listener);
    }

    private void saveContactPaymentWithDelay(final ContactPayment contactPayment, final boolean showMessage, final int counter,
                                             final ContactRequestManager.AddNewContactCallback listener) {
        // Each attempt goes through the Handler, so onPause can cancel it.
        delayApiCall.postDelayed(new Runnable() {
            @Override
            public void run() {
                makeContactPaymentCall(contactPayment, showMessage, counter, listener);

            }
        }, addDelay(counter));
    }

    private void makeContactPaymentCall(final ContactPayment contactPayment, final boolean showMessage, final int requestCounter,
                                        final ContactRequestManager.AddNewContactCallback listener) {
        // Needs a lookup key, a primary display name and a non-blank name. If any is missing, or
        // the state is NOT_CHANGED, nothing is sent and the listener is never called.
        if (contactPayment != null && contactPayment.getLookupKey() != null && contactPayment.getDisplayNamePrimary() != null && !Utils.isBlankStr(contactPayment.getName())) {
            if (contactState == ContactState.NOT_CHANGED) {
                Log.w(TAG, "Contact info was not changed, will not make call to back end");
            } else {
                Quaritec.getInstance().getContactRequestManager().addNewContactPayment(contactPayment, paymentManager.getCurrentAccountNr(),
                        new ContactRequestManager.AddNewContactCallback() {
                            @Override
                            public void onSuccess(@NonNull AddNewPaymentContactResponse response) {
                                // The server-assigned id is stored on the contact payment before
                                // it is copied into the persisted details.
                                contactPayment.setContactId(response.getContactId());
                                addContactPaymentToLastPaymentDetails(contactPayment);

                                // notify the registered listener that the contact was saved
                                if (contactUploadListener != null) {
                                    contactUploadListener.contactAdded();
                                }

                                if (!TextUtils.isEmpty(contactPayment.getName()) && showMessage) {
                                    // The first name is the text before the first space, so "Ann
                                    // Lee" gives "Ann".
                                    String firstName = contactPayment.getName().split(" ")[0];
                                    if (contactState == ContactState.ADD_ACCOUNT) {
                                        String message = PaymentActivity.this.getResources().getString(R.string.firstname_account_details_saved, firstName);
                                        QuaritecToast.showToast(PaymentActivity.this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL, getContactSavedYoffset());
                                    } else if (contactState == ContactState.UPDATED) {
                                        String message = PaymentActivity.this.getResources().getString(R.string.firstname_details_updated, firstName);
                                        QuaritecToast.showToast(PaymentActivity.this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL, getContactSavedYoffset());
                                    }
                                }
                                // Resetting here means a later save without edits makes no backend
                                // call.
                                contactState = ContactState.NOT_CHANGED;

                                if (listener != null) {
                                    listener.onSuccess(response);
                                }
                            }

                            @Override
                            public void onError(@NonNull AddNewPaymentContactResponse response) {
                                Log.e("SAVE_CONTACT", "onApiError: " + response.getMessage() + " Result: " + response);
                                // Attempts 1 to 4 retry with the next delay. Attempt 5 shows a
                                // failure toast and passes the error to the listener, making five
                                // attempts over 0+3000+3000+4000+5000 ms of waits.
                                if (requestCounter < 5) {
                                    saveContactPaymentWithDelay(contactPayment, showMessage, requestCounter + 1, listener);
                                } else {
                                    String firstName = contactPayment.getName().split(" ")[0];
                                    String message = PaymentActivity.this.getResources().getString(R.string.firstname_could_not_saved, firstName);
                                    QuaritecToast.showToast(PaymentActivity.this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL, getContactSavedYoffset());
                                    if (listener != null) {
                                        listener.onError(response);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e("SAVE_CONTACT", "onUnknownError: " + e.toString());
                                // This follows the same five-attempt rule as onError, but for
                                // exceptions.
                                if (requestCounter < 5) {
                                    saveContactPaymentWithDelay(contactPayment, showMessage, requestCounter + 1, listener);
                                } else {
                                    String firstName = contactPayment.getName().split(" ")[0];
                                    String message = PaymentActivity.this.getResources().getString(R.string.firstname_could_not_saved, firstName);
                                    QuaritecToast.showToast(PaymentActivity.this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL, getContactSavedYoffset());
                                    if (listener != null) {
                                        listener.onFailure(e);
                                    }
                                }
                            }
                        });
            }
        } else {
            Log.w(TAG, "ContactPayment info not complete, not saving payment!");
        }
    }

    /**
     * Does nothing, and never calls the listener, when the contact or its payment is null.
     */
    public void makeRemoveContactPaymentCall(Contact contact, @NonNull ContactRequestManager.RemoveContactCallback listener) {
        if (contact != null && contact.getContactPayment() != null) {
            ContactPayment contactPayment = contact.getContactPayment();
            Quaritec.getInstance().getContactRequestManager().removeContactPayment(contactPayment, listener);
        }
    }

    public void getAllCurrencies(final QuaritecAPIManager.Callback<GetAllCurrenciesResponse> listener) {
        // Starts at counter 0, so the first request waits the default 3000 ms.
        getAllCurrencies(0, listener);
    }

    private void getAllCurrencies(final int requestCounter, final QuaritecAPIManager.Callback<GetAllCurrenciesResponse> listener) {
        delayApiCall.postDelayed(new Runnable() {
            @Override
            public void run() {
                Quaritec.getInstance().getContactRequestManager().getAllCurrencies(new QuaritecAPIManager.Callback<GetAllCurrenciesResponse>() {
                    @Override
                    public void onSuccess(@NonNull GetAllCurrenciesResponse result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull GetAllCurrenciesResponse result) {
                        // Counters 0 to 3 make four attempts, with waits of 3000, 0, 3000 and 3000
                        // ms. The final failure shows a toast and leaves only when a listener is
                        // set, and with no listener nothing further happens.
                        if (requestCounter < 3) {
                            getAllCurrencies(requestCounter + 1, listener);
                        } else if (listener != null) {
                            listener.onError(result);

                            String message = getString(R.string.something_went_wrong_please_try_again);
                            QuaritecToast.showToast(PaymentActivity.this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                            goBackToMainActivity();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // This follows the same four-attempt rule for exceptions.
                        if (requestCounter < 3) {
                            getAllCurrencies(requestCounter + 1, listener);
                        } else if (listener != null) {
                            listener.onFailure(e);

                            String message = getString(R.string.something_went_wrong_please_try_again);
                            QuaritecToast.showToast(PaymentActivity.this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                            goBackToMainActivity();
                        }
                    }
                });
            }
        }, addDelay(requestCounter));
    }

    public void getConversionRates(GetConversionRateRequest request,
                                   QuaritecAPIManager.Callback<GetConversionRatesResponse> listener) {
        getPaymentManager().getConversionRates(request, listener);
    }

    /**
     * Creates the details if there are none. It reuses the chosen contact, or builds one from the
     * payment's lookup key and display name, attaches the payment and persists the result.
     */
    private void addContactPaymentToLastPaymentDetails(ContactPayment contactPayment) {
        Log.w(TAG, "contact_id: " + contactPayment.getContactId());
        if (lastPaymentDetails == null) {
            lastPaymentDetails = new NewPaymentDetails();
        }
        Contact contact = lastPaymentDetails.getChosenContact();
        if (contact == null) {
            contact = new Contact(contactPayment.getLookupKey(), contactPayment.getDisplayNamePrimary());
        }
        contact.setContactPayment(contactPayment);
        lastPaymentDetails.setChosenContact(contact);
        saveLastPaymentDetails();
    }

    // if session is expired
    @Override
    public void sessionExpired() {
        // Ends the payment flow and returns to the launcher.
        finish();
        startActivity(new Intent(this, LauncherActivity.class));
    }

    // If we fail at saving the contact to android contacts or the name is empty the contact will be null
    public Contact createNewContact(ContactPayment contactPayment) {
        // A name that is empty or null returns null without a toast.
        Contact contact = null;

        if (!TextUtils.isEmpty(contactPayment.getName())) {
            contact = ContactManager.createNewContact(contactPayment,this);
            String firstName = contactPayment.getName().split(" ")[0];
            if (contact != null) {
                String message = PaymentActivity.this.getResources().getString(R.string.firstname_saved_to_contacts, firstName);
                QuaritecToast.showToast(this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL, getContactSavedYoffset());
            } else {
                String message = PaymentActivity.this.getResources().getString(R.string.firstname_could_not_saved, firstName);
                QuaritecToast.showToast(this, message, Toast.LENGTH_LONG, QuaritecToast.NORMAL, getContactSavedYoffset());
            }
        }

        return contact;
    }

    private void fetchContact(final NewPaymentDetails details) {
        // On success the loaded contact and email are filled into the details. The entry screen
        // then opens with the account section kept open when the saved account differs from the
        // payment's.
        getPaymentManager().getContactPayment(details.getPaymentId(), new QuaritecAPIManager.Callback<GetPaymentContactResponse>() {
            @Override
            public void onSuccess(@NonNull GetPaymentContactResponse result) {
                ContactPayment contactPayment = result.getContactPayment();
                Contact contact = new Contact(contactPayment.getLookupKey(), contactPayment.getDisplayNamePrimary());
                contact.setContactPayment(contactPayment);
                details.setChosenContact(contact);
                details.setReceiverEmail(contactPayment.getEmail());
                openPaymentEditFragment(details, hasAccountDetailsChanged(contactPayment, details));
            }

            @Override
            public void onError(@NonNull GetPaymentContactResponse result) {
                // On failure the entry screen opens with the details as given.
                openPaymentEditFragment(details);
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                openPaymentEditFragment(details);
            }
        });
    }

    private int getContactSavedYoffset() {
        // 100 dp is converted to pixels and used as the vertical offset for the contact toasts.
        return (int) Utils.convertDpToPixel(100, this);
    }

    /**
     * For GBP it compares the account number and sort code. For EUR it compares the IBAN and
     * BIC/SWIFT, and any other currency gives false. For example, a GBP payment with the same sort
     * code but a different account number gives true.
     */
    private boolean hasAccountDetailsChanged(ContactPayment contactPayment, NewPaymentDetails details) {
        boolean hasAccountDetailsChanged = false;
        if (details.getCurrencyTo().equals("GBP")) {
            if (!Utils.areStringsEqual(contactPayment.getAccountNumber(), details.getAccountNumber()) ||
                    !Utils.areStringsEqual(contactPayment.getSortCode(), details.getSortCode())) {
                hasAccountDetailsChanged = true;
            }
        } else if (details.getCurrencyTo().equals("EUR")) {
            if (!Utils.areStringsEqual(contactPayment.getIban(),  details.getIban()) ||
                    !Utils.areStringsEqual(contactPayment.getBicSwift(), details.getBicSwift())) {
                hasAccountDetailsChanged = true;
            }
        }
        return hasAccountDetailsChanged;
    }

}
