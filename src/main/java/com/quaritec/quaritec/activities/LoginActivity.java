/*
 * Hosts the sign-in screen: a content frame that shows either the login fragment (normal or
 * temporary) or the change-passcode fragment, chosen from flags on the launching intent. It also
 * sets up a navigation drawer whose three rows open the login-as-someone-else dialog, the
 * forgot-passcode dialog and a support email. onCreate wires the toolbar, drawer and status bar
 * before opening the first fragment, and openFragment records the shown fragment's numeric tag in
 * currentFragmentTag, which onBackPressed then reads. Fragments call the public go* methods to
 * leave for another activity, and each of them finishes this one. Support text and phone number
 * come from the dynamic configuration, which may be absent.
 */
package com.quaritec.quaritec.activities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.LoginDrawerListAdapter;
import com.quaritec.quaritec.fragments.A19LoginFragment;
import com.quaritec.quaritec.fragments.A26ChangePasscodeFragment;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.SessionManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.MaterialDialog;
import com.quaritec.quaritec.views.QuaritecToolbar;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.ScrimInsetsFrameLayout;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    public static final String OPEN_LOGIN_FRAGMENT = "open_login_fragment";
    public static final String OPEN_BLOCKED_FRAGMENT = "open_blocked_fragment";
    public static final String OPEN_CHANGE_PASSCODE_FRAGMENT = "open_change_passcode_fragment";
    /**
     * Extra key for the int error code that goToBlockedActivity puts on the AccountBlockedActivity
     * intent.
     */
    public static final String ERROR_CODE = "error_code";
    /**
     * Key of a nested bundle on the launching intent; onCreate reads only ARG_ATTEMPTS from it.
     */
    public static final String ARG_BUNDLE = "argument_bundle";
    public static final String ARG_ATTEMPTS = "argument_attempts";
    public static final String OPEN_TEMPORARY_LOGIN_FRAGMENT = "open_temporary_login_screen";
    private QuaritecToolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ScrimInsetsFrameLayout mDrawer;
    private RelativeLayout mDrawerContent;
    /**
     * Tag last passed to openFragment (19, 31 or 32 from onCreate); onBackPressed applies its
     * special handling only when this is 19.
     */
    private int currentFragmentTag;
    /**
     * Set once in onCreate from the dynamic configuration and left null when none is loaded; the
     * forgot-passcode dialog shows it only when it is not blank.
     */
    private String supportText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mToolbar = (QuaritecToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // The toolbar keeps its own title view, set through setToolbarTitle, so the action bar's
        // title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(5);

        // Order matters: initNavigationDrawer needs mToolbar for the toggle and assigns
        // mDrawerList, which initDrawerList then uses.
        initNavigationDrawer();
        initDrawerList();
        makeStatusBarTransparent();

        // Only the attempts count is carried over, defaulting to -1 when the nested bundle lacks
        // it; without ARG_BUNDLE the fragment gets an empty bundle.
        Bundle args = getIntent().getBundleExtra(ARG_BUNDLE);
        Bundle fragmentArgs = new Bundle();
        if (args != null) {
            fragmentArgs.putInt(ARG_ATTEMPTS, args.getInt(ARG_ATTEMPTS, -1));
        }
        // The temporary-login flag wins if both flags are set; with neither, the normal login
        // fragment (tag 19) is shown.
        if (getIntent().getBooleanExtra(OPEN_TEMPORARY_LOGIN_FRAGMENT, false)) {
            openFragment(31, fragmentArgs);
        } else if (getIntent().getBooleanExtra(OPEN_CHANGE_PASSCODE_FRAGMENT, false)) {
            openFragment(32, fragmentArgs);
        } else {
            openFragment(19, fragmentArgs);
        }
        setupQuaritecRefIdTextView();
        // Read only once, so a configuration loaded after this point is not reflected in the
        // forgot-passcode dialog.
        DynamicConfiguration configuration = DynamicConfigurationManager.getCurrentConfiguration();
        if (configuration != null) {
            supportText = configuration.getSupportText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flushes queued analytics events so they are sent before the activity goes away.
        MixpanelHelper helper = Quaritec.getInstance().getMixpanelHelper();
        if (helper != null) {
            helper.flush();
        }
    }

    /**
     * Initializing Navigation Drawer
     */
    private void initNavigationDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerList = (ListView) findViewById(R.id.drawerList);
        mDrawer = (ScrimInsetsFrameLayout) findViewById(R.id.drawer);
        mDrawerContent = (RelativeLayout) findViewById(R.id.drawerContent);

        // Ties the toolbar's drawer indicator to the drawer and logs an analytics event each time
        // the drawer is opened.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Logged-in state is judged only by whether the API manager holds an authorization
                // key.
                boolean isLoggedIn = QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION);
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OPENED_MENU, new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes" : "No"));
            }
        };

        // Syncs the indicator icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Method called to init the drawer list
     */
    private void initDrawerList() {
        LoginDrawerListAdapter adapter = new LoginDrawerListAdapter(this);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows are matched by position alone: 0 is the login-as-someone-else dialog, 1 is
                // forgot passcode, 2 is support email; reordering the adapter's rows changes which
                // action runs.
                if (i == 0) {
                    unauthorizeDeviceDialog();
                } else if (i == 2) {
                    appSupportMailIntent();
                } else if (i == 1) {
                    openForgotPasswordDialog();
                }
            }
        });
    }

    private void openForgotPasswordDialog() {
        final Dialog dialog = new Dialog(this);
        // The Android window feature must be requested before setContentView, or the request
        // fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_passcode);
        TextView text = ((TextView) dialog.findViewById(R.id.supportText));
        // The text view is shown only for non-blank support text; otherwise it keeps the
        // visibility from the layout.
        if (!Utils.isBlankStr(supportText)) {
            text.setVisibility(View.VISIBLE);
            text.setText(supportText);
        }
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel both closes the dialog and leaves for the launcher, finishing this
                // activity.
                goToLauncherActivity();
            }
        });
        final String supportPhoneNumber = getSupportPhoneNumber();
        if (supportPhoneNumber != null) {
            final PrimaryButton callButton = (PrimaryButton) dialog.findViewById(R.id.callButton);
            callButton.findViewById(R.id.callButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.FORGOT_PASSCODE);
                    // The click is tracked even if calling is unsupported; ACTION_DIAL only opens
                    // the dialer with the number filled in, and a failure to start it is logged
                    // rather than thrown.
                    if (Utils.isCallingSupported(LoginActivity.this)) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + supportPhoneNumber));
                            startActivity(callIntent);
                        } catch (Exception ex) {
                            Log.e(TAG, getString(R.string.action_dial_not_found) + ex.toString());
                        }
                    }
                }
            });
            // The button is labelled with the phone number itself.
            callButton.setButtonText(supportPhoneNumber);
            dialog.show();
        }
    }

    /**
     * make transparent status bar, works for lollipop and above
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void makeStatusBarTransparent() {
        // The check is made at runtime, and @TargetApi keeps the Lollipop-only window calls from
        // being flagged.
        if (Utils.isLollipop()) {
            // These flags let the layout extend under the status bar, which is then tinted with
            // the transparency colour.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_transparency));
            // The toolbar is pushed down by 25 dp in pixels, rounded up; at a density of 2.75 that
            // is 68.75, so 69 px.
            int top = (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
            mToolbar.setTranslationY(top);
            findViewById(R.id.toolbarShadow).setVisibility(View.GONE);
        }
    }

    /**
     * Method called to open a specific fragment
     *
     * @param fragmentTag: tag of the fragment to open
     */
    public void openFragment(int fragmentTag) {
        // Convenience overload that passes a new empty bundle, so the fragment gets no attempts
        // count.
        openFragment(fragmentTag, new Bundle());
    }

    /**
     * The args bundle is modified in place (login_type is added). An unknown tag only updates
     * currentFragmentTag and starts no transaction.
     */
    public void openFragment(int fragmentTag, @NonNull Bundle args) {
        currentFragmentTag = fragmentTag;
        switch (fragmentTag) {
            case 19:
                // login_type 0 selects the normal login; tag 31 reuses the same fragment class and
                // TAG with login_type 1.
                args.putInt("login_type", 0);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.contentFrame, A19LoginFragment.newInstance(args), A19LoginFragment.TAG)
                        .commit();
                break;
            case 31:
                // temporary login uses the login fragment with a different login type
                args.putInt("login_type", 1);
                getSupportFragmentManager()
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(R.id.contentFrame, A19LoginFragment.newInstance(args), A19LoginFragment.TAG)
                        .commit();
                break;
            case 32:
                // Tag 32 ignores args entirely, so the attempts count is not passed to the
                // change-passcode fragment.
                getSupportFragmentManager()
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(R.id.contentFrame, A26ChangePasscodeFragment.newInstance(), A26ChangePasscodeFragment.TAG)
                        .commit();
                break;
        }
    }


    /**
     * Method called to show details dialog about unauthorizing the device
     */
    private void unauthorizeDeviceDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(getResources().getString(R.string.login_as_someone_else));
        dialog.setMessage(getResources().getString(R.string.log_in_as_someone_else_long_text));
        dialog.setPositiveButtonText(getResources().getString(R.string.continue_string));
        dialog.setNegativeButtonText(getResources().getString(R.string.cancel));
        dialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                // The dialog is not dismissed here; on success, unauthorizeDevice moves to the
                // launcher and finishes this activity.
                unauthorizeDevice();
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Method called when we unauthorize the device
     */
    private void unauthorizeDevice() {
        // Tracked before the request, so the event is logged whatever the outcome.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.DEAUTHORIZED_DEVICE);
        Quaritec.getInstance().getSessionManager().unauthorizeDevice(new SessionManager.UnauthorizeCallback() {
            @Override
            public void onSuccess() {
                goToLauncherActivity();
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse result) {
                Log.d(TAG, "onApiError");
                // The API response message is mapped to a readable text by ErrorMessageHelper
                // before it is shown.
                QuaritecToast.showToast(LoginActivity.this, ErrorMessageHelper.getErrorMessageByErrorCode(result.getMessage(), LoginActivity.this), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
            }

            @Override
            public void onUnknownError(@NonNull Exception e) {
                Log.d(TAG, "onUnknownError");
                QuaritecToast.showToast(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                // The unknown-error event records this activity's class name and the endpoint
                // path, to tell it apart from other screens' calls.
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, LoginActivity.this.getClass().getSimpleName()),
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/unauthorize-device"));
            }
        });
    }

    /**
     * Method called to start the MainActivity
     */
    public void goMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // overridePendingTransition must follow startActivity to apply a slide animation to this
        // switch; finish keeps the login screen off the back stack.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Methods called to start the LauncherActivity.
     */
    public void goToLauncherActivity() {
        goToLauncherActivity(null);
    }

    /**
     * Methods called to start the LauncherActivity.
     */
    public void goToLauncherActivity(Bundle extras) {
        Intent intent = new Intent(this, LauncherActivity.class);
        // Null extras are allowed, and the launcher then starts with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Method called to start AccountBlockedActivity
     *
     * @param errorCode: error code passed on to AccountBlockedActivity
     */
    public void goToBlockedActivity(int errorCode) {
        Intent intent = new Intent(this, AccountBlockedActivity.class);
        intent.putExtra(ERROR_CODE, errorCode);
        startActivity(intent);
        finish();
    }

    /**
     * Start Register activity.
     */
    public void goToRegisterActivity() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Methods that open an intent to send an email to the app support.
     */
    private void appSupportMailIntent() {
        //"mailTo" scheme is used to open an email compatible app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
        // The subject starts with the reference string from the API manager followed by the fixed
        // suffix, e.g. a reference R gives "R -  app support (Login)".
        String message = QuaritecAPIManager.getStaticManager().getQuaritecReference();
        intent.putExtra(Intent.EXTRA_SUBJECT, message + " -  app support (Login)");
        // A chooser is used so the user picks the mail app each time.
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * On the login screen, back closes the drawer or finishes the activity unless login is in progress.
     */
    @Override
    public void onBackPressed() {
        // Only the normal login fragment (tag 19) overrides back; every other tag uses the default
        // behaviour.
        switch (currentFragmentTag) {
            case 19:
                // While the login fragment reports that it is loading, back is ignored so the
                // login request is not abandoned.
                if (A19LoginFragment.isLoading()) {
                } else {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        // finish is used instead of super, so back closes the activity directly.
                        finish();
                    }
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Method that sets up listeners for quaritec id text view.
     * On click, quaritec ID will get copied to the phone's clipboard
     * and toast will be shown.
     */
    private void setupQuaritecRefIdTextView() {
        TextView quaritecIdTextView = (TextView) findViewById(R.id.quaritecId);
        // The same string from Utils is both shown and copied, so the copy always matches what is
        // displayed.
        quaritecIdTextView.setText(Utils.getQuaritecIdString(this));
        quaritecIdTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("QuaritecId: ", Utils.getQuaritecIdString(LoginActivity.this));
                clipboard.setPrimaryClip(clip);
                QuaritecToast.showToast(LoginActivity.this, getString(R.string.moneseid_copied), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                // As with the drawer event, logged-in state comes from the presence of the
                // authorization key.
                boolean isLoggedIn = QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION);
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.COPIED_QUARITEC_ID, new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes" : "No"));
            }
        });
    }

    /**
     * Method called to make toolbar invisible
     */
    private void hideToolbar() {
        mToolbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Method called to make toolbar visible
     */
    private void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Method called to make the navigation drawer visible
     */
    public void makeNavDrawerVisible() {
        // Unlocks the drawer so it can be swiped open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Access Toolbar from outside
     *
     * @param text text to set as toolbar title
     */
    public void setToolbarTitle(String text) {
        mToolbar.setToolbarTitle(text);
    }

    /**
     * Set Toolbar bar to transparent and hide its title.
     */
    public void makeToolbarTransparent() {
        // Transparent background with a hidden title and no shadow; makeToolbarVisible reverses
        // these three changes.
        mToolbar.setBackgroundResource(android.R.color.transparent);
        mToolbar.setToolbarTitleVisibility(View.INVISIBLE);
        findViewById(R.id.toolbarShadow).setVisibility(View.GONE);
    }

    /**
     * Make Toolbar bar visible and show its title.
     */
    public void makeToolbarVisible() {
        mToolbar.setBackgroundResource(R.color.white);
        mToolbar.setToolbarTitleVisibility(View.VISIBLE);
        findViewById(R.id.toolbarShadow).setVisibility(View.VISIBLE);
    }

    private String getSupportPhoneNumber() {
        DynamicConfiguration dynamicConfiguration = DynamicConfigurationManager.getCurrentConfiguration();
        // Null when no dynamic configuration is loaded, in which case the forgot-passcode dialog
        // is never shown.
        return dynamicConfiguration != null ? dynamicConfiguration.getSupportPhoneNr() : null;
    }

}
