package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quaritec.quaritec.R;

/**
 * Drawer of the login screen; LoginActivity handles the rows by position.
 */
public class LoginDrawerListAdapter extends ArrayAdapter<String> {

    public LoginDrawerListAdapter(Context context) {
        super(context, R.layout.drawer_list_item, new String[]{
                context.getString(R.string.login_as_someone_else),
                context.getString(R.string.forgot_passcode),
                context.getString(R.string.support)});
    }
}
