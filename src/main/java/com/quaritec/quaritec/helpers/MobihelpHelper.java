/*
 * Fills in support-chat user details and opens the Mobihelp conversation screen. Name, reference
 * and app version are each set in their own try block, so a failed lookup skips only that detail
 * and the conversation still opens.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralrolor.mobihelp.Mobihelp;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

public class MobihelpHelper {
    public static void openMobihelpChatActivity(Context context) {
        try {
            // Any exception along this chain, such as a missing first account, is swallowed and
            // the name is left unset.
            Mobihelp.setUserFullName(context, Quaritec.getInstance().getAccountsDataManager()
                    .getAccountsData().getFirstAccount().getAccountName());
        } catch (Exception e) {
            // No global data
        }
        try {
            Mobihelp.addCustomData("quaritec reference", QuaritecAPIManager.getStaticManager().getQuaritecReference());
        } catch (Exception e) {
            // No username
        }

        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            Mobihelp.addCustomData("monse app version", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Mobihelp.showConversations(context);
    }

    /**
     * Lets any view open the chat using that view's own context.
     */
    public static class OpenChatClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MobihelpHelper.openMobihelpChatActivity(v.getContext());
        }
    }
}
