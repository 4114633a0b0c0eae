package com.quaritec.quaritec.activities.helpers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.MaterialDialog;

/**
 * Helper methods shared by the drawer list screens.
 */
public abstract class DrawerListHelper {
    public interface UnauthorizeDeviceDialogCallback {
        void onPositiveButtonClicked();
    }

    /**
     * Helper method for click listener on QuaritecId view
     * @param context   Context
     * @return  View.OnClickListener listener for QuaritecId view
     */
    public static View.OnClickListener getQuaritecIdViewClickListener(final Activity context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("QuaritecId: ", Utils.getQuaritecIdString(context));
                clipboard.setPrimaryClip(clip);
                QuaritecToast.showToast(context, context.getString(R.string.moneseid_copied), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                boolean isLoggedIn = QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION);
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.COPIED_QUARITEC_ID, new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.LOGGED_IN, isLoggedIn ? "Yes" : "No"));
            }
        };
    }

    /**
     * Opens up a "Send email" intent with predefined recipient and subject
     * Should be called when app is blocked
     *
     * @param context   Context
     */
    public static void openSupportEmailIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "appsupport@support.example", null));
        String reference = QuaritecAPIManager.getStaticManager().getQuaritecReference();
        intent.putExtra(Intent.EXTRA_SUBJECT, reference + " -  app support (Blocked)");
        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * Shows up a {@link MaterialDialog} if user tries to log in somebody else's account. Calls callback if user
     * clicks a positive button.
     *
     * @param context   Context
     */
    public static void showUnauthorizeDeviceDialog(final Context context, @NonNull final UnauthorizeDeviceDialogCallback callback) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.login_as_someone_else));
        dialog.setMessage(context.getResources().getString(R.string.log_in_as_someone_else_long_text));
        dialog.setPositiveButtonText(context.getResources().getString(R.string.continue_string));
        dialog.setNegativeButtonText(context.getResources().getString(R.string.cancel));
        dialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                dialog.dismiss();
                callback.onPositiveButtonClicked();
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
