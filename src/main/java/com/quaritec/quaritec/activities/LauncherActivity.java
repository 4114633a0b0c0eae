/*
 * Runs the startup screen that connects to the backend and then hands off to login, registration,
 * blocked-account or update screens. onStart starts three independent jobs: the Branch referral
 * session, the dynamic configuration load, and, after that load, GCM registration. Each job sets a
 * completion flag and calls startSession, which only calls the backend once all three flags are
 * true. Session results and errors are stored in fields and end with the footer bouncing out. Its
 * animation-end listener then calls continueToNextViewBasedCurrentState, which picks the next
 * fragment or activity from the stored response and the currentConnectionState set.
 */
package com.quaritec.quaritec.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.helpers.DrawerListHelper;
import com.quaritec.quaritec.adapters.A22DrawerListAdapter;
import com.quaritec.quaritec.fragments.launcher.A22S6TimeForAnUpdateFragment;
import com.quaritec.quaritec.fragments.launcher.A22S7ImportantUpdateFragment;
import com.quaritec.quaritec.fragments.launcher.A25S1ConnectingFragment;
import com.quaritec.quaritec.fragments.launcher.A25S2NoConnectionFragment;
import com.quaritec.quaritec.fragments.launcher.A25S3NoResponseFragment;
import com.quaritec.quaritec.gcm.GcmHelper;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.MobihelpHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.SessionManager;
import com.quaritec.quaritec.models.StartSessionData;
import com.quaritec.quaritec.receivers.NetworkStateReceiver;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.BottomPopupView;
import com.quaritec.quaritec.views.FrameLayoutWithToolbar;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends BaseFragmentHistoryActivity {

    public static final String TAG = LauncherActivity.class.getSimpleName();
    /**
     * Its bounce-out animation drives navigation: the listener set in onCreate runs
     * continueToNextViewBasedCurrentState only after hideFooter's animation ends.
     */
    BottomPopupView footer;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private FrameLayoutWithToolbar rootView;
    /**
     * A set rather than a single value, because states combine: for example {NO_CONNECTION,
     * CONNECTING} when offline, or {NO_RESPONSE, CONNECTING} while retrying after a failure.
     * Starts as UNKNOWN, which openFragmentBasedOnCurrentState treats like CONNECTING.
     */
    private EnumSet<ConnectionState> currentConnectionState = EnumSet.of(ConnectionState.UNKNOWN);
    /**
     * Null until the backend answers startSession; it is reset to null before each new call so
     * that a stale answer is never routed.
     */
    private QuaritecAPIManager.StartSessionResponse startSessionResponse;
    /**
     * True only when the last response came through onSuccess. With false, routing uses the
     * error-code switch instead of the success-code switch.
     */
    private boolean startSessionResponseIsOK;
    /**
     * Created and registered once, on the first onStart; the null check keeps later onStart calls
     * from registering it twice. onDestroy unregisters it only if it exists.
     */
    private NetworkStateReceiver networkStateReceiver = null;
    private TextView quaritecIdTextView;
    /**
     * Only NO_CONNECTION, NO_RESPONSE and CONNECTING change which fragment is shown; UNKNOWN falls
     * through to the connecting screen.
     */
    public  enum ConnectionState {
        UNKNOWN,
        CONNECTING,
        NO_CONNECTION,
        NO_RESPONSE
    }
    /**
     * Optional Serializable intent extra that seeds currentConnectionState in onCreate. For
     * example, passing NO_RESPONSE makes the first screen the no-response fragment.
     */
    public static final String ARG_CONNECTION_STATE = "ARG_CONNECTION_STATE";
    /**
     * Stays null if Branch reports an error. In that case startSession sends no "branch"
     * parameter.
     */
    private HashMap<String, Object> branchIOReferringParams = null;
    /**
     * Gate flags for startSession. Only dynamicConfigurationLoadingIsFinished is reset, in
     * loadDynamicConfiguration, so a reconnect waits again for the configuration load but not for
     * Branch or GCM.
     */
    private boolean branchIOHasFinished = false;
    private boolean dynamicConfigurationLoadingIsFinished = false;
    private boolean gcmIsRegistered = false;
    /**
     * Set when the user taps "later" on the optional-update fragment. It suppresses that fragment
     * for the rest of this activity's life, but the mandatory update for message 55 still shows.
     */
    private boolean skipAvailableUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean appWasOpenedViaIcon = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (appWasOpenedViaIcon) {
            Uri data = getIntent().getData();
            boolean isOpenQuaritecApp = data != null && data.getScheme().equals("quaritec") &&
                    data.getHost().equals("open") &&
                    QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN);
            if (isOpenQuaritecApp) {
                finish();
                Intent i = new Intent(getApplicationContext(), LauncherActivity.class);
                // CLEAR_TOP removes activities above an existing LauncherActivity, so the link
                // lands on the startup flow.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                finish();
            }
        } else {
            setContentView(R.layout.activity_launcher);

            /*
                setup custom views of activity
             */
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.drawerList);
            rootView = (FrameLayoutWithToolbar) findViewById(R.id.layout_root_view);
            footer = (BottomPopupView) findViewById(R.id.footer);
            quaritecIdTextView = (TextView) findViewById(R.id.quaritecId);

            /*
                set events listening on custom views of activity
             */
            rootView.setOnBackButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Navigation is tied to the end of the footer animation, so every hideFooter call
            // leads to a routing decision.
            footer.setBounceOutListener(new BottomPopupView.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    continueToNextViewBasedCurrentState();
                }
            });

            /*
                set drawer toggle of activity
             */
            mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, (Toolbar) findViewById(R.id.toolbar),
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);

                    // The drawer-open event records whether an AUTHORIZATION key is currently set,
                    // as "Yes" or "No".
                    boolean isLoggedIn = QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION);
                    MixpanelHelper.EventProperty loggedInProperty = new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes" : "No");
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OPENED_MENU, loggedInProperty);
                }
            };
            mDrawerToggle.syncState();
            mDrawerLayout.setDrawerListener(mDrawerToggle);

            quaritecIdTextView.setOnClickListener(DrawerListHelper.getQuaritecIdViewClickListener(this));

            initDrawerList();

            /*
                Log out any existing session before connecting.
             */
            Quaritec.getInstance().unScheduleLogout();
            Quaritec.getInstance().getSessionManager().logout();
            QuaritecAPIManager.getStaticManager().resetAuthenticator();

            // Null when the extra is absent, in which case the default UNKNOWN state is kept.
            ConnectionState connectionState = (ConnectionState) getIntent().getSerializableExtra(ARG_CONNECTION_STATE);
            if (connectionState != null) {
                currentConnectionState = EnumSet.of(connectionState);
            }
            // Shows the first screen at once, before onStart begins any network work.
            openFragmentBasedOnCurrentState();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Branch branch = Branch.getInstance();
        // The callback runs asynchronously. On success the referring JSON is copied key by key
        // into a map, and a key whose value cannot be read is skipped. branchIOHasFinished is set
        // even on error, so a Branch failure never blocks startSession.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    HashMap<String, Object> referringParamsMap = new HashMap<>();
                    for (Iterator<String> iter = referringParams.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        try {
                            referringParamsMap.put(key, referringParams.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    branchIOReferringParams = referringParamsMap;
                }
                branchIOHasFinished = true;
                startSession();
            }
        }, getIntent().getData(), this);

        // Called on every onStart, so the activity reconnects each time it becomes visible, as
        // well as whenever the receiver reports connectivity.
        setupNetworkStateListener();
        connectToQuaritec();
    }

    @Override
    public void onNewIntent(Intent intent) {
        /*
            Override the onNewIntent(Intent intent) method to get the data
            if your app is already open and the activity which receives the link
            is part of the activity stack.
         */
        this.setIntent(intent);
    }


    private void initDrawerList() {
        A22DrawerListAdapter drawerAdapter = new A22DrawerListAdapter(this);
        // The "log in as someone else" item stays hidden until updateDrawer finds a
        // QUARITEC_REFERENCE authenticator after a session response.
        drawerAdapter.showLoginAsSomeOneElse(false);

        mDrawerList.setAdapter(drawerAdapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                A22DrawerListAdapter.ItemType clickedItem = (A22DrawerListAdapter.ItemType) parent.getItemAtPosition(position);

                // This item opens a confirmation dialog, and the device is unauthorized only if
                // the positive button is tapped.
                if (clickedItem == A22DrawerListAdapter.ItemType.LOGIN_AS_SOMEONE_ELSE) {
                    DrawerListHelper.showUnauthorizeDeviceDialog(LauncherActivity.this, new DrawerListHelper.UnauthorizeDeviceDialogCallback() {
                        @Override
                        public void onPositiveButtonClicked() {
                            unauthorizeDevice();
                        }
                    });
                }

                if (clickedItem == A22DrawerListAdapter.ItemType.SUPPORT) {
                    DrawerListHelper.openSupportEmailIntent(LauncherActivity.this);
                }
            }
        });
    }

    /**
     * Locks the drawer closed before routing. onWillDisplayFragment unlocks it again only for the
     * two update fragments.
     */
    private void continueToNextViewBasedCurrentState() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Without a session response, the screen follows the connection state alone. Once a
        // response exists, it decides the next screen.
        if (startSessionResponse == null) {
            openFragmentBasedOnCurrentState();
        } else {
            continueToNextViewBasedOnLastStartSessionResponse();
        }
    }

    /**
     * Priority is NO_CONNECTION, then NO_RESPONSE, then the connecting screen. For example,
     * {NO_RESPONSE, CONNECTING} after a retry with a network gives STATE1_CANT_RETRY, and plain
     * {NO_RESPONSE} gives STATE2_CAN_RETRY.
     */
    private void openFragmentBasedOnCurrentState() {
        if (currentConnectionState.contains(ConnectionState.NO_CONNECTION)) {
            FragmentStackObject fragmentObject = new FragmentStackObject(A25S2NoConnectionFragment.class, new Bundle(), "No connection", false);
            openFragment(fragmentObject);
        } else if (currentConnectionState.contains(ConnectionState.NO_RESPONSE)) {
            Bundle args = new Bundle();
            if (currentConnectionState.contains(ConnectionState.CONNECTING)) {
                args.putSerializable("state",  A25S3NoResponseFragment.State.STATE1_CANT_RETRY);
            } else {
                args.putSerializable("state", A25S3NoResponseFragment.State.STATE2_CAN_RETRY);
            }
            FragmentStackObject stackObject = new FragmentStackObject(A25S3NoResponseFragment.class, args, "No response", false);
            // Uses openFragmentOrSetBundle rather than openFragment, unlike the other two branches
            // of this method.
            openFragmentOrSetBundle(stackObject);
        } else {
            FragmentStackObject stackObject = new FragmentStackObject(A25S1ConnectingFragment.class, new Bundle(), "Connecting", false);
            openFragment(stackObject);
        }
    }

    /**
     * Checks run in a fixed order. Message 55 goes to the important-update fragment whether or not
     * the call succeeded. Next, a newer version shows the optional update unless skipped, and only
     * then does the OK flag choose a switch. For example, an OK response with message 1 and
     * hasNewerVersion true shows the update first. Tapping later re-enters here and opens login
     * with the attempts count.
     */
    private void continueToNextViewBasedOnLastStartSessionResponse() {
        int responseMessage = startSessionResponse.getMessage();
        StartSessionData startSessionData = startSessionResponse.getData();

        Bundle argumentBundle = new Bundle();
        if (responseMessage == 55) {
            FragmentStackObject stackObject = new FragmentStackObject(A22S7ImportantUpdateFragment.class, new Bundle(), getString(R.string.important_update), false);
            openFragment(stackObject);
        } else if (startSessionData != null && !skipAvailableUpdate && startSessionData.hasNewerVersion()) {
            FragmentStackObject stackObject = new FragmentStackObject(A22S6TimeForAnUpdateFragment.class, new Bundle(), getString(R.string.time_for_an_update), false);
            openFragment(stackObject);
        } else if (startSessionResponseIsOK) {
            switch (responseMessage) {
                case 1:
                    /*
                        show the login screen
                     */
                    if (startSessionData != null) {
                        argumentBundle.putInt("argument_attempts", startSessionData.getAttempts());
                    }
                    // openLoginActivity nests argumentBundle under "argument_bundle", while
                    // openRegisterActivity merges its bundle straight into the intent extras.
                    openLoginActivity("open_login_fragment", argumentBundle);
                    break;
                case 2:
                    /*
                        show the register screen
                     */
                    if (startSessionData != null && startSessionData.isBranchInvite()) {
                        argumentBundle.putBoolean("arg_is_branch_io_invite", true);
                        argumentBundle.putBoolean("arg_is_branch_io_invite_active", startSessionData.isBranchInvited());
                        argumentBundle.putString("arg_branch_io_invite_message", startSessionData.getBranchMessage());
                        argumentBundle.putString("arg_branch_io_invite_logo_url", startSessionData.getBranchLogoUrl());
                    }
                    openRegisterActivity(argumentBundle);
                    break;
                case 3:
                    /*
                        show the enter temporary pass code screen
                     */
                    if (startSessionData != null) {
                        argumentBundle.putInt("argument_attempts", startSessionData.getAttempts());
                    }
                    openLoginActivity("open_temporary_login_screen", argumentBundle);
                    break;
                case 4:
                    /*
                        show account blocked [device]
                     */
                    openBlockedActivity(611);
                    break;
                case 5:
                    /*
                        show account blocked [app install ID]
                     */
                    openBlockedActivity(602);
                    break;
                default:
                    /*
                        Other errors handler
                     */
                    currentConnectionState = EnumSet.of(ConnectionState.NO_RESPONSE);
                    openFragmentBasedOnCurrentState();
                    QuaritecToast.showToast(this, ErrorMessageHelper.getErrorMessageByErrorCode(responseMessage, this), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                    break;
            }
        } else {
            /*
                Errors handler
             */
            switch (responseMessage) {
                case 604:
                    /*
                        account blocked
                     */
                    openBlockedActivity(604);
                    break;
                case 600:
                    /*
                        account blocked [passcode attempts]
                     */
                    openBlockedActivity(600);
                    break;
                case 601:
                    /*
                        account blocked [Security questions]
                     */
                    openBlockedActivity(601);
                    break;
                case 602:
                    /*
                        forgotten passcode [answer security questions]
                     */
                    openBlockedActivity(602);
                    break;
                case 603:
                    /*
                        this is the same as forgotten passcode, after security questions have been answered correctly
                     */
                    openLoginActivity("open_change_passcode_fragment", null);
                    break;
                case 611:
                    /*
                        account is blocked on this device
                     */
                    openBlockedActivity(611);
                    break;
                case 401:
                    /*
                        show the login screen
                     */
                    openLoginActivity("open_login_fragment", null);
                    break;
                default:
                    /*
                        Other errors handler
                     */
                    currentConnectionState = EnumSet.of(ConnectionState.NO_RESPONSE);
                    openFragmentBasedOnCurrentState();
                    QuaritecToast.showToast(this, ErrorMessageHelper.getErrorMessageByErrorCode(responseMessage, this), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                    break;
            }
        }
    }

    @Override
    public void onWillDisplayFragment(Fragment fragment, FragmentStackObject fragmentStackObject) {
        int toolbarVisibility = View.GONE;
        String footerText = getString(R.string.trying_to_connect);
        if (fragment instanceof A22S6TimeForAnUpdateFragment) {
            A22S6TimeForAnUpdateFragment concreteFragment = (A22S6TimeForAnUpdateFragment) fragment;
            concreteFragment.setA22S6TimeForAnUpdateFragmentListener(a22S6TimeForAnUpdateFragmentListener);
            toolbarVisibility = View.VISIBLE;
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else if (fragment instanceof A22S7ImportantUpdateFragment) {
            A22S7ImportantUpdateFragment concreteFragment = (A22S7ImportantUpdateFragment) fragment;
            concreteFragment.setA22S7ImportantUpdateFragmentListener(a22S7ImportantUpdateFragmentListener);
            toolbarVisibility = View.VISIBLE;
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else if (fragment instanceof A25S1ConnectingFragment) {
            A25S1ConnectingFragment concreteFragment = (A25S1ConnectingFragment) fragment;
            footerText = getString(R.string.making_sure_the_connection_is_secure);
        } else if (fragment instanceof A25S2NoConnectionFragment) {
            A25S2NoConnectionFragment concreteFragment = (A25S2NoConnectionFragment) fragment;
        } else if (fragment instanceof A25S3NoResponseFragment) {
            A25S3NoResponseFragment concreteFragment = (A25S3NoResponseFragment) fragment;
            concreteFragment.setA25S3NoResponseFragmentListener(a25S3NoResponseFragmentListener);
        }
        rootView.setToolbarVisibility(toolbarVisibility);
        // The title always comes from the stack object, even when the toolbar is hidden.
        rootView.setToolbarTitle(fragmentStackObject.title);
        footer.setText(footerText);
    }

    @Override
    protected void onDestroy() {
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver);
        }
        super.onDestroy();
    }

    private void setupNetworkStateListener() {
        if (networkStateReceiver == null) {
            // Regaining connectivity starts a full reconnect, while losing it is only tracked and
            // leaves the screen unchanged.
            networkStateReceiver = new NetworkStateReceiver(new NetworkStateReceiver.NetworkStateListener() {
                @Override
                public void onConnected() {
                    connectToQuaritec();
                }

                @Override
                public void onDisconnected() {
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOST_INTERNET_CONNECTION);
                }
            });
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkStateReceiver, filter);
        }
    }

    /**
     * When offline, the whole state set is replaced with {NO_CONNECTION, CONNECTING}, which shows
     * the no-connection screen. When online, only NO_CONNECTION is dropped and any NO_RESPONSE
     * stays until the new session answers. Either way the current screen is refreshed at once and
     * the footer bounces in again.
     */
    private void connectToQuaritec() {
        if (Utils.isNetworkConnected(this)) {
            currentConnectionState.remove(ConnectionState.NO_CONNECTION);
            loadDynamicConfiguration();
        } else {
            currentConnectionState = EnumSet.of(ConnectionState.NO_CONNECTION, ConnectionState.CONNECTING);
        }
        continueToNextViewBasedCurrentState();
        showFooter();
    }

    private void showFooter() {
        footer.bounceInAnimation();
    }

    private void hideFooter() {
        footer.bounceOutAnimation();
    }

    A22S6TimeForAnUpdateFragment.A22S6TimeForAnUpdateFragmentListener a22S6TimeForAnUpdateFragmentListener = new A22S6TimeForAnUpdateFragment.A22S6TimeForAnUpdateFragmentListener() {
        @Override
        public void updateNowButtonClicked(A22S6TimeForAnUpdateFragment fragment) {
            // Both update fragments send the user to the store from here, and neither path calls
            // finish.
            startGooglePlayStoreActivity();
        }

        @Override
        public void updateLaterButtonClicked(A22S6TimeForAnUpdateFragment fragment) {
            // Routing runs again with the flag set, so the same stored response now moves past the
            // optional-update branch.
            skipAvailableUpdate = true;
            continueToNextViewBasedCurrentState();
        }
    };

    A22S7ImportantUpdateFragment.A22S7ImportantUpdateFragmentListener a22S7ImportantUpdateFragmentListener = new A22S7ImportantUpdateFragment.A22S7ImportantUpdateFragmentListener() {
        @Override
        public void updateNowButtonClicked(A22S7ImportantUpdateFragment fragment) {
            startGooglePlayStoreActivity();
        }

        @Override
        public void helpButtonClicked(A22S7ImportantUpdateFragment fragment) {
            MobihelpHelper.openMobihelpChatActivity(LauncherActivity.this);
        }
    };

    /**
     * Adds CONNECTING and clears the finished flag before the request, so startSession cannot fire
     * on an earlier load's flag. Success continues into GCM registration. Either failure callback
     * goes to handleUnknownError.
     */
    private void loadDynamicConfiguration() {
        currentConnectionState.add(ConnectionState.CONNECTING);
        dynamicConfigurationLoadingIsFinished = false;
        Quaritec.getInstance().getDynamicConfiguration(new DynamicConfigurationManager.DynamicConfigurationListener() {
            @Override
            public void onSuccess() {
                dynamicConfigurationLoadingIsFinished = true;
                Log.d(TAG, "getDynamicConfiguration onSuccess");
                MixpanelHelper mixpanelHelper = ((Quaritec)getApplicationContext()).getMixpanelHelper();
                // A missing MixpanelHelper is handled like a failed load, and startSession is not
                // attempted.
                if (mixpanelHelper != null) {
                    if (DynamicConfigurationManager.getCurrentConfiguration().gcmProjectNumber != null) {
                        GcmHelper.register(LauncherActivity.this, DynamicConfigurationManager.getCurrentConfiguration().gcmProjectNumber, new GcmHelper.RegistrationListener() {
                            @Override
                            public void onCompleted(String gcmDeviceId) {
                                // A null device id is tolerated: gcmIsRegistered is still set, so
                                // a failed registration does not block the session.
                                if (gcmDeviceId != null) {
                                    MixpanelHelper mixpanelHelper = ((Quaritec)getApplicationContext()).getMixpanelHelper();
                                    mixpanelHelper.setGCMDeviceId(gcmDeviceId);
                                }
                                gcmIsRegistered = true;
                                startSession();
                            }
                        });
                    } else {
                        gcmIsRegistered = true;
                        startSession();
                    }
                } else {
                    handleUnknownError();
                }
            }

            @Override
            public void onApiError(QuaritecApiCall.BaseResponse response) {
                Log.d(TAG, "getDynamicConfiguration onApiError");
                handleUnknownError();
            }

            @Override
            public void onUnknownError(Exception e) {
                Log.d(TAG, "getDynamicConfiguration onUnknownError");
                handleUnknownError();
            }
        });
    }

    /**
     * Called from the Branch, configuration and GCM callbacks, so it runs once per call. Only a
     * call made after all three flags are true sends the request, whichever job finishes last.
     */
    private void startSession() {
        Log.d(TAG, "startSession " + (dynamicConfigurationLoadingIsFinished  && gcmIsRegistered && branchIOHasFinished));
        if (dynamicConfigurationLoadingIsFinished  && gcmIsRegistered && branchIOHasFinished) {
            final HashMap<String, Object> parameters = new HashMap<>();
            if (branchIOReferringParams != null) {
                parameters.put("branch", branchIOReferringParams);
            }

            // Clearing the previous result here keeps routing from acting on an old response while
            // this request is in flight.
            startSessionResponseIsOK = false;
            startSessionResponse = null;
            // The session call is made with a PUBLIC authenticator, replacing the one reset in
            // onCreate.
            QuaritecAPIManager.getStaticManager().setAuthenticator(new Authenticator(Authenticator.Key.PUBLIC), null);

            Quaritec.getInstance().getSessionManager().startSession(parameters, true, new SessionManager.StartSessionListener() {
                @Override
                public void onSuccess(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                    Log.d(TAG, "startSession onSuccess");
                    startSessionResponseIsOK = true;
                    startSessionResponse = response;
                    // Both response callbacks drop CONNECTING, refresh the drawer and hide the
                    // footer. The footer's bounce-out then routes on the stored response.
                    currentConnectionState.remove(ConnectionState.CONNECTING);
                    updateDrawer();
                    hideFooter();
                }

                @Override
                public void onApiError(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                    Log.d(TAG, "startSession onApiError");
                    // startSessionResponseIsOK stays false here, so routing uses the error-code
                    // switch.
                    startSessionResponse = response;
                    currentConnectionState.remove(ConnectionState.CONNECTING);
                    String errorCode = Integer.toString(response.getMessage());
                    MixpanelHelper.EventProperty errorCodeProperty = new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ERROR_CODE, errorCode);
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOST_QUARITEC_CONNECTION, errorCodeProperty);
                    updateDrawer();
                    hideFooter();
                }

                @Override
                public void onUnknownError(@NonNull String errorMessage) {
                    Log.d(TAG, "startSession onUnknownError");
                    handleUnknownError();
                }
            });
        } else {
            Log.d(TAG, "dynamicConfigurationLoadingIsFinished " + dynamicConfigurationLoadingIsFinished  + " gcmIsRegistered " + gcmIsRegistered + " branchIOHasFinished " + branchIOHasFinished);
        }
    }

    /**
     * Replaces the whole state with NO_RESPONSE, dropping CONNECTING, so the no-response screen
     * allows a retry. Navigation happens when the footer's bounce-out animation ends.
     */
    private void handleUnknownError() {
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOST_QUARITEC_CONNECTION);
        currentConnectionState = EnumSet.of(ConnectionState.NO_RESPONSE);
        hideFooter();
    }

    private void updateDrawer() {
        // The drawer item is shown only when a QUARITEC_REFERENCE authenticator is set after the
        // session response.
        boolean authorized = QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.QUARITEC_REFERENCE);
        ((A22DrawerListAdapter)mDrawerList.getAdapter()).showLoginAsSomeOneElse(authorized);
        quaritecIdTextView.setText(Utils.getQuaritecIdString(this));
    }

    private void unauthorizeDevice() {
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.DEAUTHORIZED_DEVICE);
        Quaritec.getInstance().getSessionManager().unauthorizeDevice(new SessionManager.UnauthorizeCallback() {
            @Override
            public void onSuccess() {
                // On success the flow restarts inside this activity through startLauncherActivity,
                // without launching a new activity.
                startLauncherActivity();
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                QuaritecToast.showToast(LauncherActivity.this, ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), LauncherActivity.this), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
                Log.d(TAG, "onUnknownError");
                QuaritecToast.showToast(LauncherActivity.this, exception.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                MixpanelHelper.EventProperty errorProperty = new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, LauncherActivity.this.getClass().getSimpleName());
                MixpanelHelper.EventProperty apiCallProperty = new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/unauthorize-device");
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR, errorProperty, apiCallProperty);
            }

        });
    }

    /**
     * The chosen key is sent as a boolean extra set to true. bundle may be null, as for codes 603
     * and 401.
     */
    private void openLoginActivity(String actionToLoadFragmentKey, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(actionToLoadFragmentKey, true);
        intent.putExtra("argument_bundle", bundle);
        startActivityWithIntent(intent);
    }

    private void openRegisterActivity(@Nullable Bundle bundle) {
        Intent intent = new Intent(this, RegisterActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityWithIntent(intent);
    }

    private void openBlockedActivity(int responseMessage) {
        Intent intent = new Intent(this, AccountBlockedActivity.class);
        intent.putExtra("error_code", responseMessage);
        startActivityWithIntent(intent);
    }

    /**
     * Uses a fade transition and finishes this activity, so Back from the next screen does not
     * return to the launcher.
     */
    private void startActivityWithIntent(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Resets the stored response and state to UNKNOWN before reconnecting, so routing starts again
     * from the connecting screen.
     */
    @Override
    void startLauncherActivity() {
        startSessionResponseIsOK = false;
        startSessionResponse = null;
        currentConnectionState = EnumSet.of(ConnectionState.UNKNOWN);
        connectToQuaritec();
    }

    A25S3NoResponseFragment.A25S3NoResponseFragmentListener a25S3NoResponseFragmentListener = new A25S3NoResponseFragment.A25S3NoResponseFragmentListener() {
        @Override
        public void retryButtonClicked(A25S3NoResponseFragment fragment) {
            // Retrying with a network gives {NO_RESPONSE, CONNECTING}, which
            // openFragmentBasedOnCurrentState shows as STATE1_CANT_RETRY until the new session
            // answers.
            connectToQuaritec();
        }
    };

    private void startGooglePlayStoreActivity() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.quaritec.quaritec.live")));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.quaritec.quaritec.live")));
        }
    }
}
