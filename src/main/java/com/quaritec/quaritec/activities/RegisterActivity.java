/*
 * Runs a multi-step sign-up flow inside one activity by swapping fragments into a single
 * container, one page at a time. The flow records the user's finished steps as flags in
 * registerApiManager.managerState. Alongside the pages, it tracks four background tracks: the
 * document scan (sent to IDScanService and answered by a local broadcast), the document upload,
 * the selfie upload, and registration with the PIN. Registration only starts once the latest
 * document upload has succeeded. After that, document validation and account readiness are polled
 * every five seconds, or re-checked at once when a push-triggered broadcast arrives. The tracks
 * share upload-state maps keyed by file path, a reference-count map that decides when a photo file
 * may be deleted, and a page history used for back navigation.
 */
package com.quaritec.quaritec.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torbedor.idsmart.ui.editor.ManualExtractionArguments;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.fragments.A28DeviceReauthorisation;
import com.quaritec.quaritec.fragments.A28S5AuthorizationEmailSent;
import com.quaritec.quaritec.fragments.registration.A10TakeSelfiePhotoFragment;
import com.quaritec.quaritec.fragments.registration.A11CheckSelfiePhotoFragment;
import com.quaritec.quaritec.fragments.registration.A12CreatePinFragment;
import com.quaritec.quaritec.fragments.registration.A14PassportPhotoFragment;
import com.quaritec.quaritec.fragments.registration.A15S7IDScanFailedFragment;
import com.quaritec.quaritec.fragments.registration.A15SignUpProgressFragment;
import com.quaritec.quaritec.fragments.registration.A16SelfieTipsFragment;
import com.quaritec.quaritec.fragments.registration.A17ContactDetailsFragment;
import com.quaritec.quaritec.fragments.registration.A17S15AddressVerificationFragment;
import com.quaritec.quaritec.fragments.registration.A18CheckDetailsFragment;
import com.quaritec.quaritec.fragments.registration.A1ElevatorPitchFragment;
import com.quaritec.quaritec.fragments.registration.A1S4InvitationActiveFragment;
import com.quaritec.quaritec.fragments.registration.A1S5InvitationInactiveFragment;
import com.quaritec.quaritec.fragments.registration.A29SettingUpAccount;
import com.quaritec.quaritec.fragments.registration.A2SignUpFragment;
import com.quaritec.quaritec.fragments.registration.A36VerifyDetailsFragment;
import com.quaritec.quaritec.fragments.registration.A4NotAvailableInYourCountryFragment;
import com.quaritec.quaritec.fragments.registration.A5InviteOnlyFragment;
import com.quaritec.quaritec.fragments.registration.A6ThankYouFragment;
import com.quaritec.quaritec.fragments.registration.A7PhotoInstuctionsFragment;
import com.quaritec.quaritec.fragments.registration.A8TakeDocumentPhotoFragment;
import com.quaritec.quaritec.fragments.registration.A9ReviewDocumentPhotoFragment;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.interfaces.OnBackPressed;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.RegisterApiManager;
import com.quaritec.quaritec.managers.SessionManager;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.CheckAccountReadyResponse;
import com.quaritec.quaritec.models.CheckDocumentValidationResultResponse;
import com.quaritec.quaritec.models.DocumentInfo;
import com.quaritec.quaritec.models.SignUpState;
import com.quaritec.quaritec.models.UserData;
import com.quaritec.quaritec.models.VerifyIdInfo;
import com.quaritec.quaritec.models.registration.CountryTier;
import com.quaritec.quaritec.services.IDScanService;
import com.quaritec.quaritec.states.RegisterManagerState;
import com.quaritec.quaritec.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

/**
 * The four background tracks each keep their own state value. canContinueToNextFragment and
 * continueToNextStepFragment combine those values to decide whether a waiting page may move on and
 * which page comes next. Only the page state, the manager state and the onboarding start time are
 * saved across recreation. The track states, upload maps and file locks start fresh in a new
 * instance.
 */
public class RegisterActivity extends OnboardingExpirationDialogActivity {
    public static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * These are local broadcast actions, sent when an async step ends. The upload and registration
     * actions go out on success and on failure alike, so a receiver has to re-read the state
     * through canContinueToNextFragment rather than treat the broadcast as success.
     */
    public static final String DOCUMENT_UPLOAD_COMPLETED_EVENT = "document_upload_completed";
    public static final String SELFIE_UPLOAD_COMPLETED_EVENT = "selfie_upload_completed";
    public static final String REGISTRATION_COMPLETED_EVENT = "registration_completed";
    public static final String DOCUMENT_SCAN_COMPLETED_AND_UPLOADED_EVENT = "document_scan_completed_and_uploaded";
    public static final String DOCUMENT_SCAN_VALIDATION_COMPLETED_EVENT = "document_scan_valiodation_status_changed_event";
    public static final String IS_ACCOUNT_READY_COMPLETED_EVENT = "is_account_ready_status_changed_event";

    /**
     * mGCMReceiver listens for these two actions. Receiving one runs the document-validation check
     * or the account-ready check at once, instead of waiting for the next five-second poll.
     */
    public static final String ONBOARDING_PROFILE_READY_EVENT = "onboarding_profile_ready_event";
    public static final String ONBOARDING_ACCOUNT_READY_EVENT = "onboarding_account_ready_event";

    /**
     * These are intent extras read when the activity starts. The first two choose which of the
     * three opening pages is shown. The last two are copied into the invite pages' arguments under
     * inviteMessage and inviteLogoUrl.
     */
    public static final String ARG_IS_BRANCH_IO_INVITE = "arg_is_branch_io_invite";
    public static final String ARG_IS_BRANCH_IO_INVITE_ACTIVE = "arg_is_branch_io_invite_active";
    public static final String ARG_BRANCH_IO_INVITE_MESSAGE = "arg_branch_io_invite_message";
    public static final String ARG_BRANCH_IO_INVITE_LOGO_URL = "arg_branch_io_invite_logo_url";

    /**
     * This is the poll interval in milliseconds. It is shared by the document-validation recheck
     * and the account-ready recheck, so both poll every 5 seconds.
     */
    private static final long DELAY_TO_RECHECK_DOCUMENT_VALIDATION_STATUS = 5000;

    /**
     * Set in onDestroy. It backs isDestroyed below SDK 18 and stops new account-ready rechecks
     * from being queued after teardown.
     */
    boolean mIsDestroyed = false;

    /**
     * Its managerState holds the has-user-done flags and the user data. Every navigation decision
     * in this class reads those flags, and onSaveInstanceState stores them as JSON.
     */
    public RegisterApiManager registerApiManager;
    /**
     * Holds the last String delivered through EventBus to onEvent. The scan-result receiver needs
     * it, together with the scan JSON, to upload the result, and then clears it, so one value
     * serves at most one scan result.
     */
    private String mFullData = null;

    /**
     * True from onSaveInstanceState until the next onCreate or onResume. While it is true,
     * openFragment commits with commitAllowingStateLoss, because a normal commit after state save
     * throws IllegalStateException, and API callbacks can arrive in that window.
     */
    private boolean onSavedInstanceStateCalled = false;
    /**
     * Holds the current page, the PIN entry state and the path of the photo being edited. It is
     * written as Gson JSON on save and rebuilt from it on restore.
     */
    private RegisterActivityState state;
    /**
     * These are the background-track states. They are not saved, so a recreated activity starts
     * again at STOPPED or UNKNOWN, even if the manager flags say the steps were done.
     */
    private RegistrationState currentRegistrationState = RegistrationState.STOPPED;
    private IDScanState currentIDScanState = IDScanState.STOPPED;
    private CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE currentIDScanValidationState = CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN;
    private CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE currentIsAccountReadyStatus = CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.UNKNOWN;

    /**
     * Records the upload outcome for each image path. Navigation only looks at the entry for the
     * latest path, so results of uploads that were superseded by a retake still land here but no
     * longer affect the flow.
     */
    private HashMap<String, PhotoUploadState> selfieUploadStates = new HashMap<>();
    private HashMap<String, PhotoUploadState> documentUploadStates = new HashMap<>();
    /**
     * A reference count per file path. Uploads and scans each add one when they start and remove
     * one when they end, and the file is deleted once its count falls below 1. Example: after a
     * document review, the scan takes the count to 1 and the upload takes it to 2. Upload success
     * drops it to 1 and the file is kept. The scan result then drops it to 0 and the file is
     * deleted.
     */
    private HashMap<String, Integer> fileDeletionLock = new HashMap<>();

    /**
     * Lists the opened pages, oldest first. openFragment appends to it and onBackPressed removes
     * from the end. Pages that call clearFragmentHistoryStack stop the user from going back past
     * them.
     */
    private LinkedList<Conf.PAGE> fragmentHistoryStack = new LinkedList<>();

    /**
     * These are bundle keys for the two Gson JSON snapshots and the onboarding start time, stored
     * in milliseconds.
     */
    private final String STATE_REGISTER_API_MANAGER = "RegisterApiManager.State";
    private final String STATE_REGISTER_ACTIVITY = "RegisterActivity.State";
    private final String STATE_ONBOARDING_START_TIME = "RegisterActivity.OnboardingStartTime";

    /**
     * Paths of the most recent selfie and document uploads. They are set when each upload starts
     * and are used to look up the current upload state and to pick the document file whose lock
     * should be released.
     */
    private String latestSelfiePhotoPath;
    private String latestDocumentPhotoPath;

    /**
     * The random id given to the newest scan request. A scan result carrying any other id is
     * treated as stale.
     */
    private String latestIdscanIntentUUID;

    private IDScanResponseReceiver mReceiver;

    /**
     * Filled when validation returns VERIFY with the list of fields the server wants checked.
     * getFieldsToVerify exposes it.
     */
    private ArrayList<String> fieldsToVerify;

    /**
     * The start time is set when PHOTO_INSTRUCTIONS opens and is saved across recreation. The end
     * time is set when SETTING_UP_ACCOUNT opens, and the difference is reported as the onboarding
     * duration.
     */
    private Date onboardingStartTime;
    private Date onboardingEndTime;

    /**
     * Created lazily on the first schedule, bound to the calling thread's Looper. onDestroy
     * removes their pending runnables so polling stops with the activity.
     */
    private Handler delayedDocumentImageValidationRecheckHandler = null;
    private Handler delayedCheckIfAccountIsReadyRecheckHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance is not yet past onSaveInstanceState, so commits made while building the
        // first page use the normal commit.
        onSavedInstanceStateCalled = false;
        setContentView(R.layout.activity_register);
        // Registering subscribes onEvent to posted String events. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // If the session expires during registration, a toast is shown and the user is sent back
        // to the launcher to start again.
        registerApiManager = new RegisterApiManager(this, new SessionListener() {
            @Override
            public void sessionExpired() {
                QuaritecToast.showToast(RegisterActivity.this,
                        getString(R.string.sorry_you_have_taken_too_long_please_start_again), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                startLauncherActivity();
            }
        });
        // A fresh state is made first. On restore it is replaced below by the saved snapshot.
        state = new RegisterActivityState();
        ((Quaritec) getApplicationContext()).citizenshipsManager.updateCitizenshipList();
        // On a fresh start, the invite extras choose the opening page. Bundle.getBoolean returns
        // false for a missing key, so an intent without extras opens ELEVATOR_PITCH.
        if (savedInstanceState == null) {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.getBoolean(ARG_IS_BRANCH_IO_INVITE)) {
                if (bundle.getBoolean(ARG_IS_BRANCH_IO_INVITE_ACTIVE)) {
                    openFragment(Conf.PAGE.ELEVATOR_PITCH_S4);
                } else {
                    openFragment(Conf.PAGE.ELEVATOR_PITCH_S5);
                }
            } else {
                openFragment(Conf.PAGE.ELEVATOR_PITCH);
            }

        } else {
            // Restores the progress flags and page state from the JSON written in
            // onSaveInstanceState. The start time is restored only if it had been set before
            // saving.
            String stateString = savedInstanceState.getString(STATE_REGISTER_API_MANAGER);
            registerApiManager.managerState = new Gson().fromJson(stateString, RegisterManagerState.class);

            stateString = savedInstanceState.getString(STATE_REGISTER_ACTIVITY);
            state = new Gson().fromJson(stateString, RegisterActivityState.class);
            if (savedInstanceState.containsKey(STATE_ONBOARDING_START_TIME)) {
                onboardingStartTime = new Date(savedInstanceState.getLong(STATE_ONBOARDING_START_TIME));
            }
            // Only the two camera pages and the edit page are reopened explicitly. For other pages
            // the fragment manager restores the fragment itself, and onResume re-attaches its
            // listener. Reopening a camera page also reapplies keep-screen-on and the delayed
            // status-bar hiding that openFragment sets for it.
            if (state.currentFragment == Conf.PAGE.TAKE_DOCUMENT_PHOTO
                    || state.currentFragment == Conf.PAGE.TAKE_SELFIE) {

                openFragment(state.currentFragment);

            } else if (state.currentFragment == Conf.PAGE.EDIT_PHOTO) {

                // The edit page is rebuilt with the path saved in state.editDocumentImagePath,
                // which the document-photo listener stored when the picture was taken.
                Log.w(TAG, state.editDocumentImagePath);
                Bundle arguments = new Bundle();
                arguments.putString(ManualExtractionArguments.EXTRA_IMAGE_PATH, state.editDocumentImagePath);
                openFragment(Conf.PAGE.EDIT_PHOTO, arguments);

            }
        }

        // Receives scan results sent back by IDScanService under the receiver's own ACTION_RESP
        // action.
        IntentFilter filter = new IntentFilter(IDScanResponseReceiver.ACTION_RESP);
        mReceiver = new IDScanResponseReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // These two actions trigger immediate validation or account-ready checks, on top of the
        // timed polling.
        IntentFilter rebroadcastedGcmFilter = new IntentFilter();
        rebroadcastedGcmFilter.addAction(ONBOARDING_PROFILE_READY_EVENT);
        rebroadcastedGcmFilter.addAction(ONBOARDING_ACCOUNT_READY_EVENT);
        LocalBroadcastManager.getInstance(this).registerReceiver(mGCMReceiver, rebroadcastedGcmFilter);
    }

    @Override
    protected void onDestroy() {
        // Setting the flag first makes isDestroyed true on older SDKs, and stops
        // addDelayedCheckIfAccountIsReadyRecheck from queueing new work during teardown.
        mIsDestroyed = true;
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGCMReceiver);

        // Pending analytics events are pushed out before the activity goes away, when the helper
        // exists.
        MixpanelHelper mixpanelHelper = Quaritec.getInstance().getMixpanelHelper();
        if (mixpanelHelper != null) {
            mixpanelHelper.flush();
        }

        // Removing every queued runnable stops the five-second validation and account-ready loops,
        // so they do not call back into a destroyed activity.
        if (delayedDocumentImageValidationRecheckHandler != null) {
            delayedDocumentImageValidationRecheckHandler.removeCallbacksAndMessages(null);
        }

        if (delayedCheckIfAccountIsReadyRecheckHandler != null) {
            delayedCheckIfAccountIsReadyRecheckHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        // Async listeners call this before navigating. On SDK 18 and above the platform value is
        // used; below that, the local flag set in onDestroy is returned.
        if (Build.VERSION.SDK_INT >= 18) {
            return super.isDestroyed();
        }
        return mIsDestroyed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming means state has not been saved since, so fragment commits can go back to the
        // normal commit.
        onSavedInstanceStateCalled = false;
        // On every resume, the server is asked whether the account is already open. If it is, the
        // sign-up flow is left for the launcher. Any error leaves the user on the current page.
        registerApiManager.checkAccountReadyState(new RegisterApiManager.CheckAccountReadyStateListener() {
            @Override
            public void onSuccess(CheckAccountReadyResponse response) {
                if (response.getAccountStatus() == CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.OPEN) {
                    Intent intent = new Intent(RegisterActivity.this, LauncherActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {

            }

            @Override
            public void onUnknownError(@NonNull Exception e) {

            }
        });
        // Fragments the system recreates lose the listener that openFragment attached. This sets
        // the listener again where it is missing.
        addListenerToFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // From here on, openFragment commits with state loss allowed, until the activity resumes
        // or is recreated.
        onSavedInstanceStateCalled = true;
        savedInstanceState.putString(STATE_REGISTER_API_MANAGER, new Gson().toJson(registerApiManager.managerState));
        savedInstanceState.putString(STATE_REGISTER_ACTIVITY, new Gson().toJson(state));
        // The start time is stored only once PHOTO_INSTRUCTIONS has set it, and onCreate reads it
        // back only if the key exists.
        if (onboardingStartTime != null) {
            savedInstanceState.putLong(STATE_ONBOARDING_START_TIME, onboardingStartTime.getTime());
        }
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * EventBus calls this for each posted String. The value waits here until the next scan result
     * for the latest scan uses it and clears it.
     */
    public void onEvent(String fullData) {
        mFullData = fullData;
    }

    /**
     * Tells a waiting page whether enough background work has finished to move on. Only the two
     * progress pages can answer false; every other page always returns true.
     */
    public boolean canContinueToNextFragment() {
        boolean result = false;

        switch (state.currentFragment) {
            case SIGN_UP_PROGRESS:
                // While any user step is still missing there is nothing to wait for, because
                // continueToNextStepFragment will send the user to that step.
                if (!registerApiManager.managerState.hasUserScannedDocument
                        || !registerApiManager.managerState.hasUserTakenSelfie
                        || !registerApiManager.managerState.hasUserEnteredContactDetails
                        || !registerApiManager.managerState.hasUserCreatedPin) {

                    result = true;

                } else { // hasUserScannedDocument && hasUserTakenSelfie && hasUserEnteredContactDetails && hasUserCreatedPin

                    Log.d(TAG, "selfieUploadStates: " + selfieUploadStates);
                    Log.d(TAG, "documentUploadStates: " + documentUploadStates);
                    Log.d(TAG, "documentPhotoScanningHasFinished: " + currentIDScanState + " currentRegistrationState: " + currentRegistrationState
                            + " currentDocumentUploadState " + latestDocumentUploadState()
                            + " currentSelfieUploadState " + latestSelfieUploadState()
                            + " currentIDScanValidationState " + currentIDScanValidationState);

                    // With all four steps done, moving on requires one of these: the scan failed;
                    // the latest document or selfie upload failed; registration failed; or every
                    // track has settled, meaning the scan and both uploads have ended and
                    // validation is past PROCESSING and UNKNOWN. Example: scan SUCCESSFUL, both
                    // uploads SUCCESSFUL, validation PROCESSING, registration not failed gives
                    // false, so the page keeps waiting.
                    if (currentIDScanState == IDScanState.FAILED
                            || latestDocumentUploadState() == PhotoUploadState.FAILED
                            || latestSelfieUploadState() == PhotoUploadState.FAILED
                            || ((currentIDScanState == IDScanState.SUCCESSFUL || currentIDScanState == IDScanState.FAILED)
                            && (latestDocumentUploadState() == PhotoUploadState.SUCCESSFUL || latestDocumentUploadState() == PhotoUploadState.FAILED)
                            && (latestSelfieUploadState() == PhotoUploadState.SUCCESSFUL || latestSelfieUploadState() == PhotoUploadState.FAILED)
                            && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.PROCESSING
                            && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN)
                            || currentRegistrationState == RegistrationState.FAILED) {
                        result = true;
                    }
                }
                break;
            // This is the waiting state after a retaken document photo. Only the scan, the
            // document upload and validation have to settle. The selfie and registration tracks
            // are not consulted.
            case SIGN_UP_PROGRESS_STATE_6:
                Log.d(TAG, "documentPhotoScanningHasFinished: " + currentIDScanState + " currentDocumentUploadState " + latestDocumentUploadState()
                        + " currentIDScanValidationState " + currentIDScanValidationState);
                if (currentIDScanState != IDScanState.WORKING
                        && latestDocumentUploadState() != PhotoUploadState.WORKING
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.PROCESSING
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN) {
                    result = true;
                }
                break;
            default:
                result = true;
                break;
        }

        return result;
    }

    /**
     * Chooses the next page from the current one. Linear pages have a fixed successor. The
     * progress pages route first by the earliest missing user step, and then by the combined
     * results of the background tracks.
     */
    public void continueToNextStepFragment() {
        Conf.PAGE newNextFragmentPage = null;
        switch (state.currentFragment) {
            case SIGN_UP_PROGRESS:
                // Steps are checked in the fixed order document, selfie, contact details, PIN, so
                // the first step not yet done is opened.
                if (!registerApiManager.managerState.hasUserScannedDocument) {
                    newNextFragmentPage = Conf.PAGE.PASSPORT_PHOTO_TIPS;
                } else if (!registerApiManager.managerState.hasUserTakenSelfie) {
                    newNextFragmentPage = Conf.PAGE.SELFIE_TIPS;
                } else if (!registerApiManager.managerState.hasUserEnteredContactDetails) {
                    newNextFragmentPage = Conf.PAGE.CONTACT_DETAILS;
                } else if (!registerApiManager.managerState.hasUserCreatedPin) {
                    newNextFragmentPage = Conf.PAGE.CREATE_PIN;
                } else if (currentRegistrationState == RegistrationState.FAILED) {
                    newNextFragmentPage = Conf.PAGE.ONBOARDING_FAILED;
                } else if (currentIDScanState == IDScanState.SUCCESSFUL
                        && latestDocumentUploadState() != PhotoUploadState.FAILED
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.RETAKE
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.FAIL
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN) {
                    if (currentIDScanValidationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.VERIFY) {
                        newNextFragmentPage = Conf.PAGE.VERIFY_ID_INFORMATION;
                    } else if (currentIDScanValidationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.PROCESSING) {
                        newNextFragmentPage = Conf.PAGE.ONBOARDING_FAILED;
                    } else {
                        newNextFragmentPage = Conf.PAGE.CHECK_DETAILS;
                    }
                } else {
                    newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS_STATE_7;
                }
                break;
            case SIGN_UP_PROGRESS_STATE_6:
                // Unlike the first progress page, this requires the latest document upload to be
                // SUCCESSFUL, not merely not FAILED, before the validation result decides the next
                // page.
                if (currentIDScanState == IDScanState.SUCCESSFUL
                        && latestDocumentUploadState() == PhotoUploadState.SUCCESSFUL
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.RETAKE
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.FAIL
                        && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN) {
                    if (currentIDScanValidationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.PROCESSING) {
                        newNextFragmentPage = Conf.PAGE.ONBOARDING_FAILED;
                    } else if (currentIDScanValidationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.VERIFY) {
                        newNextFragmentPage = Conf.PAGE.VERIFY_ID_INFORMATION;
                    } else {
                        newNextFragmentPage = Conf.PAGE.CHECK_DETAILS;
                    }
                } else {
                    newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS_STATE_7;
                }
                break;
            // All three opening variants lead to the same sign-up page.
            case ELEVATOR_PITCH:
            case ELEVATOR_PITCH_S4:
            case ELEVATOR_PITCH_S5:
                newNextFragmentPage = Conf.PAGE.SIGN_UP;
                break;
            case SIGN_UP:
                newNextFragmentPage = Conf.PAGE.PHOTO_INSTRUCTIONS;
                break;
            case PHOTO_INSTRUCTIONS:
                newNextFragmentPage = Conf.PAGE.PASSPORT_PHOTO_TIPS;
                break;
            case PASSPORT_PHOTO_TIPS:
                newNextFragmentPage = Conf.PAGE.TAKE_DOCUMENT_PHOTO;
                break;
            case TAKE_DOCUMENT_PHOTO:
                newNextFragmentPage = Conf.PAGE.EDIT_PHOTO;
                break;
            case EDIT_PHOTO:
                // After a retake the PIN already exists, so the flow waits on progress state 6
                // instead of the checklist. The history is cleared first, so state 6 is the only
                // entry and back does nothing there.
                if (registerApiManager.managerState.hasUserCreatedPin) {
                    newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS_STATE_6;
                    clearFragmentHistoryStack();
                } else {
                    newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS;
                }
                break;
            case SELFIE_TIPS:
                newNextFragmentPage = Conf.PAGE.TAKE_SELFIE;
                break;
            case TAKE_SELFIE:
                newNextFragmentPage = Conf.PAGE.CHECK_SELFIE;
                break;
            case CHECK_SELFIE:
                newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS;
                break;
            case CONTACT_DETAILS:
                // When contact details are edited from CHECK_DETAILS after the PIN is set, the
                // flow returns straight to that page, with history cleared.
                if (registerApiManager.managerState.hasUserCreatedPin) {
                    newNextFragmentPage = Conf.PAGE.CHECK_DETAILS;
                    clearFragmentHistoryStack();
                } else {
                    newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS;
                }
                break;
            case CREATE_PIN:
                newNextFragmentPage = Conf.PAGE.SIGN_UP_PROGRESS;
                break;
            case ONBOARDING_FAILED:
                break;
        }

        // A null page is only logged. ONBOARDING_FAILED and any page without a successor in the
        // switch end up here.
        if (newNextFragmentPage != null) {
            openFragment(newNextFragmentPage);
        } else {
            Log.d(TAG, "dead end route in continueToNextStepFragment with current fragment: " + state.currentFragment);
        }
    }

    /**
     * Opens a page with no arguments. Pages that read a bundle get null.
     */
    public void openFragment(@NonNull Conf.PAGE page) {
        openFragment(page, null);
    }

    public void openFragment(@NonNull Conf.PAGE page, @Nullable Bundle bundle) {
        // The current page is recorded before anything else, even for pages that start another
        // activity. The saved state and checkIfAccountIsReady's page checks rely on this value.
        state.currentFragment = page;

        Fragment fragment = null;
        String tag = null;
        boolean transitFragmentFade = true;
        boolean showStatusBar = true;

        switch (page) {
            // The count is the last flag set in order, not a sum of the flags. Example: document
            // and PIN done, selfie and contacts not done, gives 1 and then 4, so 4 is passed.
            case SIGN_UP_PROGRESS:
                int stepsCompleted = 0;
                if (registerApiManager.managerState.hasUserScannedDocument) {
                    stepsCompleted = 1;
                }
                if (registerApiManager.managerState.hasUserTakenSelfie) {
                    stepsCompleted = 2;
                }
                if (registerApiManager.managerState.hasUserEnteredContactDetails) {
                    stepsCompleted = 3;
                }
                if (registerApiManager.managerState.hasUserCreatedPin) {
                    stepsCompleted = 4;
                    // Once the PIN exists, the history is reset to just this page, so back
                    // navigation stops on the checklist.
                    clearFragmentHistoryStack();
                }
                fragment = A15SignUpProgressFragment.newInstance(stepsCompleted);
                tag = A15SignUpProgressFragment.TAG;

                break;
            case SIGN_UP_PROGRESS_STATE_6:
                // The fixed value 6 selects the progress page's waiting view for a retaken
                // document.
                fragment = A15SignUpProgressFragment.newInstance(6);
                tag = A15SignUpProgressFragment.TAG;
                break;
            case ELEVATOR_PITCH:
                fragment = A1ElevatorPitchFragment.newInstance();
                ((A1ElevatorPitchFragment) fragment).setA1ElevatorPitchFragmentListener(
                        elevatorPitchFragmentListener);
                tag = A1ElevatorPitchFragment.TAG;
                // The opening pages replace the container without the fade transition.
                transitFragmentFade = false;
                break;
            case ELEVATOR_PITCH_S4:
                fragment = A1S4InvitationActiveFragment.newInstance();
                fragment.setArguments(getA1S4InvitationActiveFragmentBundle());
                ((A1S4InvitationActiveFragment) fragment).setA1S4InvitationActiveFragmentListener(
                        elevatorPitchFragmentListener);
                tag = A1S4InvitationActiveFragment.TAG;
                transitFragmentFade = false;
                break;
            case ELEVATOR_PITCH_S5:
                fragment = A1S5InvitationInactiveFragment.newInstance();
                fragment.setArguments(getA1S5InvitationInactiveFragmentBundle());
                ((A1S5InvitationInactiveFragment) fragment).setA1S5InvitationInactiveFragmentListener(
                        a1S5InvitationInactiveFragmentListener);
                tag = A1S5InvitationInactiveFragment.TAG;
                transitFragmentFade = false;
                break;
            case SIGN_UP:
                fragment = A2SignUpFragment.newInstance(bundle);
                tag = A2SignUpFragment.TAG;
                break;
            case PHOTO_INSTRUCTIONS:

                fragment = A7PhotoInstuctionsFragment.newInstance();
                tag = A7PhotoInstuctionsFragment.TAG;

                // The start time is taken each time this page opens, so going back to it and
                // forward again restarts the timer. It is also sent as a user property.
                onboardingStartTime = new Date();
                MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.ONBOARDING_START, DateHelper.getFormattedDateTime(onboardingStartTime)));

                break;
            case PASSPORT_PHOTO_TIPS:
                // when users go back there can be old document photo, need to delete it
                if (!Utils.isBlankStr(latestDocumentPhotoPath)) {
                    // With the delete flag set, the file is removed once its count drops below 1.
                    // A path with no entry is stored as 0 and deleted at once.
                    decreaseFileLock(latestDocumentPhotoPath, true);
                }
                fragment = A14PassportPhotoFragment.newInstance();
                tag = A14PassportPhotoFragment.TAG;
                break;
            case TAKE_DOCUMENT_PHOTO:
                // Opening a capture or entry page clears that step's done flag, so leaving
                // mid-step leaves the step counted as not done. The accept callbacks set the flag
                // again.
                registerApiManager.managerState.hasUserScannedDocument = false;
                fragment = A8TakeDocumentPhotoFragment.createInstance();
                ((A8TakeDocumentPhotoFragment) fragment).setTakeDocumentPhotoFragmentListener(
                        takeDocumentPhotoFragmentListener);
                tag = A8TakeDocumentPhotoFragment.TAG;
                // The screen is kept on while the camera is open. onImageTaken clears the flag
                // again.
                keepScreenOn();
                // This page skips the showStatusBar call at the end. The bar is hidden 200 ms
                // later by a runnable posted on this thread's Looper.
                showStatusBar = false;
                Handler handler = new Handler();

                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                hideStatusBar();
                            }
                        },
                        200
                );
                break;
            case EDIT_PHOTO:
                fragment = A9ReviewDocumentPhotoFragment.createInstance(bundle);
                ((A9ReviewDocumentPhotoFragment) fragment).setReviewDocumentPhotoFragmentListener(
                        reviewDocumentPhotoFragmentListener);
                tag = A9ReviewDocumentPhotoFragment.TAG;
                break;
            case SELFIE_TIPS:
                fragment = A16SelfieTipsFragment.newInstance();
                tag = A16SelfieTipsFragment.TAG;
                break;
            case TAKE_SELFIE:
                // Reopening the selfie camera, including after a declined selfie, clears the
                // selfie flag until a new one is accepted.
                registerApiManager.managerState.hasUserTakenSelfie = false;
                fragment = A10TakeSelfiePhotoFragment.createInstance();
                ((A10TakeSelfiePhotoFragment) fragment).setTakeSelfiePhotoFragmentListener(
                        takeSelfiePhotoFragmentListener);
                tag = A10TakeSelfiePhotoFragment.TAG;
                keepScreenOn();

                showStatusBar = false;
                Handler handler2 = new Handler();

                handler2.postDelayed(
                        new Runnable() {
                            public void run() {
                                hideStatusBar();
                            }
                        },
                        200
                );
                break;
            case CHECK_SELFIE:
                fragment = A11CheckSelfiePhotoFragment.newInstance(bundle);
                ((A11CheckSelfiePhotoFragment) fragment).setCheckSelfiePhotoFragmentListener(
                        checkSelfiePhotoFragmentListener);
                tag = A11CheckSelfiePhotoFragment.TAG;
                // The check-selfie page also skips showStatusBar, so the bar stays as the camera
                // page left it.
                showStatusBar = false;
                break;
            case CONTACT_DETAILS:
                // The contact-details and PIN flags are cleared whenever their pages open,
                // including edits started from CHECK_DETAILS.
                registerApiManager.managerState.hasUserEnteredContactDetails = false;
                fragment = A17ContactDetailsFragment.newInstance();
                tag = A17ContactDetailsFragment.TAG;
                break;
            case CREATE_PIN:
                registerApiManager.managerState.hasUserCreatedPin = false;
                fragment = A12CreatePinFragment.newInstance();
                tag = A12CreatePinFragment.TAG;
                break;
            case INVITE_ONLY:
                fragment = A5InviteOnlyFragment.newInstance(bundle);
                tag = A5InviteOnlyFragment.TAG;
                break;
            case NOT_AVAILABLE_IN_YOUR_COUNTRY:
                fragment = A4NotAvailableInYourCountryFragment.newInstance(bundle);
                tag = A4NotAvailableInYourCountryFragment.TAG;
                break;
            case THANK_YOU:
                fragment = A6ThankYouFragment.newInstance();
                tag = A6ThankYouFragment.TAG;
                // Only the first page is kept in history, so back from the thank-you page returns
                // to where the flow began.
                clearFragmentHistoryStackExceptFirst();
                break;
            case SIGN_UP_PROGRESS_STATE_7:
                fragment = A15S7IDScanFailedFragment.newInstance();
                ((A15S7IDScanFailedFragment) fragment).setA15S7IDScanFailedFragmentListener(
                        a15S7IDScanFailedFragmentListener);
                tag = A15S7IDScanFailedFragment.TAG;
                // History is cleared so back cannot return into the failed attempt. The failure is
                // also sent as an analytics event.
                clearFragmentHistoryStack();

                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.FAILED_ID_PHOTO);
                break;
            case CHECK_DETAILS:
                fragment = A18CheckDetailsFragment.newInstance();
                ((A18CheckDetailsFragment) fragment).setA18CheckDetailsFragmentListener(
                        a18CheckDetailsFragmentListener);
                tag = A18CheckDetailsFragment.TAG;
                clearFragmentHistoryStack();
                break;
            case ONBOARDING_FAILED:
                // This hands off to the blocked screen with error code 602 and finishes this
                // activity. fragment stays null, so no transaction is made and no history entry is
                // added.
                Intent intent = new Intent(this, AccountBlockedActivity.class);
                intent.putExtra("error_code", 602);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case DEVICE_REAUTHORISATION:
                fragment = A28DeviceReauthorisation.newInstance();
                tag = A28DeviceReauthorisation.TAG;
                ((A28DeviceReauthorisation) fragment).setA28DeviceReauthorisationListener(
                        a28DeviceReauthorisationListener);
                break;
            case SETTING_UP_ACCOUNT:
                fragment = A29SettingUpAccount.newInstance();
                tag = A29SettingUpAccount.TAG;

                // The finish time is stored as a user property. The duration is computed below
                // from the saved start time.
                onboardingEndTime = new Date();
                MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.ONBOARDING_FINISH, DateHelper.getFormattedDateTime(onboardingEndTime)));

                // The duration is in whole seconds, with integer division dropping the remainder.
                // Example: a start at 0 ms and an end at 450500 ms gives 450.
                long onboardingDuration = (onboardingEndTime.getTime() - onboardingStartTime.getTime()) / 1000;

                MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(
                        MixpanelHelper.PropertyLabel.ONBOARDING_DURATION,
                        Long.toString(onboardingDuration)
                ));
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED);

                break;
            case DEVICE_REAUTHORISATION_STATE5:
                fragment = A28S5AuthorizationEmailSent.newInstance(bundle);
                ((A28S5AuthorizationEmailSent) fragment).setListener(
                        a28S5AuthorizationEmailSentListener);
                tag = A28S5AuthorizationEmailSent.TAG;
                break;
            case VERIFY_ID_INFORMATION:
                fragment = A36VerifyDetailsFragment.newInstance();
                ((A36VerifyDetailsFragment) fragment).setA36VerifyDetailsFragmentListener(
                        verifyDetailsFragmentListener);
                tag = A36VerifyDetailsFragment.TAG;
                // The verify pages clear history so back cannot return to earlier capture steps.
                clearFragmentHistoryStack();
                break;
            case VERIFY_ADDRESS:
                fragment = A17ContactDetailsFragment.newInstance(A17ContactDetailsFragment.State.VERIFY);
                ((A17ContactDetailsFragment) fragment).setVerificationListener(a17addressVerificationListener);
                tag = A17ContactDetailsFragment.TAG;
                clearFragmentHistoryStack();
                break;
            case ADDRESS_VERIFICATION_A17_S15:
                fragment = A17S15AddressVerificationFragment.newInstance();
                ((A17S15AddressVerificationFragment) fragment).setListener(a17S15AddressVerificationFragmentListener);
                tag = A17S15AddressVerificationFragment.TAG;
                clearFragmentHistoryStack();
                break;
        }

        // Every page that did not turn it off restores the normal status bar, undoing the full
        // screen that the camera pages set.
        if (showStatusBar) {
            showStatusBar();
        }

        // Pages that build no fragment skip both the transaction and the history push.
        if (fragment != null && tag != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, tag);
            if (transitFragmentFade) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            }
            // Each opened page is appended, even if it repeats the previous entry. onBackPressed
            // relies on this order.
            fragmentHistoryStack.add(page);
            // After onSaveInstanceState, a normal commit would throw, so the transaction is
            // committed allowing state loss.
            if (onSavedInstanceStateCalled) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Login starts a session and routes on the numeric message code. Code 1 opens the login screen
     * with one extra, code 3 with another, code 5 opens the blocked screen with 602. Any other
     * code and both error paths open device reauthorisation. Sign-up follows the normal next-step
     * route.
     */
    private A1ElevatorPitchFragment.A1ElevatorPitchFragmentListener elevatorPitchFragmentListener = new A1ElevatorPitchFragment.A1ElevatorPitchFragmentListener() {
        @Override
        public void onLoginButtonClicked() {
            Quaritec.getInstance().getSessionManager().startSession(new SessionManager.StartSessionListener() {
                @Override
                public void onSuccess(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                    // The session reply may arrive after the activity is gone. In that case it is
                    // ignored, so no page is opened on a destroyed activity.
                    if (!isDestroyed()) {
                        switch (response.getMessage()) {
                            case 1:
                                openLoginActivity("open_login_fragment");
                                break;
                            case 3:
                                openLoginActivity("open_temporary_login_screen");
                                break;
                            case 5:
                                openBlockedActivity(602);
                                break;
                            default:
                                openFragment(Conf.PAGE.DEVICE_REAUTHORISATION);
                                break;
                        }
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                    if (!isDestroyed()) {
                        openFragment(Conf.PAGE.DEVICE_REAUTHORISATION);
                    }
                }

                @Override
                public void onUnknownError(@NonNull String errorMessage) {
                    if (!isDestroyed()) {
                        openFragment(Conf.PAGE.DEVICE_REAUTHORISATION);
                    }
                }
            });
        }

        @Override
        public void onSignupButtonClicked() {
            continueToNextStepFragment();
        }
    };

    /**
     * The inactive-invite page reuses the opening page's login and sign-up handling. Get-invited
     * opens the not-available page with no arguments.
     */
    A1S5InvitationInactiveFragment.A1S5InvitationInactiveFragmentListener a1S5InvitationInactiveFragmentListener = new A1S5InvitationInactiveFragment.A1S5InvitationInactiveFragmentListener() {
        @Override
        public void onGetInvitedButtonClicked() {
            openFragment(Conf.PAGE.NOT_AVAILABLE_IN_YOUR_COUNTRY);
        }

        @Override
        public void onLoginButtonClicked() {
            elevatorPitchFragmentListener.onLoginButtonClicked();

        }

        @Override
        public void onSignupButtonClicked() {
            elevatorPitchFragmentListener.onSignupButtonClicked();
        }
    };

    /**
     * Sends the ID fields the user corrected. An OK result copies the returned fields into the
     * user data and opens CHECK_DETAILS. Any other result, and both error paths, open the
     * scan-failed page.
     */
    private A36VerifyDetailsFragment.A36VerifyDetailsFragmentListener verifyDetailsFragmentListener
            = new A36VerifyDetailsFragment.A36VerifyDetailsFragmentListener() {
        @Override
        public void onSaveDetailsButtonClicked(VerifyIdInfo info) {
            // The keyboard is hidden before the request, so it does not stay over the next page.
            hideKeyboard();
            registerApiManager.manualDocumentValidation(info, new RegisterApiManager.CheckDocumentValidationResultListener() {

                @Override
                public void onSuccess(CheckDocumentValidationResultResponse response) {
                    CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE validationState
                            = response.getDocumentResult();

                    if (validationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.OK) {
                        CheckDocumentValidationResultResponse.Data validatedUserData
                                = response.getData();
                        if (validatedUserData != null) {
                            // User data validated so now go to next step, merge userData with validated data
                            UserData userData = registerApiManager.managerState.getUserData();
                            userData.setFirstName(validatedUserData.firstName);
                            // The display name is firstName, a space, then lastName.
                            userData.setName(validatedUserData.firstName + " " + validatedUserData.lastName);
                            userData.setDocumentNumber(validatedUserData.idNumber);
                            userData.setCountryOfNationality(validatedUserData.nationality);
                            userData.setBirthDate(validatedUserData.dob);
                            userData.setPhoneNumber(validatedUserData.phoneNumber);
                            userData.setPhonePrefix(validatedUserData.phonePrefix);
                        }
                        // openFragment already reset history to just CHECK_DETAILS. Clearing
                        // afterwards leaves it empty, so back on this page does nothing.
                        openFragment(Conf.PAGE.CHECK_DETAILS);
                        clearFragmentHistoryStack();
                    } else {
                        openFragment(Conf.PAGE.SIGN_UP_PROGRESS_STATE_7);
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    Log.e(TAG, "manualDocumentVerification onApiError: " + ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), RegisterActivity.this));
                    openFragment(Conf.PAGE.SIGN_UP_PROGRESS_STATE_7);
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    Log.e(TAG, "manualDocumentVerification onUnknownError: " + e.getMessage());
                    openFragment(Conf.PAGE.SIGN_UP_PROGRESS_STATE_7);
                }
            });
        }
    };

    private A10TakeSelfiePhotoFragment.TakeSelfiePhotoFragmentListener takeSelfiePhotoFragmentListener
            = new A10TakeSelfiePhotoFragment.TakeSelfiePhotoFragmentListener() {
        @Override
        public void onImageTaken(String selfiePicturePath, int cameraFacing) {

            Log.w("SelfieEventListener", "onImageTaken: " + selfiePicturePath);

            removeScreenOnFlag();
            // The selfie preview is rotated 270 degrees for the front camera and 90 degrees
            // otherwise. The path and rotation go to the check page as picture_url and rotation.
            int selfieRotation = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            Bundle args = new Bundle();
            args.putString("picture_url", selfiePicturePath);
            args.putInt("rotation", selfieRotation);
            openFragment(Conf.PAGE.CHECK_SELFIE, args);
        }
    };

    private A11CheckSelfiePhotoFragment.A11CheckSelfiePhotoFragmentListener checkSelfiePhotoFragmentListener
            = new A11CheckSelfiePhotoFragment.A11CheckSelfiePhotoFragmentListener() {
        @Override
        public void onAcceptSelfie(String selfiePhotoPath) {
            // The flag is set before navigating, so the checklist opened by
            // continueToNextStepFragment counts the selfie as done. The upload runs in the
            // background.
            registerApiManager.managerState.hasUserTakenSelfie = true;
            uploadSelfiePhoto(selfiePhotoPath);
            continueToNextStepFragment();
        }

        @Override
        public void onDeclineSelfie(String selfiePhotoPath) {
            // A declined selfie file is deleted at once, since no upload or lock refers to it. The
            // camera is then reopened.
            Utils.deleteFile(selfiePhotoPath);
            openFragment(Conf.PAGE.TAKE_SELFIE);
        }
    };

    private A8TakeDocumentPhotoFragment.TakeDocumentPhotoFragmentListener takeDocumentPhotoFragmentListener
            = new A8TakeDocumentPhotoFragment.TakeDocumentPhotoFragmentListener() {
        @Override
        public void onImageTaken(String documentPicturePath) {

            Log.i(TAG, "Document onImageTaken");

            removeScreenOnFlag();
            Bundle arguments = new Bundle();
            arguments.putString(ManualExtractionArguments.EXTRA_IMAGE_PATH, documentPicturePath);
            // The path is stored after the edit page opens. openFragment does not read it. It is
            // used to restore the edit page after recreation, and it is deleted when the document
            // upload starts.
            openFragment(Conf.PAGE.EDIT_PHOTO, arguments);
            state.editDocumentImagePath = documentPicturePath;
        }
    };

    private A9ReviewDocumentPhotoFragment.A9ReviewDocumentPhotoFragmentListener reviewDocumentPhotoFragmentListener
            = new A9ReviewDocumentPhotoFragment.A9ReviewDocumentPhotoFragmentListener() {

        @Override
        public void onReviewCompleted(String documentPhotoPath) {
            Log.w(TAG, "Document onReviewCompleted");

            // The flag is set, the scan is started and then the upload, before navigating. Each of
            // the two takes its own lock on the same file. Starting the scan also resets the scan
            // and validation states, so the next page sees fresh tracks.
            registerApiManager.managerState.hasUserScannedDocument = true;
            scanDocumentPhotoAtPath(documentPhotoPath);
            uploadDocumentPhoto(documentPhotoPath);

            continueToNextStepFragment();
        }
    };

    A15S7IDScanFailedFragment.A15S7IDScanFailedFragmentListener a15S7IDScanFailedFragmentListener
            = new A15S7IDScanFailedFragment.A15S7IDScanFailedFragmentListener() {

        @Override
        public void onRetakeDocumentPhotoButtonClicked() {
            // The lock on the previous document photo is released before the retake. The tips page
            // repeats this release for the same path when it opens.
            if (!Utils.isBlankStr(latestDocumentPhotoPath)) {
                decreaseFileLock(latestDocumentPhotoPath, true);
                Log.w(TAG, "Delete document file");
            } else {
                Log.w(TAG, "Not deleting file");

            }
            openFragment(Conf.PAGE.PASSPORT_PHOTO_TIPS);
        }
    };

    A18CheckDetailsFragment.A18CheckDetailsFragmentListener a18CheckDetailsFragmentListener
            = new A18CheckDetailsFragment.A18CheckDetailsFragmentListener() {

        @Override
        public void onSaveButtonClicked() {
            // Approval is sent with the address flag true. A verified address opens the setting-up
            // page and starts the account-ready polling. Otherwise, TIER2, TIER3 and SERVICEDOWN
            // open the S15 address page, and any other tier reopens contact details in verify
            // mode.
            registerApiManager.approveInformation(true, new RegisterApiManager.ApproveListener() {
                @Override
                public void onInformationApproved(boolean addressVerified, CountryTier countryTier) {
                    if (addressVerified) {
                        openFragment(Conf.PAGE.SETTING_UP_ACCOUNT);
                        checkIfAccountIsReady();
                    } else {
                        if (countryTier == CountryTier.TIER2 || countryTier == CountryTier.TIER3
                            || countryTier == CountryTier.SERVICEDOWN) {
                            openFragment(Conf.PAGE.ADDRESS_VERIFICATION_A17_S15);
                        } else {
                            openFragment(Conf.PAGE.VERIFY_ADDRESS);
                        }
                    }
                }

                // A failed approval is reported as an unsuccessful onboarding and ends on the
                // blocked screen.
                @Override
                public void onError(String message) {
                    Log.e(TAG, "Error on approve information. Error message: " + message);
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED_UNSUCCESSFULLY);
                    openFragment(Conf.PAGE.ONBOARDING_FAILED);
                }
            });
        }

        @Override
        public void onRetakeDocumentPhotoButtonClicked() {
            // Changing the ID photo goes back through the tips page, which releases the current
            // document file.
            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.CHANGED_ID_PHOTO);
            openFragment(Conf.PAGE.PASSPORT_PHOTO_TIPS);
        }

        @Override
        public void onEditContactsButtonClicked() {
            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.EDITED_ADDRESS);
            openFragment(Conf.PAGE.CONTACT_DETAILS);
        }
    };


    A17ContactDetailsFragment.VerificationListener a17addressVerificationListener
        = new A17ContactDetailsFragment.VerificationListener() {

        @Override
        public void addressVerified(boolean verified) {
            // The setting-up page is opened before the request. checkIfAccountIsReady only logs in
            // on the OPEN result while that page is current, and it does nothing at all while the
            // S15 page is current.
            openFragment(Conf.PAGE.SETTING_UP_ACCOUNT);
            registerApiManager.approveInformation(verified, new RegisterApiManager.ApproveListener() {
                @Override
                public void onInformationApproved(boolean addressVerified, CountryTier countryTier) {
                    checkIfAccountIsReady();
                }

                @Override
                public void onError(String message) {
                    Log.e(TAG, "Error on approve information. Error message: " + message);
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED_UNSUCCESSFULLY);
                    openFragment(Conf.PAGE.ONBOARDING_FAILED);
                }
            });
        }
    };

    /**
     * The page is switched first for the same reason. While ADDRESS_VERIFICATION_A17_S15 is
     * current, checkIfAccountIsReady returns without calling the server.
     */
    A17S15AddressVerificationFragment.A17S15AddressVerificationFragmentListener a17S15AddressVerificationFragmentListener
            = () -> {
                openFragment(Conf.PAGE.SETTING_UP_ACCOUNT);
                checkIfAccountIsReady();
            };

    A28S5AuthorizationEmailSent.A28S5AuthorizationEmailSentListener a28S5AuthorizationEmailSentListener
            = new A28S5AuthorizationEmailSent.A28S5AuthorizationEmailSentListener() {
        // Login after the authorisation email restarts from the launcher and finishes this
        // activity.
        @Override
        public void onLoginButtonClicked() {
            Intent intent = new Intent(RegisterActivity.this, LauncherActivity.class);
            startActivity(intent);
            finish();
        }
    };

    A28DeviceReauthorisation.A28DeviceReauthorisationListener a28DeviceReauthorisationListener
            = new A28DeviceReauthorisation.A28DeviceReauthorisationListener() {
        // A successful reauthorisation request passes its id to the email-sent page as
        // device_verification_id.
        @Override
        public void onSuccess(String deviceVerificationId) {
            final Bundle args = new Bundle();
            args.putString("device_verification_id", deviceVerificationId);
            openFragment(Conf.PAGE.DEVICE_REAUTHORISATION_STATE5, args);
        }

        @Override
        public void onSignUpButtonPressed(String email) {
            // Choosing sign-up passes the entered email to the sign-up page under the key email.
            Bundle bundle = new Bundle();
            bundle.putString("email", email);
            openFragment(Conf.PAGE.SIGN_UP, bundle);
        }
    };

    /**
     * Re-attaches this activity's listener to the fragment now in the container, but only for the
     * fragment types in this chain and only when its listener is missing. Other fragment types are
     * left as they are.
     */
    private void addListenerToFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (currentFragment != null) {
            if (currentFragment instanceof A1ElevatorPitchFragment) {
                if (((A1ElevatorPitchFragment) currentFragment).isListenerNull()) {
                    ((A1ElevatorPitchFragment) currentFragment).setA1ElevatorPitchFragmentListener(elevatorPitchFragmentListener);
                }
            } else if (currentFragment instanceof A8TakeDocumentPhotoFragment) {
                if (((A8TakeDocumentPhotoFragment) currentFragment).isListenerNull()) {
                    ((A8TakeDocumentPhotoFragment) currentFragment).setTakeDocumentPhotoFragmentListener(takeDocumentPhotoFragmentListener);
                }
            } else if (currentFragment instanceof A11CheckSelfiePhotoFragment) {
                if (((A11CheckSelfiePhotoFragment) currentFragment).isListenerNull()) {
                    ((A11CheckSelfiePhotoFragment) currentFragment).setCheckSelfiePhotoFragmentListener(checkSelfiePhotoFragmentListener);
                }
            } else if (currentFragment instanceof A10TakeSelfiePhotoFragment) {
                if (((A10TakeSelfiePhotoFragment) currentFragment).isListenerNull()) {
                    ((A10TakeSelfiePhotoFragment) currentFragment).setTakeSelfiePhotoFragmentListener(takeSelfiePhotoFragmentListener);
                }
            } else if (currentFragment instanceof A15S7IDScanFailedFragment) {
                if (((A15S7IDScanFailedFragment) currentFragment).isListenerNull()) {
                    ((A15S7IDScanFailedFragment) currentFragment).setA15S7IDScanFailedFragmentListener(a15S7IDScanFailedFragmentListener);
                }
            } else if (currentFragment instanceof A18CheckDetailsFragment) {
                if (((A18CheckDetailsFragment) currentFragment).isListenerNull()) {
                    ((A18CheckDetailsFragment) currentFragment).setA18CheckDetailsFragmentListener(a18CheckDetailsFragmentListener);
                }
            } else if (currentFragment instanceof A9ReviewDocumentPhotoFragment) {
                if (((A9ReviewDocumentPhotoFragment) currentFragment).isListenerNull()) {
                    ((A9ReviewDocumentPhotoFragment) currentFragment).setReviewDocumentPhotoFragmentListener(reviewDocumentPhotoFragmentListener);
                }
            } else if (currentFragment instanceof A28DeviceReauthorisation) {
                if (((A28DeviceReauthorisation) currentFragment).isListenerNull()) {
                    ((A28DeviceReauthorisation) currentFragment).setA28DeviceReauthorisationListener(a28DeviceReauthorisationListener);
                }
            } else if (currentFragment instanceof A28S5AuthorizationEmailSent) {
                if (((A28S5AuthorizationEmailSent) currentFragment).isListenerNull()) {
                    ((A28S5AuthorizationEmailSent) currentFragment).setListener(a28S5AuthorizationEmailSentListener);
                }
            } else if (currentFragment instanceof A36VerifyDetailsFragment) {
                if (((A36VerifyDetailsFragment) currentFragment).isListenerNull()) {
                    ((A36VerifyDetailsFragment) currentFragment).setA36VerifyDetailsFragmentListener(verifyDetailsFragmentListener);
                }
            }
        }
    }

    public void uploadDocumentPhoto(String imagePath) {
        // The path becomes the latest document and is marked WORKING before the request.
        // canContinueToNextFragment and tryToRegister therefore see an upload in progress straight
        // away.
        latestDocumentPhotoPath = imagePath;
        documentUploadStates.put(imagePath, PhotoUploadState.WORKING);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("upload", imagePath);

        // A lock is taken for the upload and released in each of the three callbacks. The scan's
        // own lock keeps the file alive until the scan has finished as well.
        increaseFileLock(imagePath);
        QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter> callback =
                new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {

                    @Override
                    public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                        documentUploadStates.put(imagePath, PhotoUploadState.SUCCESSFUL);
                        decreaseFileLock(imagePath, true);
                        // A PIN entered while this upload was still running sits in
                        // temporaryCacheOfPin. Success lets tryToRegister start registration with
                        // it. Example: the PIN is set while the upload is WORKING, so it is
                        // cached; the upload succeeds and registration begins.
                        tryToRegister();

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(DOCUMENT_UPLOAD_COMPLETED_EVENT));
                    }

                    @Override
                    public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                        documentUploadStates.put(imagePath, PhotoUploadState.FAILED);

                        Log.e(TAG, "Document image upload failed: " + object.getMessage());
                        QuaritecToast.showToast(RegisterActivity.this, "Document image upload failed: " + object.getMessage(), Toast.LENGTH_LONG, QuaritecToast.DEBUG);
                        decreaseFileLock(imagePath, true);

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(DOCUMENT_UPLOAD_COMPLETED_EVENT));
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        documentUploadStates.put(imagePath, PhotoUploadState.FAILED);

                        Log.e(TAG, "Document image upload failed: " + e.getMessage());
                        QuaritecToast.showToast(RegisterActivity.this, "Document image upload failed: " + e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.DEBUG);
                        decreaseFileLock(imagePath, true);

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(DOCUMENT_UPLOAD_COMPLETED_EVENT));
                    }
                };

        // The upload endpoint is chosen by the active authenticator key. If neither key is active,
        // the failure callback is called directly, which marks the upload FAILED, releases the
        // lock and sends the completion broadcast.
        if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
            QuaritecAPIManager.getStaticManager().uploadDocumentImage(
                    params,
                    callback
            );
        } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            QuaritecAPIManager.getStaticManager().uploadDocumentImageAuthenticated(
                    params,
                    callback
            );
        } else {
            callback.onFailure(new RuntimeException("Can't upload document image, unknown Authenticator.Key"));
        }

        // delete original document image which was taken but not approved by user
        Utils.deleteFile(state.editDocumentImagePath);

    }

    private void uploadSelfiePhoto(String imagePath) {
        // Selfies take no file lock, because nothing else in this class reads the file. Each
        // callback deletes it once the upload ends.
        latestSelfiePhotoPath = imagePath;
        selfieUploadStates.put(imagePath, PhotoUploadState.WORKING);
        HashMap<String, Object> params = new HashMap<>();
        params.put("upload", imagePath);
        QuaritecAPIManager.getStaticManager().uploadSelfieImage(
                params,
                new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {

                    @Override
                    public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                        selfieUploadStates.put(imagePath, PhotoUploadState.SUCCESSFUL);
                        Utils.deleteFile(imagePath);

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(SELFIE_UPLOAD_COMPLETED_EVENT));
                    }

                    @Override
                    public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                        selfieUploadStates.put(imagePath, PhotoUploadState.FAILED);

                        Log.e(TAG, "Selfie image upload failed: " + ErrorMessageHelper.getErrorMessageByErrorCode(object.getMessage(), RegisterActivity.this));
                        Utils.deleteFile(imagePath);

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(SELFIE_UPLOAD_COMPLETED_EVENT));
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        selfieUploadStates.put(imagePath, PhotoUploadState.FAILED);

                        Log.e(TAG, "Selfie image upload failed: " + e.getMessage());
                        Utils.deleteFile(imagePath);

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(SELFIE_UPLOAD_COMPLETED_EVENT));
                    }
                }
        );
    }

    /**
     * The PIN step is marked done first. If registration cannot start yet, tryToRegister caches
     * the PIN for the document upload callback to retry with.
     */
    public void userHasSuccessfullyChosenPin(String pinCode) {
        registerApiManager.managerState.hasUserCreatedPin = true;
        tryToRegister(pinCode);
    }

    /**
     * Cleared once registration actually starts. The no-argument tryToRegister retries with it
     * after each successful document upload.
     */
    private String temporaryCacheOfPin; // PIN entered by user before registration could start

    private void tryToRegister() {
        // Only a cached PIN triggers a retry. Without one, the PIN step has not been reached yet.
        if (temporaryCacheOfPin != null) {
            tryToRegister(temporaryCacheOfPin);
        }
    }

    private void tryToRegister(String pinCode) {
        // Registration starts only from STOPPED and only after the latest document upload has
        // succeeded. Nothing in this class sets the state back to STOPPED, so one instance
        // registers at most once. Any other case caches the PIN.
        if (currentRegistrationState == RegistrationState.STOPPED && latestDocumentUploadState() == PhotoUploadState.SUCCESSFUL) {
            currentRegistrationState = RegistrationState.WORKING;
            temporaryCacheOfPin = null; // no need to use it
            registerApiManager.register(
                    pinCode,
                    new RegisterApiManager.RegisterListener() {

                        @Override
                        public void onSuccess() {
                            // Registration success allows the first validation check, which still
                            // waits for the scan to succeed as well.
                            currentRegistrationState = RegistrationState.SUCCESSFUL;
                            checkDocumentImageValidationResult();

                            LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(REGISTRATION_COMPLETED_EVENT));
                        }

                        @Override
                        public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                            // An API error marks registration FAILED. This makes
                            // canContinueToNextFragment true and routes the progress page to the
                            // blocked screen.
                            currentRegistrationState = RegistrationState.FAILED;

                            String errorMessage = ErrorMessageHelper.getErrorMessageByErrorCode(
                                    response.getMessage(),
                                    RegisterActivity.this
                            );
                            QuaritecToast.showToast(RegisterActivity.this, errorMessage, Toast.LENGTH_LONG, QuaritecToast.API_ERROR);

                            LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(REGISTRATION_COMPLETED_EVENT));
                        }

                        @Override
                        public void onUnknownError(@NonNull Exception e) {
                            currentRegistrationState = RegistrationState.FAILED;
                            QuaritecToast.showToast(RegisterActivity.this, e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                            // Unknown registration errors are tracked with the activity name and
                            // the endpoints involved.
                            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, RegisterActivity.this.getClass().getSimpleName()),
                                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/registration-challenge or /client/register")
                            );

                            LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(REGISTRATION_COMPLETED_EVENT));
                        }
                    }
            );
        } else {
            temporaryCacheOfPin = pinCode;
        }
    }

    private void checkDocumentImageValidationResult() {
        // Validation is checked only once registration and scan have both succeeded and the result
        // is not yet OK. Whichever of the two finishes last makes the first call. After that,
        // PROCESSING results, errors and push events repeat it.
        if (currentRegistrationState == RegistrationState.SUCCESSFUL
                && currentIDScanState == IDScanState.SUCCESSFUL
                && currentIDScanValidationState != CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.OK) {
            registerApiManager.checkDocumentValidationResult(new RegisterApiManager.CheckDocumentValidationResultListener() {

                @Override
                public void onSuccess(CheckDocumentValidationResultResponse response) {
                    Log.d(TAG, "CheckDocumentValidationResultResponse " + response.getDocumentResult());
                    // The scan state is re-read because a newer scan may have reset it to WORKING
                    // while the request was out. In that case the result is dropped and only the
                    // file lock is released.
                    if (currentIDScanState == IDScanState.SUCCESSFUL) {
                        CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE validationState
                                = response.getDocumentResult();

                        // Queued rechecks are cancelled before acting, so at most one recheck is
                        // queued after a PROCESSING result.
                        if (delayedDocumentImageValidationRecheckHandler != null) {
                            delayedDocumentImageValidationRecheckHandler.removeCallbacksAndMessages(null);
                        }

                        if (validationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.OK) {
                            CheckDocumentValidationResultResponse.Data validatedUserData
                                    = response.getData();
                            if (validatedUserData != null) {
                                // User data validated so now go to next step, merge userData with validated data
                                UserData userData = registerApiManager.managerState.getUserData();
                                userData.setFirstName(validatedUserData.firstName);
                                userData.setName(validatedUserData.firstName + " " + validatedUserData.lastName);
                                userData.setDocumentNumber(validatedUserData.idNumber);
                                userData.setCountryOfNationality(validatedUserData.nationality);
                                userData.setBirthDate(validatedUserData.dob);
                                userData.setPhoneNumber(validatedUserData.phoneNumber);
                                userData.setPhonePrefix(validatedUserData.phonePrefix);
                            }
                            // delete originally scanned document image except the one being in use at the moment
                            if (!Utils.isBlankStr(latestDocumentPhotoPath)) {
                                decreaseFileLock(latestDocumentPhotoPath, true);
                            }
                        } else if (validationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.PROCESSING) {
                            // PROCESSING queues another check in five seconds.
                            // canContinueToNextFragment keeps the progress page waiting meanwhile.
                            scheduleDelayedDocumentImageValidationRecheck();
                        } else if (validationState == CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.VERIFY) {
                            // VERIFY stores the fields the server wants checked, for the verify
                            // page to read.
                            fieldsToVerify = response.getFields();
                        }

                        // The state is stored after the branches, and the broadcast lets a waiting
                        // progress page re-ask canContinueToNextFragment.
                        currentIDScanValidationState = validationState;

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(DOCUMENT_SCAN_VALIDATION_COMPLETED_EVENT));
                    } else {
                        // delete originally scanned document image except the one being in use at the moment
                        if (!Utils.isBlankStr(latestDocumentPhotoPath)) {
                            decreaseFileLock(latestDocumentPhotoPath, true);
                        }
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    Log.e(TAG, "checkDocumentValidationResult onApiError: " +
                            ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), RegisterActivity.this));
                    // API and unknown errors both retry after the five-second delay, without
                    // changing the stored validation state.
                    scheduleDelayedDocumentImageValidationRecheck();
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    Log.e(TAG, "checkDocumentValidationResult onUnknownError: " + e.getMessage());
                    scheduleDelayedDocumentImageValidationRecheck();
                }
            });
        }
    }

    /**
     * Queues one validation check, DELAY_TO_RECHECK_DOCUMENT_VALIDATION_STATUS milliseconds from
     * now, on the handler created at first use.
     */
    private void scheduleDelayedDocumentImageValidationRecheck() {
        if (delayedDocumentImageValidationRecheckHandler == null) {
            delayedDocumentImageValidationRecheckHandler = new Handler();
        }
        delayedDocumentImageValidationRecheckHandler.postDelayed(
                new Runnable() {
                    public void run() {
                        Log.i(TAG, "delayed checkDocumentImageValidationResult");
                        checkDocumentImageValidationResult();
                    }
                },
                DELAY_TO_RECHECK_DOCUMENT_VALIDATION_STATUS
        );
    }

    private void checkIfAccountIsReady() {
        // Nothing happens while the S15 address page is current. That page's listener switches to
        // SETTING_UP_ACCOUNT before calling this.
        if (state.currentFragment != Conf.PAGE.ADDRESS_VERIFICATION_A17_S15) {
            registerApiManager.checkAccountReadyState(new RegisterApiManager.CheckAccountReadyStateListener() {
                @Override
                public void onSuccess(CheckAccountReadyResponse response) {
                    // A response is used only while the stored status is PROCESSING or UNKNOWN.
                    // Once OPEN, CALL_US or any other final value is stored, later responses are
                    // ignored and no broadcast is sent.
                    if (currentIsAccountReadyStatus == CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.PROCESSING
                            || currentIsAccountReadyStatus == CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.UNKNOWN) {

                        currentIsAccountReadyStatus = response.getAccountStatus();

                        // PROCESSING polls again in five seconds. OPEN on the setting-up page
                        // loads the accounts and continues. OPEN on any other page goes to the
                        // launcher. CALL_US ends on the blocked screen.
                        if (response.getAccountStatus() == CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.PROCESSING) {
                            addDelayedCheckIfAccountIsReadyRecheck();
                        } else if (response.getAccountStatus() == CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.OPEN) {

                            if (state.currentFragment == Conf.PAGE.SETTING_UP_ACCOUNT) {
                                // we can login
                                Quaritec.getInstance().getAccountsDataManager().loadAccountsData(new AccountsDataManager.AccountsDataListener() {
                                    @Override
                                    public void onSuccess(AccountsData data) {
                                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED_SUCCESSFULLY,
                                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_TYPE, MixpanelHelper.getUserVerificationStatus(data)));

                                        Intent intent;
                                        // If the accounts data or its first account is missing,
                                        // this reports an error and falls back to the launcher
                                        // instead of the main screen. Either way this activity
                                        // finishes.
                                        if (data == null || data.getFirstAccount() == null) {
                                            String message = "Accounts data first account missing";
                                            QuaritecToast.showToast(RegisterActivity.this,
                                                    message,
                                                    Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                                            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, TAG),
                                                    new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/accounts-data-v2"));
                                            intent = new Intent(RegisterActivity.this, LauncherActivity.class);
                                        } else {
                                            intent = new Intent(RegisterActivity.this, MainActivity.class);
                                        }
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                                        Log.e(TAG, "Error on loading account data after approve information. Response: " + response.getMessage());
                                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED_UNSUCCESSFULLY);
                                        openFragment(Conf.PAGE.ONBOARDING_FAILED);
                                    }

                                    @Override
                                    public void onUnknownError(@NonNull Exception e) {
                                        Log.e(TAG, "Error on loading account data after approve information. Error message: " + e.getMessage());
                                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED_UNSUCCESSFULLY);
                                        openFragment(Conf.PAGE.ONBOARDING_FAILED);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, LauncherActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else if (response.getAccountStatus() == CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.CALL_US) {
                            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.ONBOARDED_UNSUCCESSFULLY);
                            openFragment(Conf.PAGE.ONBOARDING_FAILED);
                        }

                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent(IS_ACCOUNT_READY_COMPLETED_EVENT));
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    // Errors keep polling every five seconds, unless the activity has been
                    // destroyed.
                    addDelayedCheckIfAccountIsReadyRecheck();
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    addDelayedCheckIfAccountIsReadyRecheck();
                }
            });
        }
    }

    private void addDelayedCheckIfAccountIsReadyRecheck() {
        // No new runnable is queued after onDestroy, since onDestroy has already cleared the
        // handler.
        if (mIsDestroyed) {
            return;
        }
        if (delayedCheckIfAccountIsReadyRecheckHandler == null) {
            delayedCheckIfAccountIsReadyRecheckHandler = new Handler();
        }
        // This poll reuses the document-validation interval of 5000 ms.
        delayedCheckIfAccountIsReadyRecheckHandler.postDelayed(
                new Runnable() {
                    public void run() {
                        Log.i(TAG, "delayed checkIfAccountIsReady");
                        checkIfAccountIsReady();
                    }
                },
                DELAY_TO_RECHECK_DOCUMENT_VALIDATION_STATUS
        );
    }

    private BroadcastReceiver mGCMReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Push-triggered broadcasts run the matching check at once. Each check still applies
            // its own guards before calling the server.
            String action = intent.getAction();
            Log.d(TAG, "mGCMReceiver" + action);
            if (action.equals(ONBOARDING_PROFILE_READY_EVENT)) {
                checkDocumentImageValidationResult();
            } else if (action.equals(ONBOARDING_ACCOUNT_READY_EVENT)) {
                checkIfAccountIsReady();
            }
        }
    };

    /**
     * Pages that back navigation passes over: the checklist, the photo edit page and the selfie
     * check page. Example: history ending in TAKE_DOCUMENT_PHOTO, EDIT_PHOTO, SIGN_UP_PROGRESS,
     * SELFIE_TIPS. Back from SELFIE_TIPS skips SIGN_UP_PROGRESS and EDIT_PHOTO and reopens
     * TAKE_DOCUMENT_PHOTO.
     */
    private boolean pageShouldBeSkippedWhenGoingBack(Conf.PAGE page) {
        boolean result = false;
        switch (page) {
            case SIGN_UP_PROGRESS:
            case EDIT_PHOTO:
            case CHECK_SELFIE:
                result = true;
                break;
        }
        return result;
    }

    private void clearFragmentHistoryStack() {
        fragmentHistoryStack.clear();
    }

    private void clearFragmentHistoryStackExceptFirst() {
        // An empty history stays empty. Otherwise only the oldest page remains.
        Conf.PAGE first = fragmentHistoryStack.pollFirst();
        if (first != null) {
            fragmentHistoryStack.clear();
            fragmentHistoryStack.add(first);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The fragment gets the first chance to handle back, and if its onBackPressed returns true
        // nothing else happens.
        if (!(fragment instanceof OnBackPressed) || !((OnBackPressed) fragment).onBackPressed()) {
            Log.i(TAG, "onBackPressed " + fragmentHistoryStack);
            // With fewer than two entries, back closes the activity only when the single entry is
            // ELEVATOR_PITCH. An empty history, or any other single page, ignores the press.
            if (fragmentHistoryStack.size() < 2) {

                if (fragmentHistoryStack.size() == 1
                        && fragmentHistoryStack.getFirst() == Conf.PAGE.ELEVATOR_PITCH) {
                    super.onBackPressed();
                }
            } else { // fragmentHistoryStack.size() >= 2
                Conf.PAGE currentPage = fragmentHistoryStack.pollLast();
                // On the PIN page, back resets the second entry row to the first row and reopens
                // the same page. Since the page is reopened in both cases, back stays on
                // CREATE_PIN here.
                if (currentPage == Conf.PAGE.CREATE_PIN) {
                    if (!state.signUpState.isFirstPinRow()) {
                        state.signUpState.setPin1(null);
                        state.signUpState.setFirstPinRow(true);
                    }
                    openFragment(currentPage); // replace fragment with open fragment with correct argument
                } else {
                    // The page before the current one is taken off the history. Skippable pages
                    // are passed over while more than one entry remains, and openFragment puts the
                    // chosen page back on the history.
                    Conf.PAGE previousPage = fragmentHistoryStack.pollLast();
                    while (pageShouldBeSkippedWhenGoingBack(previousPage) && fragmentHistoryStack.size() > 1) {
                        previousPage = fragmentHistoryStack.pollLast();
                    }
                    openFragment(previousPage);
                }
            }
        }
    }

    private void scanDocumentPhotoAtPath(String documentPhotoPath) {

        // The scan's lock on the file is released in the receiver's failure or stale paths, or by
        // checkDocumentImageValidationResult after a successful upload.
        increaseFileLock(documentPhotoPath);

        // A fresh id marks this scan as the latest, so a result from an earlier scan still running
        // is recognised as stale.
        String intentUuid = UUID.randomUUID().toString();
        latestIdscanIntentUUID = intentUuid;

        final Intent recogniserIntent = new Intent(this, IDScanService.class);
        recogniserIntent.putExtra("image_path", documentPhotoPath);
        recogniserIntent.putExtra("service_unique_identifier", intentUuid);

        // The scan is marked WORKING and validation reset to UNKNOWN before the service starts, so
        // waiting pages block until the new result arrives.
        currentIDScanState = IDScanState.WORKING;
        currentIDScanValidationState = CheckDocumentValidationResultResponse.DOCUMENT_IMAGE_VALIDATION_STATUS_TYPE.UNKNOWN;

        startService(recogniserIntent);
    }

    /**
     * Lowers the count for a path and, if asked, deletes the file when the result is below 1.
     * Example: 2 becomes 1 and the file is kept; 1 becomes 0 and the file is deleted; a missing
     * path is stored as 0 and deleted.
     */
    private void decreaseFileLock(String filePath, boolean andDeleteIfZeroLocks) {
        int curCount = 0;
        if (fileDeletionLock.containsKey(filePath)) {
            curCount = fileDeletionLock.get(filePath);
            --curCount;
        }
        fileDeletionLock.put(filePath, curCount);
        if (andDeleteIfZeroLocks && curCount < 1) {
            Log.d("Utils", "delete file: " + filePath);
            Utils.deleteFile(filePath);
        }
    }

    /**
     * A missing path starts at 0, so the first call stores 1.
     */
    private void increaseFileLock(String filePath) {
        int curCount = 0;
        if (fileDeletionLock.containsKey(filePath)) {
            curCount = fileDeletionLock.get(filePath);
        }
        fileDeletionLock.put(filePath, ++curCount);
    }

    /**
     * Returns UNKNOWN when no selfie upload has started or the latest path has no entry yet.
     */
    private PhotoUploadState latestSelfieUploadState() {
        PhotoUploadState state = PhotoUploadState.UNKNOWN;
        if (selfieUploadStates.containsKey(latestSelfiePhotoPath)) {
            state = selfieUploadStates.get(latestSelfiePhotoPath);
        }
        return state;
    }

    /**
     * Returns UNKNOWN until the first document upload starts. tryToRegister treats that as not
     * ready.
     */
    private PhotoUploadState latestDocumentUploadState() {
        PhotoUploadState state = PhotoUploadState.UNKNOWN;
        if (documentUploadStates.containsKey(latestDocumentPhotoPath)) {
            state = documentUploadStates.get(latestDocumentPhotoPath);
        }
        return state;
    }

    /**
     * Copies the invite message and logo URL from the activity extras. A missing extra is stored
     * as null, and a missing extras bundle yields an empty one.
     */
    private Bundle getA1S4InvitationActiveFragmentBundle() {
        Bundle bundle = new Bundle();

        Bundle activityArguments = this.getIntent().getExtras();
        if (activityArguments != null) {
            bundle.putString("inviteMessage", activityArguments.getString(ARG_BRANCH_IO_INVITE_MESSAGE));
            bundle.putString("inviteLogoUrl", activityArguments.getString(ARG_BRANCH_IO_INVITE_LOGO_URL));
        }

        return bundle;
    }

    private Bundle getA1S5InvitationInactiveFragmentBundle() {
        Bundle bundle = new Bundle();

        Bundle activityArguments = this.getIntent().getExtras();
        if (activityArguments != null) {
            bundle.putString("inviteMessage", activityArguments.getString(ARG_BRANCH_IO_INVITE_MESSAGE));
            bundle.putString("inviteLogoUrl", activityArguments.getString(ARG_BRANCH_IO_INVITE_LOGO_URL));
        }

        return bundle;
    }

    public void hideKeyboard() {
        // Nothing happens if no view has focus, since there is no window token to hide the
        // keyboard from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the PIN entry state that is saved with the activity state, so it survives
     * recreation.
     */
    public SignUpState getSignUpState() {
        return state.signUpState;
    }

    private void hideStatusBar() {
        // Sets the window full-screen flags. On SDK 16 and above it also hides the bar through the
        // decor view's system UI flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 16) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void showStatusBar() {
        // Reverses hideStatusBar. When Utils.isLollipop is true, the content is laid out behind a
        // transparent status bar; otherwise the system UI is made visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 16) {
            if (Utils.isLollipop()) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_bar));
            } else {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    public void keepScreenOn() {
        // Used by the camera pages. The photo-taken callbacks call removeScreenOnFlag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void removeScreenOnFlag() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Puts the given string in as a boolean extra set to true. This activity stays open
     * underneath.
     */
    private void openLoginActivity(String type) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(type, true);
        startActivity(intent);
    }

    /**
     * Unlike the ONBOARDING_FAILED page, this starts the blocked screen without finishing this
     * activity.
     */
    private void openBlockedActivity(int message) {
        Intent intent = new Intent(this, AccountBlockedActivity.class);
        intent.putExtra("error_code", message);
        startActivity(intent);
    }

    /**
     * Starts a new instance of this activity without finishing the current one.
     */
    private void openRegisterActivity() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * An inner class, so results update the activity's scan state, lock map and fields directly.
     */
    public class IDScanResponseReceiver extends BroadcastReceiver {
        public static final String ACTION_RESP =
                "com.quaritec.intent.action.IDSCAN_RESPONSE";

        @Override
        public void onReceive(Context context, Intent intent) {

            final String intentUuid = intent.getStringExtra("service_unique_identifier");
            intent.getStringExtra("image_path");

            // Compares the returned id with the latest one, which decides whether the result
            // counts at all.
            Log.d("IDSCAN", "idscan received intent. It is latest: " + intentUuid.equals(latestIdscanIntentUUID));

            if (intentUuid.equals(latestIdscanIntentUUID)) {
                String json = intent.getStringExtra("document_info");

                // A result is uploaded only when both the EventBus value and the scan JSON are
                // present. Otherwise the scan is marked FAILED and its file lock released.
                if (mFullData != null && json != null) {
                    final DocumentInfo documentInfo = new Gson().fromJson(json, DocumentInfo.class);
                    Log.w("IDSCAN info", documentInfo.toString());

                    registerApiManager.addDocumentResult(
                            documentInfo,
                            mFullData,
                            new RegisterApiManager.AddDocumentResultListener() {

                                @Override
                                public void onSuccess() {
                                    Log.d("IDSCAN", "document info uploaded and is latest? " + intentUuid.equals(latestIdscanIntentUUID));

                                    // The id is checked again because a newer scan may have
                                    // started during the upload. In the latest case, the scan's
                                    // file lock stays held until
                                    // checkDocumentImageValidationResult releases it.
                                    if (intentUuid.equals(latestIdscanIntentUUID)) {
                                        registerApiManager.managerState.getUserData().setScanData(documentInfo);
                                        currentIDScanState = IDScanState.SUCCESSFUL;
                                        // A successful scan allows the first validation check,
                                        // which still requires registration to have succeeded.
                                        checkDocumentImageValidationResult();

                                        LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(
                                                new Intent(DOCUMENT_SCAN_COMPLETED_AND_UPLOADED_EVENT));
                                    } else {
                                        QuaritecToast.showToast(RegisterActivity.this, "IDScan data results uploaded, but user has initiated newer scan.", Toast.LENGTH_LONG, QuaritecToast.DEBUG);
                                    }
                                }

                                @Override
                                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                                    String message = ErrorMessageHelper.getErrorMessageByErrorCode(
                                            response.getMessage(),
                                            RegisterActivity.this
                                    );
                                    // Upload errors mark the scan FAILED, so waiting pages can
                                    // move on to the scan-failed route, and the document file lock
                                    // is released.
                                    currentIDScanState = IDScanState.FAILED;
                                    QuaritecToast.showToast(RegisterActivity.this, "IDScan result upload fail! " + message, Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                                    LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(
                                            new Intent(DOCUMENT_SCAN_COMPLETED_AND_UPLOADED_EVENT));

                                    if(!Utils.isBlankStr(latestDocumentPhotoPath))
                                        decreaseFileLock(latestDocumentPhotoPath, true);
                                }

                                @Override
                                public void onUnknownError(@NonNull Exception e) {
                                    currentIDScanState = IDScanState.FAILED;
                                    QuaritecToast.showToast(RegisterActivity.this, "IDScan result upload fail. " + e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                                    LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(
                                            new Intent(DOCUMENT_SCAN_COMPLETED_AND_UPLOADED_EVENT));

                                    if(!Utils.isBlankStr(latestDocumentPhotoPath))
                                        decreaseFileLock(latestDocumentPhotoPath, true);
                                }
                            });
                } else {
                    currentIDScanState = IDScanState.FAILED;
                    QuaritecToast.showToast(RegisterActivity.this, "IDScan returned with empty data.", Toast.LENGTH_LONG, QuaritecToast.DEBUG);
                    LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(
                            new Intent(DOCUMENT_SCAN_COMPLETED_AND_UPLOADED_EVENT));

                    if(!Utils.isBlankStr(latestDocumentPhotoPath))
                        decreaseFileLock(latestDocumentPhotoPath, true);
                }

                // don't send mFullData to future scans
                mFullData = null;

            } else {
                // A stale result changes no state apart from releasing the latest document path's
                // lock.
                Log.e(TAG, "IDScan returned but user has initiated newer scan. " + intentUuid + " " + latestIdscanIntentUUID + " " + String.valueOf(intentUuid.equals(latestIdscanIntentUUID)));
                QuaritecToast.showToast(RegisterActivity.this, "IDScan returned but user has initiated newer scan.", Toast.LENGTH_LONG, QuaritecToast.DEBUG);

                if(!Utils.isBlankStr(latestDocumentPhotoPath))
                    decreaseFileLock(latestDocumentPhotoPath, true);
            }

        }
    }

    public String getLatestDocumentPhotoPath() {
        return latestDocumentPhotoPath;
    }

    /**
     * Returns the field list from the last VERIFY result. It stays null until one arrives.
     */
    public ArrayList<String> getFieldsToVerify() {
        return fieldsToVerify;
    }

    /**
     * Serialized whole with Gson on save and rebuilt on restore, so any new field added here is
     * persisted as well.
     */
    private class RegisterActivityState {
        private SignUpState signUpState = new SignUpState();
        /**
         * Null until the first openFragment call, and switch statements on it follow only after a
         * page is opened.
         */
        private Conf.PAGE currentFragment;

        private String editDocumentImagePath;
    }

    /**
     * Records the progress of each upload by path. UNKNOWN is what the latest-state lookups return
     * when the path has no entry.
     */
    private enum PhotoUploadState {
        UNKNOWN,
        STOPPED,
        WORKING,
        SUCCESSFUL,
        FAILED
    }

    /**
     * Set to WORKING when a scan starts, and to SUCCESSFUL or FAILED by the scan receiver.
     */
    private enum IDScanState {
        STOPPED,
        WORKING,
        SUCCESSFUL,
        FAILED
    }

    /**
     * Moves from STOPPED to WORKING in tryToRegister, then to SUCCESSFUL or FAILED in its
     * callbacks.
     */
    private enum RegistrationState {
        STOPPED,
        WORKING,
        SUCCESSFUL,
        FAILED
    }
}
