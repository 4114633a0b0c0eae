/*
 * Shows the account home screen: a transaction list under a sticky header, and a sliding panel
 * that covers or reveals the account details view. When the view is created, it reads cached
 * accounts data from the accounts data manager, fills the details view and the list, then builds
 * the list items in refreshAdapter. Later refreshes all go through getUpdatedPayments. They are
 * triggered by payment push updates, pull-up load-more, the manual refresh header, and scrolling
 * into a new month. The shared paymentsFetchInProgress flag makes any new request a no-op while
 * one is pending. Header scrolling updates toolbarOffset, which the toolbar transition uses and
 * which also decides what a tap on the details view does.
 */
package com.quaritec.quaritec.fragments.main;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.MainActivity;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.gcm.GcmIntentService;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.helpers.SpannableStringHelper;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.PaymentManager;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.views.AccountDetailsView;
import com.quaritec.quaritec.views.PullUpLoadMoreListView;
import com.quaritec.quaritec.views.SlidingUpPanelLayout;
import com.quaritec.quaritec.views.paymentList.TransactionsListView;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

/**
 * Registers itself as the slide listener in setSlidingPanel, so panel movement animates the
 * details arrow and a collapse is tracked as opening the bank details.
 */
public class A13AccountHomeFragment extends Fragment implements SlidingUpPanelLayout.PanelSlideListener {
    public static final String TAG = A13AccountHomeFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance(boolean) stores the reload flag.
     */
    private static final String RELOAD_DATA = "reload_data";

    /**
     * Written by HeaderAnimator.onScroll and floored at 0; a value of 1 means the header is fully
     * extended. It starts at 0, so until the first scroll event balanceViewClick scrolls the list
     * to the top.
     */
    private float toolbarOffset = 0;

    private int mActionBarSize;
    /**
     * Negative distance the header may travel upward: the collapsed toolbar height minus the
     * extended header height.
     */
    private int minHeaderTransition;
    private int mHeightHeader;

    /**
     * First account of the cached data, or null when none was cached at view creation; onLoadMore
     * and setSlidingPanel check for null before reading it.
     */
    private Account currentAccount;
    private TransactionsListView mListView;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private AccountDetailsView mDetailsView;
    /**
     * Stays UNKNOWN unless account data is present; it picks the welcoming item in refreshAdapter
     * and fills the analytics property on retry.
     */
    private AccountsData.VerificationStatus accountsVerificationStatus = AccountsData.VerificationStatus.UNKNOWN;

    public static A13AccountHomeFragment newInstance() {
        return new A13AccountHomeFragment();
    }

    /**
     * The flag goes into the fragment arguments so it is kept when the system recreates the
     * fragment.
     */
    public static A13AccountHomeFragment newInstance(boolean reloadDataFromServer) {
        Bundle args = new Bundle();
        args.putBoolean(RELOAD_DATA, reloadDataFromServer);

        A13AccountHomeFragment fragment = new A13AccountHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.CUSTOMER);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_a13_account_home, container, false);
        getLayoutDimensions();

        mListView = (TransactionsListView) view.findViewById(R.id.listView);
        mListView.setTransactionAdapterListener(transactionAdapterListener);
        mListView.setAdapterItemVisibilityListener(transactionsAdapterItemVisibilityListener);

        mSlidingUpPanelLayout = (SlidingUpPanelLayout) view.findViewById(R.id.slidingLayout);
        mDetailsView = (AccountDetailsView) view.findViewById(R.id.detailsView);
        // The slide range depends on the details view height, which is only known after layout.
        // The listener therefore runs setSlidingPanel on the first layout pass and then removes
        // itself, using the older method name below API 16.
        final ViewTreeObserver observer = mDetailsView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                setSlidingPanel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mDetailsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mDetailsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }

        });
        setListeners();

        AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();

        AccountsData accountsData = accountsDataManager.getAccountsData();
        // The assignment inside the condition sets currentAccount; with no data or no first
        // account, the details and list are left unfilled and only an error is logged.
        if(accountsData == null || (currentAccount = accountsData.getFirstAccount()) == null){
            Log.e(TAG, "created A13 without account data!");
        }else{
            accountsVerificationStatus = accountsData.getVerificationStatus();

            mDetailsView.setAccountData(currentAccount.getAccountNumber(),
                    currentAccount.getSortCode());

            mListView.setLastUpdatedDate(accountsDataManager.getLastPaymentsFetchTime());
            mListView.setDebitCardArrivalDate(accountsData.getCurrentDebitCard().getDeliveryDate());
            refreshAdapter();
        }

        // The listener is held by the service and cleared in onDestroyView; a payments push
        // refreshes without requesting an extra older payment.
        GcmIntentService.setPaymentsUpdateListener(new GcmIntentService.PaymentsUpdateListener() {
            @Override
            public void onPaymentsUpdated() {
                getUpdatedPayments(false);
            }
        });

        return view;
    }

    private void setListeners() {
        mDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceViewClick();
            }
        });
        mDetailsView.setOnShareButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.SHARED_BANK_DETAILS);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share text is formatted with the sort code first, then the account number.
                String text = getString(R.string.a13_share_account_details,
                        currentAccount.getSortCode(),
                        currentAccount.getAccountNumber());
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        mListView.setPullLoadEnable(true);
        mListView.setLoadMoreListener(new PullUpLoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the account reports its last month as reached, load-more is switched off
                // instead of firing requests that would bring nothing older.
                if (currentAccount != null && !currentAccount.getIsLastMonth()) {
                    getMorePayments();
                } else {
                    // disable load of further payments to prevent unnecessary load attempts
                    mListView.setPullLoadEnable(false);
                }
            }
        });
        mListView.setSoundEffectsEnabled(false);
    }

    private void getLayoutDimensions() {
        mHeightHeader = getResources().getDimensionPixelSize(R.dimen.main_toolbar_extended_height);
        // For example, with a 200 px extended header and a 56 px toolbar, minHeaderTransition is
        // -200 + 56 = -144.
        minHeaderTransition = -mHeightHeader + getResources().getDimensionPixelOffset(R.dimen.main_toolbar_height);
        mActionBarSize = getActionBarSize();
    }

    protected void setSlidingPanel() {
        // The slide range equals the details view height, and the parallax offset is that height
        // less slide_padding; the size listener below recomputes both whenever the details view is
        // resized.
        int slideRange = mDetailsView.getHeight();
        mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
        mSlidingUpPanelLayout.setScrollableView(mListView);
        mSlidingUpPanelLayout.setPanelSlideListener(this);
        mSlidingUpPanelLayout.setSlideRange(slideRange);
        mSlidingUpPanelLayout.setParalaxOffset(slideRange
                - getResources().getDimensionPixelSize(R.dimen.slide_padding));
        mDetailsView.setSizeChangeListener(new AccountDetailsView.SizeChangeListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                mSlidingUpPanelLayout.setSlideRange(height);
                mSlidingUpPanelLayout.setParalaxOffset(height
                        - getResources().getDimensionPixelSize(R.dimen.slide_padding));
            }
        });
        // Accounts with payments to show start with the details hidden under the list; empty
        // accounts start with the details revealed.
        if (this.currentAccount != null && this.currentAccount.hasDataToPresent()) {
            collapseDetailsView();
        } else {
            expandDetailsView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        GcmIntentService.setPaymentsUpdateListener(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the fragment's root view from getView(), so it runs here, after onCreateView has
        // returned the inflated layout; the list's scroll drives HeaderAnimator.
        StikkyHeaderBuilder.stickTo(mListView)
                .setHeader(R.id.headerContainer, (ViewGroup) getView())
                .minHeightHeaderDim(R.dimen.main_toolbar_height)
                .animator(new HeaderAnimator())
                .build();
    }

    /**
     * Reads actionBarSize from the activity theme and returns -1 when the attribute has no value;
     * the TypedArray is recycled before returning.
     */
    private int getActionBarSize(){
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = getActivity().obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();

        return actionBarSize;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        mDetailsView.animateArrow(slideOffset);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        // A collapsed panel is the state in which the details view is revealed, so it is tracked
        // as opening the bank details.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OPENED_BANK_DETAILS);
    }

    @Override
    public void onPanelExpanded(View panel) { }

    @Override
    public void onPanelAnchored(View panel) { }

    // this method expands details view (shows it)
    private void expandDetailsView() {
        Log.d(TAG, "expandDetailsView");
        // The sliding panel sits over the details view, so collapsing the panel is what reveals
        // the details.
        mSlidingUpPanelLayout.collapsePaneSmooth();
    }

    // this method collapses details (hides it)
    private void collapseDetailsView() {
        Log.d(TAG, "collapseDetailsView");
        // Expanding the panel covers the details view.
        mSlidingUpPanelLayout.expandPaneSmooth();
    }

    TransactionsAdapter2.TransactionAdapterListener transactionAdapterListener = new TransactionsAdapter2.TransactionAdapterListener() {
        @Override
        public void paymentViewPressed(Payment payment) {

        }

        @Override
        public void paymentCancelButtonPressed(Payment payment) {
            Log.d(TAG, "paymentCancelButtonPressed");

            cancelPayment(payment);
        }

        @Override
        public void paymentTryAgainButtonPressed(Payment payment) {

            Log.d(TAG, "paymentTryAgainButtonPressed");

            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.RETRIED_PAYMENT,
                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_TYPE,
                            MixpanelHelper.getUserVerificationStatus(accountsVerificationStatus))
            );

            // The failed payment is hidden and cancelled first, then the edit page opens prefilled
            // from it, so the user resubmits a fresh payment.
            cancelPayment(payment);
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.openPaymentEditPage(new NewPaymentDetails(payment));
            }
        }

        @Override
        public void dayHeaderSecondaryViewPressed() {
            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.MANUALLY_REFRESHED_TRANSACTIONS);
            getUpdatedPayments(false);
        }

        @Override
        public void transparentTopViewPressed(int position, View v) {
            // Toggles the panel: if it is expanded (details covered), the details are revealed;
            // otherwise they are covered.
            if (mSlidingUpPanelLayout.isExpanded()) {
                expandDetailsView();
            } else {
                collapseDetailsView();
            }
        }

        @Override
        public void unverifiedAccountCenterTextViewPressed() {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.openVerifyAccountActivity();
            }
        }
    };

    public void balanceViewClick() {
        // While the header is not fully extended, a tap scrolls the list back to the top. Only at
        // full extension does it toggle the details panel.
        if (toolbarOffset < 1){
            mListView.smoothScrollToPositionFromTop(0, 0);
        }else if (mSlidingUpPanelLayout.isExpanded()) {
            expandDetailsView();
        } else {
            collapseDetailsView();
        }
    }

    TransactionsListView.AdapterItemVisibilityListener transactionsAdapterItemVisibilityListener = new TransactionsListView.AdapterItemVisibilityListener() {
        @Override
        public void newMonthItemBecameVisible(int oldMonthYear, int newMonthYear) {
            // Dereferences currentAccount without a null check, so it relies on account data
            // having been present at view creation.
            if (!paymentsFetchInProgress && !currentAccount.getIsLastMonth()) {
                Payment oldestPayment = currentAccount.getOldestPayment();

                // Fetches older payments only when the month scrolled into matches the month of
                // the oldest loaded payment, compared through DateHelper.yearMonthHash, or when no
                // payment is loaded at all.
                if (oldestPayment == null || DateHelper.yearMonthHash(oldestPayment.getDate()) == newMonthYear) {
                    Log.d(TAG, "initiate fetch from scroll");
                    getUpdatedPayments(true);
                }
            }
        }
    };

    /**
     * Derives the special list items from the account. With no payments and an unverified status,
     * only the unverified welcoming item shows. With no payments and a verified status, only the
     * plain welcoming item shows. With payments, the no-more-items item shows once the last month
     * is reached, and pull loading stays enabled exactly while older payments remain.
     */
    private void refreshAdapter() {
        boolean hasMoreTransactions = !currentAccount.getIsLastMonth();
        boolean showUnverifiedUserWelcoming = !currentAccount.hasDataToPresent() ?
                accountsVerificationStatus != AccountsData.VerificationStatus.VERIFIED : false;
        boolean showUserWelcoming = !showUnverifiedUserWelcoming && !currentAccount.hasDataToPresent();

        MainActivity mainActivity = this.getMainActivity();
        if (mainActivity != null) {
            // The balance text lives in the activity's toolbar, so it is skipped when the fragment
            // is detached.
            mainActivity.setBalance(SpannableStringHelper.accountBalanceString(currentAccount));
        }

        mListView.setCurrencySymbol(currentAccount.getCurrencySymbol());
        mListView.setShowUserWelcomingItem(showUserWelcoming);
        mListView.setShowUnverifiedUserWelcomingItem(showUnverifiedUserWelcoming);
        mListView.setShowNoMoreItemsItem(!hasMoreTransactions && !showUserWelcoming && !showUnverifiedUserWelcoming);
        mListView.setPullLoadEnable(hasMoreTransactions);
        mListView.setShowLoadingItem(false);
        mListView.addAccount(currentAccount);
    }

    /**
     * Set when a payments request starts and cleared in every response callback; while true,
     * getUpdatedPayments and the month-scroll trigger do nothing.
     */
    private boolean paymentsFetchInProgress = false;

    private void getMorePayments() {
        getUpdatedPayments(true);
    }

    /**
     * When withAdditionalOlderPayment is true, the data manager is asked to also bring older
     * payments. Load-more and month scrolling pass true; the push and manual refresh paths pass
     * false.
     */
    private void getUpdatedPayments(boolean withAdditionalOlderPayment) {
        if (!paymentsFetchInProgress) {
            paymentsFetchInProgress = true;
            // Turns on the loading item before the request goes out; both error callbacks turn it
            // off again with the same pair of calls.
            mListView.setShowLoadingItem(true);
            mListView.addPayments(null);

            final AccountsDataManager dataManager = Quaritec.getInstance().getAccountsDataManager();
            dataManager.getUpdatedPayments(new AccountsDataManager.AccountDataResponseListener() {
                @Override
                public void onSuccess() {
                    // Cleared before the isAdded check so that a response arriving after the
                    // fragment is detached still unblocks later fetches.
                    paymentsFetchInProgress = false;
                    // Views are touched only while the fragment is added, because the response can
                    // arrive after the view is gone.
                    if (isAdded()) {
                        mListView.setLastUpdatedDate(dataManager.getLastPaymentsFetchTime());
                        refreshAdapter();
                        mListView.onLoadMoreComplete();
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    paymentsFetchInProgress = false;
                    MainActivity mainActivity = getMainActivity();
                    if (isAdded() && mainActivity != null) {
                        mListView.onLoadMoreComplete();
                        mListView.setShowLoadingItem(false);
                        mListView.addPayments(null);
                        // Session-expired codes show a normal toast. Codes 601 and 602 open the
                        // blocked screen with that code, and any other code shows an API-error
                        // toast with its mapped message.
                        if (ErrorMessageHelper.isSessionExpiredError(response.getMessage())) {
                            QuaritecToast.showToast(
                                    mainActivity,
                                    ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), mainActivity),
                                    Toast.LENGTH_LONG,
                                    QuaritecToast.NORMAL
                            );
                        } else {
                            switch (response.getMessage()) {
                                case 601:
                                    mainActivity.openBlockedActivity(601);
                                    break;
                                case 602:
                                    mainActivity.openBlockedActivity(602);
                                    break;
                                default:
                                    QuaritecToast.showToast(
                                            mainActivity,
                                            ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), mainActivity),
                                            Toast.LENGTH_LONG,
                                            QuaritecToast.API_ERROR
                                    );
                                    break;
                            }
                        }

                    }
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    paymentsFetchInProgress = false;
                    final FragmentActivity activity = getActivity();
                    if (isAdded() && activity != null) {

                        // Shows the exception message and tracks the failure with the activity
                        // name and the payments endpoint path before resetting the list's loading
                        // state.
                        QuaritecToast.showToast(activity, e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, activity.getClass().getSimpleName()),
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/account/get-payments-created-modified")
                        );
                        mListView.onLoadMoreComplete();
                        mListView.setShowLoadingItem(false);
                        mListView.addPayments(null);
                    }
                }
            }, withAdditionalOlderPayment);
        }
    }

    /**
     * The list is updated at once with a clone set to FAILED_HIDDEN, leaving the original Payment
     * untouched for the server call. If cloning fails, the list is left as it was, but the cancel
     * request is still sent.
     */
    private void cancelPayment(Payment payment) {

        try {
            Payment clone = (Payment)payment.clone();

            clone.setStatus("FAILED_HIDDEN");

            mListView.addPayment(clone);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        MainActivity mainActivity = this.getMainActivity();
        if (mainActivity != null) {
            PaymentManager paymentManager = mainActivity.getPaymentManager();
            // The list has already been changed, so success needs no further work; the failure
            // paths only show a toast while an activity is attached.
            paymentManager.cancelPayment(payment.getPaymentId(), new PaymentManager.CancelPaymentCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(@NonNull QuaritecApiCall.BaseResponse response) {
                    // The toast type is the literal 1 for a session-expired code and 3 for any
                    // other code.
                    int toastType = ErrorMessageHelper.isSessionExpiredError(response.getMessage()) ? 1 : 3;
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        QuaritecToast.showToast(
                                activity,
                                ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), activity),
                                Toast.LENGTH_SHORT,
                                toastType
                        );
                    }
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        QuaritecToast.showToast(activity, e.getMessage(), Toast.LENGTH_SHORT, QuaritecToast.UNKNOWN_ERROR);
                    }
                }
            });
        }
    }

    @Nullable
    private MainActivity getMainActivity() {
        // Returns null when the fragment is not attached; the cast requires the host activity to
        // be a MainActivity.
        return (MainActivity) getActivity();
    }

    private class HeaderAnimator extends HeaderStikkyAnimator {
        @Override
        public void onScroll(int scrolledY) {
            super.onScroll(scrolledY);
            // Traced with minHeaderTransition -144: scrolledY 0 gives 144 / 144 = 1, scrolledY -72
            // gives 72 / 144 = 0.5, and scrolledY -144 gives 0; anything lower is clamped to 0.
            toolbarOffset = Math.max((float)(-minHeaderTransition + scrolledY) / -minHeaderTransition, 0);

            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.makeToolbarTransition(toolbarOffset);
            }
            // The details view is shifted by the same amount as the header scroll, so it moves
            // together with the header.
            mDetailsView.setTranslationY(scrolledY);
        }
    }
}
