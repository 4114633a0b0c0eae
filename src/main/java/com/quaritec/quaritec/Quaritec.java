/*
 * Holds the one process-wide Application instance and the managers built on it, and owns the
 * background logout timer. onCreate sets up configuration and registers the API manager before it
 * creates the managers. The static instance is only assigned in onCreate, so getInstance returns
 * null before then. getDynamicConfiguration fetches the server configuration, applies it
 * (Mobihelp, the Mixpanel helper, the session length) and only then forwards the result to the
 * caller's listener. scheduleLogout and unScheduleLogout share one Handler and one Runnable, so
 * each call replaces or cancels the logout that is pending.
 */
package com.quaritec.quaritec;

import android.app.Application;
import android.os.Handler;

import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.SetupConf;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.CitizenshipsManager;
import com.quaritec.quaritec.managers.ContactRequestManager;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.SessionManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.ralrolor.mobihelp.Mobihelp;

import io.branch.referral.Branch;

public class Quaritec extends Application {

    /**
     * Assigned in onCreate and never cleared, so it lives as long as the process.
     */
    private static Quaritec instance;

    public CitizenshipsManager citizenshipsManager;
    private SessionManager sessionManager;
    private AccountsDataManager accountsDataManager;
    private ContactRequestManager contactRequestManager;
    private MixpanelHelper mixpanelHelper;
    /**
     * Session length in seconds, since scheduleLogout multiplies it by 1000 for postDelayed: 600
     * gives ten minutes until a fetched configuration supplies a positive value.
     */
    private long sessionLength = 600;

    /**
     * Handler() binds to the looper of the thread that constructs the Application, so the logout
     * runnable runs on that thread.
     */
    private final Handler logoutHandler = new Handler();
    private final Runnable logoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Resets the static API manager's authenticator as well as logging the session out, so
            // the next login starts from a new authenticator.
            sessionManager.logout();
            QuaritecAPIManager.getStaticManager().resetAuthenticator();
        }
    };

    public static Quaritec getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Configuration is set up first and the API manager is registered with a PUBLIC-key
        // authenticator before the managers are built; the logout runnable later reaches the API
        // manager through getStaticManager.
        SetupConf.setupConf(this);
        QuaritecAPIManager.with(this, new Authenticator(Authenticator.Key.PUBLIC));

        sessionManager = new SessionManager(this);
        accountsDataManager = new AccountsDataManager(this);
        contactRequestManager = new ContactRequestManager(this);
        citizenshipsManager = new CitizenshipsManager(this);

        // Starts the Branch SDK for the whole application.
        Branch.getAutoInstance(this);
    }

    /**
     * Fetches the configuration from the server, then sets up what depends on it (analytics, session length).
     */
    public void getDynamicConfiguration(final DynamicConfigurationManager.DynamicConfigurationListener listener) {
        // Wraps the caller's listener: both error callbacks are passed through unchanged, and only
        // success applies the configuration first.
        DynamicConfigurationManager.fetchRemoteConfiguration(this, new DynamicConfigurationManager.DynamicConfigurationListener() {
            @Override
            public void onSuccess() {
                DynamicConfiguration configuration = DynamicConfigurationManager.getCurrentConfiguration();
                // When no configuration is current, nothing is set up, but the caller still
                // receives onSuccess.
                if (configuration != null) {
                    Mobihelp.init(Quaritec.this, configuration.getRalrolorDomain(), configuration.getRalrolorAppId(), configuration.getRalrolorAppSecret());
                    // The helper is created only once, so later fetches keep the helper built from
                    // the first token. A null token leaves getMixpanelHelper returning null.
                    if (mixpanelHelper == null && configuration.getMixpanelToken() != null) {
                        mixpanelHelper = new MixpanelHelper(Quaritec.this, configuration.getMixpanelToken());
                    }
                    // Only a positive length is applied, so zero or a negative value keeps the
                    // previous length (600 by default). The same value becomes the API manager's
                    // session TTL. A logout that is already pending keeps its old delay until
                    // scheduleLogout is called again.
                    if (configuration.getSessionLength() > 0) {
                        sessionLength = configuration.getSessionLength();
                        QuaritecAPIManager.getStaticManager().setSessionTTL(sessionLength);
                    }
                }
                // Called after the setup, so the caller already sees the new helper and session
                // length.
                listener.onSuccess();
            }

            @Override
            public void onApiError(QuaritecApiCall.BaseResponse response) {
                listener.onApiError(response);
            }

            @Override
            public void onUnknownError(Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    /**
     * Logs out when the app stays in the background for a whole session length.
     */
    public void scheduleLogout() {
        // Removing first keeps at most one logout pending, and every call restarts the full
        // countdown: 600 seconds posts a delay of 600000 ms.
        logoutHandler.removeCallbacks(logoutRunnable);
        logoutHandler.postDelayed(logoutRunnable, sessionLength * 1000);
    }

    public void unScheduleLogout() {
        // Does nothing when no logout is pending.
        logoutHandler.removeCallbacks(logoutRunnable);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public AccountsDataManager getAccountsDataManager() {
        return accountsDataManager;
    }

    public ContactRequestManager getContactRequestManager() {
        return contactRequestManager;
    }

    public MixpanelHelper getMixpanelHelper() {
        return mixpanelHelper;
    }
}
