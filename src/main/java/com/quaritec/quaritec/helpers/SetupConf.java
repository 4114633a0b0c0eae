/*
 * Sets the API base URL from resources, then lets ChangeBaseUrlDialog replace it with a custom
 * URL, but only when the base_url_change_allowed flag is true.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.dialogs.ChangeBaseUrlDialog;

public class SetupConf {
    public static void setupConf(Context context) {
        Conf.API_URL = context.getResources().getString(R.string.api_url);

        if (context.getResources().getBoolean(R.bool.base_url_change_allowed)) {
            ChangeBaseUrlDialog.changeBaseUrlToCustomUrl(context);
        }
    }
}
