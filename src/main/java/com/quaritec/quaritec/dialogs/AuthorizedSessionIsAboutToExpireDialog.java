/*
 * Session countdown dialog for a logged-in user; its message uses the session_expires_authorized
 * format with the seconds left.
 */
package com.quaritec.quaritec.dialogs;

import android.content.Context;

import com.quaritec.quaritec.R;

import java.util.Date;

public class AuthorizedSessionIsAboutToExpireDialog extends SessionIsAboutToExpireDialog {

    public AuthorizedSessionIsAboutToExpireDialog(Context context, Date expirationTime) {
        super(context, expirationTime, R.string.session_expires_authorized);
    }
}
