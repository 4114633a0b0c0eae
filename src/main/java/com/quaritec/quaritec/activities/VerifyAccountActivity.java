/*
 * Runs the account verification flow: on start it reads the account's verification status and
 * opens the matching screen, or closes when there is nothing to verify. From there the user can
 * photograph a document or pick a file; either path hands the file to the accounts data manager
 * for upload and shows an uploading screen. The upload outcome returns through a manager listener
 * registered in onCreate and removed in onDestroy, which re-runs the same status-to-screen
 * mapping. Each fragment's button callbacks are wired in onWillDisplayFragment. While the screen
 * is visible, the scheduled logout is suspended, and a lost authorization key sends the user back
 * to the launcher.
 */
package com.quaritec.quaritec.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.koushikdutta.async.future.Future;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.fragments.verifyaccount.A47UnverifiedAccountFragment;
import com.quaritec.quaritec.fragments.verifyaccount.A48VerifyAccountFragment;
import com.quaritec.quaritec.fragments.verifyaccount.A49S1TakeDocumentPhotoFragment;
import com.quaritec.quaritec.fragments.verifyaccount.A49S2VerifyDocumentPhotoFragment;
import com.quaritec.quaritec.fragments.verifyaccount.A50S1UploadingFragment;
import com.quaritec.quaritec.fragments.verifyaccount.A50S2SuccessFragment;
import com.quaritec.quaritec.fragments.verifyaccount.A50S3UploadFailedFragment;
import com.quaritec.quaritec.helpers.MobihelpHelper;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.models.AccountLimits;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.utils.FileUtil;
import com.quaritec.quaritec.views.FrameLayoutWithToolbar;

public class VerifyAccountActivity extends BaseFragmentHistoryActivity {
    public static final String TAG = DebitCardActivity.class.getSimpleName();

    /**
     * Matched against the request code in onActivityResult to recognise the file chooser's result.
     */
    private static int FILE_PICKER_REQUEST_CODE = 1;

    /**
     * Root layout whose toolbar title and visibility are reset for every fragment shown.
     */
    FrameLayoutWithToolbar rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_account_activity);
        rootView = (FrameLayoutWithToolbar) findViewById(R.id.layout_root_view);
        rootView.setOnBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Missing accounts data, or a status of UNKNOWN or VERIFIED, opens no screen, so the
        // activity finishes. The upload listener is registered only when a screen was actually
        // opened.
        AccountsData accountsData = Quaritec.getInstance().getAccountsDataManager().getAccountsData();

        if (accountsData != null && openFragmentBasedOnVerificationStatus(accountsData.getVerificationStatus())) {
            Quaritec.getInstance().getAccountsDataManager().setUploadDocumentImageManuallyListener(uploadDocumentImageManuallyListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undoes the logout that onPause schedules, so time spent inside this screen does not
        // count toward it.
        Quaritec.getInstance().unScheduleLogout();

        // If the authorization key is gone by the time the user returns, the session is treated as
        // over and the flow restarts at the launcher.
        if (!QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            finish();
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Quaritec.getInstance().scheduleLogout();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that later upload results no longer drive
        // fragment changes on this finished activity.
        Quaritec.getInstance().getAccountsDataManager().removeUploadDocumentImageManuallyListener(uploadDocumentImageManuallyListener);
        super.onDestroy();
    }

    /**
     * Maps the status reported after an upload to its screen, for example PROCESSING_UPLOAD to the
     * thank-you screen. The boolean result is ignored here, so UNKNOWN or VERIFIED leaves the
     * current screen in place.
     */
    AccountsDataManager.UploadDocumentImageManuallyListener uploadDocumentImageManuallyListener = new AccountsDataManager.UploadDocumentImageManuallyListener() {
        @Override
        public void onUploadFinished(@NonNull AccountsData.VerificationStatus verificationStatus) {
            openFragmentBasedOnVerificationStatus(verificationStatus);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results can arrive after the session has ended, so the same authorization check as
        // onResume runs before anything is handled.
        if (!QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            finish();
            startActivity(new Intent(this, LauncherActivity.class));
        } else {
            boolean success = false;

            // A cancelled chooser or any other request code changes nothing, and the current
            // screen stays.
            if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
                // The history is cleared so that back navigation from the uploading screen cannot
                // return to the earlier steps.
                clearFragmentHistoryStack();

                Uri uri = intent.getData();
                String path = FileUtil.getPath(this, uri);
                // A null path from FileUtil.getPath skips the upload, and the failed-upload screen
                // opens instead.
                if (path != null) {
                    success = true;
                    // The second argument is false for a picked file and true for a camera photo
                    // in onAcceptPhotoButtonPressed.
                    Quaritec.getInstance().getAccountsDataManager().uploadDocumentImageManually(path, false);
                    openFragment(new FragmentStackObject(A50S1UploadingFragment.class, new Bundle(), getString(R.string.uploading), false));
                }

                if (!success) {
                    openFragment(new FragmentStackObject(A50S3UploadFailedFragment.class, new Bundle(), getString(R.string.upload_failed), false));
                }
            }
        }
    }

    @Override
    public void onWillDisplayFragment(Fragment fragment, FragmentStackObject fragmentStackObject) {
        // The toolbar is visible by default; only the camera and photo-review screens hide it.
        int toolbarVisibility = View.VISIBLE;

        // Listeners are attached on every display rather than once, so a fragment instance that is
        // shown again still reports its button presses here.
        if (fragment instanceof A47UnverifiedAccountFragment) {
            ((A47UnverifiedAccountFragment) fragment).setA47UnverifiedAccountFragmentListener(a47UnverifiedAccountFragmentListener);
        } else if (fragment instanceof A48VerifyAccountFragment) {
            ((A48VerifyAccountFragment) fragment).setA48VerifyAccountFragmentListener(a48VerifyAccountFragmentListener);
        } else if (fragment instanceof A49S1TakeDocumentPhotoFragment) {
            ((A49S1TakeDocumentPhotoFragment) fragment).setA49S1TakeDocumentPhotoFragmentListener(a49S1TakeDocumentPhotoFragmentListener);
            toolbarVisibility = View.GONE;
        } else if (fragment instanceof A49S2VerifyDocumentPhotoFragment) {
            ((A49S2VerifyDocumentPhotoFragment) fragment).setA49S2VerifyDocumentPhotoFragmentListener(a49S2VerifyDocumentPhotoFragmentListener);
            toolbarVisibility = View.GONE;
        } else if (fragment instanceof A50S1UploadingFragment) {
            ((A50S1UploadingFragment) fragment).setA50S1UploadingFragmentListener(a50S1UploadingFragmentListener);
        } else if (fragment instanceof A50S2SuccessFragment) {
            ((A50S2SuccessFragment) fragment).setA50S2SuccessFragmentListener(a50S2SuccessFragmentListener);
        } else if (fragment instanceof A50S3UploadFailedFragment) {
            ((A50S3UploadFailedFragment) fragment).setA50S3UploadFailedFragmentListener(a50S3UploadFailedFragmentListener);
        }

        rootView.setToolbarVisibility(toolbarVisibility);
        // The photo screens pass an empty title because their toolbar is hidden anyway.
        rootView.setToolbarTitle(fragmentStackObject.title);
    }

    A47UnverifiedAccountFragment.A47UnverifiedAccountFragmentListener a47UnverifiedAccountFragmentListener = new A47UnverifiedAccountFragment.A47UnverifiedAccountFragmentListener() {
        @Override
        public void onVerifyAccountButtonClicked(A47UnverifiedAccountFragment fragment) {
            // Pushed with the default history behaviour, unlike the photo and upload screens,
            // which pass false.
            openFragment(new FragmentStackObject(A48VerifyAccountFragment.class, new Bundle(), getString(R.string.verify_account)));
        }

        @Override
        public void onHelpButtonClicked(A47UnverifiedAccountFragment fragment) {
            MobihelpHelper.openMobihelpChatActivity(VerifyAccountActivity.this);
        }
    };

    A48VerifyAccountFragment.A48VerifyAccountFragmentListener a48VerifyAccountFragmentListener = new A48VerifyAccountFragment.A48VerifyAccountFragmentListener() {
        @Override
        public void onTakePhotoButtonClicked(A48VerifyAccountFragment fragment) {
            // Opens the camera screen; its result comes back through onImageTaken.
            openFragment(new FragmentStackObject(A49S1TakeDocumentPhotoFragment.class, new Bundle(), "", false));
        }

        @Override
        public void onUploadFileButtonClicked(A48VerifyAccountFragment fragment) {
            openFilePickerIntent();
        }

        @Override
        public void onHelpButtonClicked(A48VerifyAccountFragment fragment) {
            MobihelpHelper.openMobihelpChatActivity(VerifyAccountActivity.this);
        }
    };

    A49S1TakeDocumentPhotoFragment.A49S1TakeDocumentPhotoFragmentListener a49S1TakeDocumentPhotoFragmentListener = new A49S1TakeDocumentPhotoFragment.A49S1TakeDocumentPhotoFragmentListener() {
        @Override
        public void onImageTaken(String filePath, int fileRotation) {
            // Passes the captured path and rotation to the review screen under the keys "filePath"
            // and "fileRotation".
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("filePath", filePath);
            fragmentBundle.putInt("fileRotation", fileRotation);

            openFragment(new FragmentStackObject(A49S2VerifyDocumentPhotoFragment.class, fragmentBundle, "", false));
        }
    };

    A49S2VerifyDocumentPhotoFragment.A49S2VerifyDocumentPhotoFragmentListener a49S2VerifyDocumentPhotoFragmentListener = new A49S2VerifyDocumentPhotoFragment.A49S2VerifyDocumentPhotoFragmentListener() {
        @Override
        public void onAcceptPhotoButtonPressed(String filePath) {
            // The upload starts before the screens change; its outcome arrives later via
            // uploadDocumentImageManuallyListener.
            Quaritec.getInstance().getAccountsDataManager().uploadDocumentImageManually(filePath, true);

            clearFragmentHistoryStack();
            openFragment(new FragmentStackObject(A50S1UploadingFragment.class, new Bundle(), getString(R.string.uploading), false));
        }

        @Override
        public void onDeclinePhotoButtonPressed(String filePath) {
            // Declining only reopens the camera screen; nothing is done here with the rejected
            // file.
            openFragment(new FragmentStackObject(A49S1TakeDocumentPhotoFragment.class, new Bundle(), "", false));
        }
    };

    A50S1UploadingFragment.A50S1UploadingFragmentListener a50S1UploadingFragmentListener = new A50S1UploadingFragment.A50S1UploadingFragmentListener() {
        @Override
        public void onCancelButtonClicked(A50S1UploadingFragment fragment) {
            // Looks up the in-flight upload by its tag. A null result means there is nothing to
            // cancel, and the user is still sent back to the camera screen.
            Future uploader = QuaritecAPIManager.getStaticManager().getFutureWithTag(QuaritecAPIManager.UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG);
            if (uploader != null) {
                uploader.cancel();
            }

            openFragment(new FragmentStackObject(A49S1TakeDocumentPhotoFragment.class, new Bundle(), "", false));
        }

        @Override
        public void onHelpButtonClicked(A50S1UploadingFragment fragment) {
            MobihelpHelper.openMobihelpChatActivity(VerifyAccountActivity.this);
        }
    };

    A50S2SuccessFragment.A50S2SuccessFragmentListener a50S2SuccessFragmentListener = new A50S2SuccessFragment.A50S2SuccessFragmentListener() {
        @Override
        public void onBackToMyAccountButtonClicked(A50S2SuccessFragment fragment) {
            // Finishing closes the whole verification flow and returns to whatever activity
            // started it.
            finish();
        }

        @Override
        public void onHelpButtonClicked(A50S2SuccessFragment fragment) {
            MobihelpHelper.openMobihelpChatActivity(VerifyAccountActivity.this);
        }
    };

    A50S3UploadFailedFragment.A50S3UploadFailedFragmentListener a50S3UploadFailedFragmentListener = new A50S3UploadFailedFragment.A50S3UploadFailedFragmentListener() {
        @Override
        public void onTryAgainButtonClicked(A50S3UploadFailedFragment fragment) {
            // A retry goes back to the choice between photo and file, not straight to the camera.
            openFragment(new FragmentStackObject(A48VerifyAccountFragment.class, new Bundle(), getString(R.string.verify_account)));
        }

        @Override
        public void onHelpButtonClicked(A50S3UploadFailedFragment fragment) {
            MobihelpHelper.openMobihelpChatActivity(VerifyAccountActivity.this);
        }
    };

    /**
     * Returns false, opening nothing, for UNKNOWN and VERIFIED, and true after opening a screen
     * for every other status. onCreate relies on this result to decide whether to finish.
     */
    private boolean openFragmentBasedOnVerificationStatus(AccountsData.VerificationStatus verificationStatus) {
        boolean result = true;
        switch (verificationStatus) {
            case UNKNOWN:
            case VERIFIED:
                result = false;
                break;
            case UNVERIFIED:
                // The unverified screen receives the limits bundle so it can compare the current
                // limits with those after verification.
                openFragment(new FragmentStackObject(A47UnverifiedAccountFragment.class, getA47UnverifiedAccountFragmentBundle(), getString(R.string.unverified_account)));
                break;
            case FAILED_UPLOAD:
                openFragment(new FragmentStackObject(A50S3UploadFailedFragment.class, new Bundle(), getString(R.string.upload_failed)));
                break;
            case PROCESSING_UPLOAD:
                // A document under review shows the success screen together with the configured
                // review time.
                openFragment(new FragmentStackObject(A50S2SuccessFragment.class, getA50S2SuccessFragmentBundle(), getString(R.string.thank_you)));
                break;
            case RECEIVING_UPLOAD:
                // An upload still being received reopens the uploading screen, so the user can
                // cancel it or wait for the listener.
                openFragment(new FragmentStackObject(A50S1UploadingFragment.class, new Bundle(), getString(R.string.uploading), false));
                break;
        }

        return result;
    }

    private Bundle getA47UnverifiedAccountFragmentBundle() {
        // Each limit is stored twice: the plain key holds the unverified value and the "Verified"
        // key holds the full value. For example, totalMoneyIn comes from
        // getTotalDepositLimitUnverified and totalMoneyInVerified from getTotalDepositLimit.
        AccountLimits limits = DynamicConfigurationManager.getCurrentConfiguration().getLimits();

        Bundle bundle = new Bundle();

        bundle.putString("currencySymbol", limits.getCurrencySymbol());
        // The key names do not follow the getter names here: "inAppPayments" carries the
        // unverified flag, while "inAppPaymentsVerified" carries getInAppPayments.
        bundle.putBoolean("inAppPayments", limits.getInAppPaymentsUnverified());
        bundle.putBoolean("inAppPaymentsVerified", limits.getInAppPayments());
        bundle.putDouble("totalMoneyIn", limits.getTotalDepositLimitUnverified());
        bundle.putDouble("totalMoneyInVerified", limits.getTotalDepositLimit());
        bundle.putDouble("dailyMaxSingleTransaction", limits.getTransactionLimitUnverified());
        bundle.putDouble("dailyMaxSingleTransactionVerified", limits.getTransactionLimit());
        bundle.putDouble("dailyMaxCashWithdrawal", limits.getAtmDailyLimitUnverified());
        bundle.putDouble("dailyMaxCashWithdrawalVerified", limits.getAtmDailyLimit());
        bundle.putDouble("dailyTotalCashWithdrawal", limits.getAtmTotalLimitUnverified());
        bundle.putDouble("dailyTotalCashWithdrawalVerified", limits.getAtmTotalLimit());

        return bundle;
    }

    private Bundle getA50S2SuccessFragmentBundle() {
        Bundle bundle = new Bundle();

        // Read from the current dynamic configuration at the moment the screen opens, not cached.
        bundle.putString("reviewTime", DynamicConfigurationManager.getCurrentConfiguration().getDocumentReviewTime());

        return bundle;
    }

    private void openFilePickerIntent() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_document)), FILE_PICKER_REQUEST_CODE);
    }
}
