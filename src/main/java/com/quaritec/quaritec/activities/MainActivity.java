/*
 * Runs the main signed-in screen: a navigation drawer, a resizable toolbar that shows the balance,
 * a one-page pager holding the account home fragment, and a floating button that starts a payment.
 * onCreate reads the accounts data from the application singleton and returns to the launcher if
 * there is no data or no account. Otherwise it wires the views, the drawer, the pager and a local
 * broadcast receiver that refreshes the drawer's debit card row. The public methods
 * makeToolbarTransition and setBalance resize the app bar and fill in the balance. A logout is
 * scheduled in onPause and cancelled in onResume and onDestroy, and a session expiry reported by
 * the managers sends the user back to the launcher.
 */
package com.quaritec.quaritec.activities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.fragments.main.A13AccountHomeFragment;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.FeedbackManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.PaymentManager;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.DebitCard;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.BalanceSwitcher;
import com.quaritec.quaritec.views.FloatingActionButton;
import com.quaritec.quaritec.views.MaterialDialog;
import com.quaritec.quaritec.views.ScrimInsetsFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SessionListener of the payment and feedback managers it creates, so their session
 * expiry arrives in sessionExpired.
 */
public class MainActivity extends SessionExpirationDialogActivity implements SessionListener {

    public static final int BALANCE_CLICK = 50;
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Smallest scale of the balance text, applied when the toolbar offset is 0 (fully collapsed).
     */
    private static final float TEXT_SIZE_CONSTANT = 0.46f;
    /**
     * Extra scale added at full expansion: 1 - 0.46 = 0.54, so an offset of 1 gives 0.46 + 0.54 =
     * 1.0, the text's natural size.
     */
    private static final float MAX_TEXT_SCALE_DELTA = 1f - TEXT_SIZE_CONSTANT;
    private static final int BALANCE_PADDING = 12;

    // Variables

    // The left navigation drawer within the DrawerLayout
    // Everything else goes inside the DrawerLayout, to be displayed adjacent
    // to the drawer when it is opened
    private ScrimInsetsFrameLayout mDrawer;

    /**
     * Toolbar title view that shows the balances; makeToolbarTransition scales it and setBalance
     * fills it.
     */
    private BalanceSwitcher mBalanceSwitcher;
    /**
     * Created in onCreate; holds the current account number that openPaymentActivity puts into its
     * intent.
     */
    private PaymentManager paymentManager;
    /**
     * Pixel heights read from dimension resources in onCreate. toolbarTransition is the gap
     * between the extended and normal heights, and toolbarHeight is the last height applied by
     * makeToolbarTransition.
     */
    private int maxToolbarHeight;
    private int minToolbarHeight;
    private int toolbarHeight;
    private int toolbarTransition;
    private FloatingActionButton floatingActionButton;

    private RelativeLayout mAppBar;
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ViewPager viewPager;
    /**
     * Slide-out and slide-in animations for the floating button, built by initFabAnimations once
     * the button has been laid out.
     */
    private Animation fabOutAnimation;
    private Animation fabInAnimation;

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Any session expiry the payment manager detects comes back to this activity through
        // sessionExpired.
        paymentManager = new PaymentManager(this);
        paymentManager.setSessionListener(this);

        AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();
        final AccountsData accountsData = accountsDataManager.getAccountsData();
        // Missing data and an empty account list both send the user to the launcher. In those
        // cases none of the views, listeners or the broadcast receiver below are set up.
        if (accountsData == null) {
            // Something is wrong: no accounts data, go back to launcher screen
            finish();
            startActivity(new Intent(this, LauncherActivity.class));
        } else {
            Account currentAccount = accountsData.getFirstAccount();
            if (currentAccount == null) {
                // Something is wrong: no accounts, go back to launcher screen
                finish();
                startActivity(new Intent(this, LauncherActivity.class));
            } else {
                // The first account becomes the current one, and openPaymentActivity later reads
                // this number back.
                paymentManager.setCurrentAccountNr(currentAccount.getAccountNumber());

                mAppBar = (RelativeLayout) findViewById(R.id.appbar);
                minToolbarHeight =
                        getResources().getDimensionPixelSize(R.dimen.main_toolbar_height);
                maxToolbarHeight =
                        getResources().getDimensionPixelSize(R.dimen.main_toolbar_extended_height);
                // The toolbar range used by makeToolbarTransition. For example, heights of 56 and
                // 200 pixels give a transition of 144.
                toolbarTransition = maxToolbarHeight - minToolbarHeight;
                mToolbar = (Toolbar) findViewById(R.id.toolbar);
                mBalanceSwitcher = (BalanceSwitcher) mToolbar.findViewById(R.id.toolbar_title);
                setSupportActionBar(mToolbar);

                // The BalanceSwitcher inside the toolbar is shown in place of the default action
                // bar title.
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                floatingActionButton= (FloatingActionButton) findViewById(R.id.floatingActionButton);
                final ViewTreeObserver observer = floatingActionButton.getViewTreeObserver();
                // Sizes only exist after the first layout pass, so the button setup waits for a
                // global layout callback and then removes the listener.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LinearLayout fakeFab;
                        fakeFab = (LinearLayout) findViewById(R.id.fakeFab);
                        // The placeholder layout's measured width is handed to the button, and the
                        // placeholder is then taken out of the layout.
                        floatingActionButton.setFabWidth(fakeFab.getWidth());
                        fakeFab.setVisibility(View.GONE);
                        // The animations use the button's measured height, which is still zero
                        // before layout.
                        initFabAnimations();
                        // Ensure we call it only once
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            floatingActionButton.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            floatingActionButton.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });

                // The drawer setup runs after mToolbar is assigned, because the drawer toggle
                // attaches its icon to that toolbar.
                makeStatusBarTransparent();
                initNavigationDrawer();
                initDrawerList();
                initViewPager();

                mBalanceSwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
                        // With FragmentPagerAdapter, instantiateItem inside a
                        // startUpdate/finishUpdate pair returns the fragment already attached for
                        // position 0, or creates it through getItem if it is not attached. This
                        // reaches the live home fragment rather than a new copy.
                        adapter.startUpdate(viewPager);
                        Object item = adapter.instantiateItem(viewPager, 0);
                        adapter.finishUpdate(viewPager);
                        // The click is forwarded only if page 0 really holds the account home
                        // fragment.
                        if (item instanceof A13AccountHomeFragment) {
                            A13AccountHomeFragment fragment = (A13AccountHomeFragment) item;
                            fragment.balanceViewClick();
                        }
                    }
                });

                floatingActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MixpanelHelper.trackEvent(
                                MixpanelHelper.EventLabel.STARTED_A_PAYMENT,
                                new MixpanelHelper.EventProperty(
                                        MixpanelHelper.PropertyKey.ACCOUNT_TYPE,
                                        MixpanelHelper.getUserVerificationStatus(accountsData)));
                        // The analytics event is sent in every case. Users whose status is not
                        // VERIFIED go to the verification screen instead of the payment screen.
                        if (accountsData.getVerificationStatus() != AccountsData.VerificationStatus.VERIFIED) {
                            openVerifyAccountActivity();
                        } else {
                            openPaymentActivity();
                        }
                    }
                });

                // Local broadcasts with this action refresh the drawer's debit card row. The
                // receiver is unregistered in onDestroy.
                final IntentFilter filter = new IntentFilter();
                filter.addAction("current_debit_card_changed_event");
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        debitCardChangerEventReceiver, filter);
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Builds the pager only if the layout contains one; otherwise viewPager stays null.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // A single page holding the account home fragment, titled with the pound sign string.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(A13AccountHomeFragment.newInstance(), getString(R.string.pound_sign));
        viewPager.setAdapter(adapter);
    }

    /**
     * Lets other code open the payment screen prefilled with the given details.
     */
    public void openPaymentEditPage(NewPaymentDetails newPaymentDetails){
        openPaymentActivity(newPaymentDetails);
    }

    public void openVerifyAccountActivity() {
        Intent intent = new Intent(this, VerifyAccountActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the logout that onPause scheduled, so returning to the screen keeps the session.
        Quaritec.getInstance().unScheduleLogout();

        // Without an authorization key the screen cannot work, so it closes and sends the user to
        // the launcher.
        if (!QuaritecAPIManager.getStaticManager()
                    .isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            // Something is wrong: no authorization info, go back to launcher screen
            finish();
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }
    /**
     * Drawer set up related functions
     */
    private void initNavigationDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawer = (ScrimInsetsFrameLayout) findViewById(R.id.drawer);

        // The toggle links the toolbar's drawer icon to the DrawerLayout and also reports each
        // opening to analytics, with the current login state.
        ActionBarDrawerToggle mDrawerToggle =
                new ActionBarDrawerToggle(
                        this,  // host Activity
                        mDrawerLayout,  // DrawerLayout object
                        mToolbar,  // toolbar
                        R.string.navigation_drawer_open,  // "open drawer" description for
                        // accessibility
                        R.string.navigation_drawer_close  // "close drawer" description for
                        // accessibility
                        ) {

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                        // Logged in means the API manager holds an authorization key; analytics
                        // receives this as "Yes" or "No".
                        boolean isLoggedIn =
                                QuaritecAPIManager.getStaticManager().isAuthenticatorKey(
                                        Authenticator.Key.AUTHORIZATION);
                        MixpanelHelper.trackEvent(
                                MixpanelHelper.EventLabel.OPENED_MENU,
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes": "No")
                        );
                    }
                };
        // syncState makes the toolbar icon match the drawer's current open or closed state;
        // setDrawerListener then feeds slide events to the toggle.
        mDrawerToggle.syncState();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private void initDrawerList() {
        AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();
        final AccountsData accountsData = accountsDataManager.getAccountsData();

        // The verify-account entry is always wired, but it is hidden when there is no accounts
        // data or the account is already verified.
        final View menuVerifyAccount = findViewById(R.id.menu_verify_account);
        menuVerifyAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openVerifyAccountActivity();
            }
        });
        if (accountsData == null
                || accountsData.getVerificationStatus() == AccountsData.VerificationStatus.VERIFIED) {
            menuVerifyAccount.setVisibility(View.GONE);
        }

        // Each menu row shares a layout with imageView and textView children, whose icon and text
        // are filled in here.
        final View menuAccount = findViewById(R.id.menu_account);
        ImageView iconAccount = (ImageView) menuAccount.findViewById(R.id.imageView);
        iconAccount.setImageResource(R.drawable.ic_log_in);

        TextView textAccount = (TextView) menuAccount.findViewById(R.id.textView);
        textAccount.setText(getString(R.string.my_account));

        menuAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openAccountDetailsActivity();
            }
        });

        final View accessDebitCardView = findViewById(R.id.access_debit_card);
        accessDebitCardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDebitCardActivity();
            }
        });
        // Sets the debit card row's first state; later changes come through
        // debitCardChangerEventReceiver.
        updateDrawerListDebitCardView();

        final View menuSupport = findViewById(R.id.menu_support);
        ImageView iconSupport = (ImageView) menuSupport.findViewById(R.id.imageView);
        iconSupport.setImageResource(R.drawable.ic_support);

        TextView textSupport = (TextView) menuSupport.findViewById(R.id.textView);
        textSupport.setText(getString(R.string.support));

        menuSupport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean isLoggedIn =
                        QuaritecAPIManager.getStaticManager().
                                isAuthenticatorKey(Authenticator.Key.AUTHORIZATION);

                // Marks the user in analytics as having asked for support, logs the event with the
                // login state, then opens the mail chooser.
                MixpanelHelper.setUserProperty(
                        new MixpanelHelper.UserProperty(
                                MixpanelHelper.PropertyLabel.REQUESTED_SUPPORT, "Yes"));
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.REQUESTED_SUPPORT,
                        new MixpanelHelper.EventProperty(
                                MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes": "No"));
                appSupportMailIntent();
            }
        });

        final View positiveImageView = findViewById(R.id.positiveButton);
        positiveImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                giveFeedback(true);
            }
        });

        final View negativeImageView = findViewById(R.id.negativeButton);
        negativeImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                giveFeedback(false);
            }
        });

        final View menuLogout = findViewById(R.id.menu_logout);
        ImageView iconLogout = (ImageView) menuLogout.findViewById(R.id.imageView);
        iconLogout.setImageResource(R.drawable.ic_log_out);

        TextView textLogout = (TextView) menuLogout.findViewById(R.id.textView);
        textLogout.setText(getString(R.string.log_out));

        menuLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ends the session first, then opens the login screen and closes this activity.
                Quaritec.getInstance().getSessionManager().logout();
                goToLoginActivity();
            }
        });

        TextView quaritecIdTextView = (TextView) findViewById(R.id.quaritecId);
        // Tapping the ID copies it as plain text to the clipboard, shows a confirmation toast and
        // logs the copy with the login state.
        quaritecIdTextView.setText(Utils.getQuaritecIdString(this));
        quaritecIdTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard
                        = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("QuaritecId: ", Utils.getQuaritecIdString(MainActivity.this));
                clipboard.setPrimaryClip(clip);
                QuaritecToast.showToast(MainActivity.this, getString(R.string.moneseid_copied), Toast.LENGTH_LONG, QuaritecToast.NORMAL);

                boolean isLoggedIn =
                        QuaritecAPIManager.getStaticManager().
                                isAuthenticatorKey(Authenticator.Key.AUTHORIZATION);
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.COPIED_QUARITEC_ID, new MixpanelHelper.EventProperty(
                        MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes": "No"));
            }
        });
    }

    /**
     * Opens account details 250 ms after starting to close the drawer, so the drawer's closing
     * animation runs before the new screen appears.
     */
    private void openAccountDetailsActivityAndCloseDrawer() {
        final Handler drawerHandler = new Handler();
        drawerHandler.removeCallbacksAndMessages(null);
        drawerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openAccountDetailsActivity();
            }
        }, 250);
        mDrawerLayout.closeDrawers();
    }

    /**
     * Works out the debit card row from the current card's status. With no data or no card the
     * status is UNDEFINED and the row is hidden. For example, DISPATCHED counts as toActivate, so
     * the row shows, the dot shows and the label reads activate_card. LOST counts as toOrder,
     * giving order_new_card with the dot. Any other defined status shows the plain debit_card
     * label with no dot.
     */
    private void updateDrawerListDebitCardView() {
        AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();
        AccountsData accountsData = accountsDataManager.getAccountsData();

        final View accessDebitCardView = findViewById(R.id.access_debit_card);
        final View notificationDotView = accessDebitCardView
                .findViewById(R.id.notification_dot_view);
        final TextView debitCardLabelTextView = (TextView) accessDebitCardView
                .findViewById(R.id.label_text_view);

        DebitCard debitCard = accountsData == null ? null : accountsData.getCurrentDebitCard();
        DebitCard.Status status = debitCard == null ? DebitCard.Status.UNDEFINED : debitCard.getStatus();
        boolean toActivate = status == DebitCard.Status.REQUESTED || status == DebitCard.Status.DISPATCHED
                || status == DebitCard.Status.OVERDUE;
        boolean toOrder = status == DebitCard.Status.EXPIRED || status == DebitCard.Status.LOST
                || status == DebitCard.Status.STOLEN;
        Boolean accessDebitCardButtonVisible = status != DebitCard.Status.UNDEFINED;
        Boolean showDebitCardNotification = toActivate || toOrder;
        String debitCardLabelText = getString(toActivate ? R.string.activate_card
                : toOrder ? R.string.order_new_card : R.string.debit_card);

        accessDebitCardView.setVisibility(accessDebitCardButtonVisible ? View.VISIBLE : View.GONE);
        notificationDotView.setVisibility(showDebitCardNotification ? View.VISIBLE : View.GONE);
        debitCardLabelTextView.setText(debitCardLabelText);
    }

    /**
     * Reacts to the "current_debit_card_changed_event" broadcast registered in onCreate by
     * re-reading the accounts data.
     */
    private BroadcastReceiver debitCardChangerEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDrawerListDebitCardView();
        }
    };

    @Override
    protected void onDestroy() {
        // Flushes any queued analytics events before the activity goes away, if the helper exists.
        MixpanelHelper mixpanelHelper = Quaritec.getInstance().getMixpanelHelper();
        if (mixpanelHelper != null) {
            mixpanelHelper.flush();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(debitCardChangerEventReceiver);
        // Cancels any pending logout that onPause scheduled, then logs the teardown.
        Quaritec.getInstance().unScheduleLogout();
        Log.w(TAG, "onDestroy");
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void makeStatusBarTransparent() {
        // From Lollipop on, content is laid out under the status bar and the bar is given the
        // transparent_bar colour. On earlier versions nothing changes.
        if (Utils.isLollipop()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_bar));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it asks whether to log out rather than
        // leaving the screen.
        if (mDrawerLayout.isDrawerOpen(mDrawer)) {
            mDrawerLayout.closeDrawers();
        } else {
            showLogoutDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w(TAG, "onPause");

        // Leaving the screen schedules a logout; onResume and onDestroy cancel it.
        Quaritec.getInstance().scheduleLogout();
    }

    /**
     * Confirmation dialog: YES ends the session and finishes this activity, while NO only
     * dismisses the dialog.
     */
    private void showLogoutDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(getResources().getString(R.string.log_out_questionmark));
        dialog.setMessage(getResources().getString(R.string.log_out_quaritec));
        dialog.setPositiveButtonText(getResources().getString(R.string.YES));
        dialog.setNegativeButtonText(getResources().getString(R.string.NO));

        dialog.setListener(new MaterialDialog.DialogListener() {

            @Override
            public void onPositiveButtonClicked() {
                Quaritec.getInstance().getSessionManager().logout();
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Records the latest feedback as a user property and an event, then asks whether the user
     * wants to explain. Only a yes sends the feedback request to the server and opens the mail
     * chooser.
     */
    private void giveFeedback(final boolean isPositive) {
        MixpanelHelper.setUserProperty(
                new MixpanelHelper.UserProperty(
                        MixpanelHelper.PropertyLabel.LATEST_FEEDBACK,
                        isPositive ? "Positive" : "Negative"));
        MixpanelHelper.trackEvent(
                isPositive
                        ? MixpanelHelper.EventLabel.GAVE_POSITIVE_FEEDBACK
                        : MixpanelHelper.EventLabel.GAVE_NEGATIVE_FEEDBACK
        );
        final MaterialDialog dialog = new MaterialDialog(this);

        if (isPositive) {
            dialog.setTitle(getResources().getString(R.string.hooray));
        } else {
            dialog.setTitle(getResources().getString(R.string.sorry_to_hear_that));
        }
        dialog.setMessage(getResources().getString(R.string.would_you_like_to_email_us_and_tell_us_why));
        dialog.setPositiveButtonText(getResources().getString(R.string.yes));
        dialog.setNegativeButtonText(getResources().getString(R.string.no_thanks));
        dialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.GAVE_DETAILED_FEEDBACK);
                giveFeedbackRequest(isPositive);
                giveFeedbackMailIntent(isPositive);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the feedback through a new FeedbackManager. This activity is its session listener, so
     * a session expiry ends in sessionExpired. Success needs no action.
     */
    private void giveFeedbackRequest(boolean isPositive) {
        FeedbackManager feedbackManager = new FeedbackManager();
        feedbackManager.setSessionListener(this);
        feedbackManager.giveFeedback(isPositive, this, new FeedbackManager.FeedbackListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse apiResponse) {
                // The whole response is dumped as JSON with Gson for debugging.
                Log.d(TAG, "onApiError, response: " + new Gson().toJson(apiResponse));
                if (apiResponse != null){
                    // The response message is read as a numeric error code. Code 601 opens the
                    // blocked-account screen and closes this one.
                    int errorCode = Integer.valueOf(apiResponse.getMessage());
                    switch (errorCode){
                        case 601:
                            openBlockedActivity(601);
                            break;
                        default: {
                            // Show toast
                            int toastType = ErrorMessageHelper.isSessionExpiredError(
                                    apiResponse.getMessage()) ? 1
                                    : 3;
                            QuaritecToast.showToast(MainActivity.this, ErrorMessageHelper.getErrorMessageByErrorCode(
                                    apiResponse.getMessage(), MainActivity.this),
                                    Toast.LENGTH_LONG, toastType);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
                // Unknown errors are only logged; the user sees nothing.
                Log.d(TAG, "onUnkownError, errorMessage: " + exception.getMessage());
            }
        });
    }

    private void giveFeedbackMailIntent(boolean isPositive) {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject starts
        // with the user's reference from the API manager and differs for positive and negative
        // feedback.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "appfeedback@company.example", null));

        String quaritecReference = QuaritecAPIManager.getStaticManager().getQuaritecReference();
        if (isPositive)
            intent.putExtra(Intent.EXTRA_SUBJECT, quaritecReference + " - Quaritec positive feedback");
        else
            intent.putExtra(Intent.EXTRA_SUBJECT, quaritecReference + " - Quaritec improvement");

        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private void appSupportMailIntent() {
        // Same mail pattern as the feedback mail, with a support subject built from the user's
        // reference.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "appsupport@company.example", null));

        String quaritecReference = QuaritecAPIManager.getStaticManager().getQuaritecReference();
        intent.putExtra(Intent.EXTRA_SUBJECT, quaritecReference + " -  app support");

        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public void goToLoginActivity() {
        // Starts the login screen before finishing, so Back does not return here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the code as the "error_code" extra to the blocked screen, then closes this activity.
     */
    public void openBlockedActivity(int message) {
        Intent intent = new Intent(this, AccountBlockedActivity.class);
        intent.putExtra("error_code", message);
        startActivity(intent);
        finish();
    }

    /**
     * Maps an offset to the text scale and the app bar height. Offset 0 gives scale 0.46 and the
     * normal toolbar height, offset 1 gives scale 1.0 and the extended height, and 0.5 gives scale
     * 0.73.
     */
    public void makeToolbarTransition(float toolbarOffset) {
        float scale = TEXT_SIZE_CONSTANT + toolbarOffset * MAX_TEXT_SCALE_DELTA;
        mBalanceSwitcher.setScaleX(scale);
        mBalanceSwitcher.setScaleY(scale);

        // For example, with heights of 56 and 200 pixels and an offset of 0.5: 56 + 144 × 0.5 =
        // 128 pixels, cast down to an int.
        toolbarHeight = (int) (minToolbarHeight + toolbarTransition * toolbarOffset);
        // A new LinearLayout.LayoutParams with full width and the computed height replaces the app
        // bar's params on every call.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, toolbarHeight);
        mAppBar.setLayoutParams(params);

        // The button receives the same scale value so it can adjust itself as the toolbar changes.
        floatingActionButton.onViewScrolled(scale);
    }

    /**
     * The pounds side shows the given text, and the euros side is always set to the literal "€0".
     */
    public void setBalance(SpannableString accountBalanceString) {
        mBalanceSwitcher.setBalancePounds(accountBalanceString);
        SpannableString span = new SpannableString("€0");
        mBalanceSwitcher.setBalanceEuros(span);
    }

    private void openPaymentActivity() {
        openPaymentActivity(null);
    }

    public void openAccountDetailsActivity() {
        Intent intent = new Intent(this, AccountDetailsActivity.class);
        startActivity(intent);
    }

    private void openPaymentActivity(NewPaymentDetails newPaymentDetails) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // The account number comes from the payment manager set in onCreate. Any details are sent
        // as a Gson JSON string under "payment_details", so the receiving screen must parse it
        // back.
        intent.putExtra("account_number", getPaymentManager().getCurrentAccountNr());
        if (newPaymentDetails != null) {
            intent.putExtra("payment_details", new Gson().toJson(newPaymentDetails));
        }
        startActivity(intent);
    }

    private void openDebitCardActivity() {
        Intent intent = new Intent(this, DebitCardActivity.class);
        startActivity(intent);
    }

    /**
     * Both animations move the button vertically by its height, converted with convertDpToPixel,
     * over 800 ms. Out accelerates, in decelerates, and fillAfter keeps the button at the end
     * position. This must run after layout, since getHeight is zero before that.
     */
    private void initFabAnimations() {
        fabOutAnimation = new TranslateAnimation(
                0.0f,0.0f, 0.0f, Utils.convertDpToPixel(floatingActionButton.getHeight(), this));
        fabOutAnimation.setDuration(800);
        fabOutAnimation.setInterpolator(new AccelerateInterpolator(1.5f));
        fabOutAnimation.setFillAfter(true);
        fabInAnimation = new TranslateAnimation(
                0.0f,0.0f, Utils.convertDpToPixel(floatingActionButton.getHeight(), this), 0.0f);
        fabInAnimation.setDuration(800);
        fabInAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        fabInAnimation.setFillAfter(true);
    }

    /**
     * Called by the managers this activity listens to when the session has expired; it closes the
     * screen and returns to the launcher.
     */
    @Override
    public void sessionExpired() {

        finish();
        startActivity(new Intent(this, LauncherActivity.class));
    }

    /**
     * Keeps pages and titles in two parallel lists, so the same index in each refers to one page.
     * addFragment appends to both, and getItem and getPageTitle read by position.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
