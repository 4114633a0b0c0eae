/*
 * Stores an access token, encrypted with the user's password through DataEncryption, under one key
 * in a private SharedPreferences file named AccessToken. setAccessToken writes the token and
 * getAccessToken decrypts it with the password supplied, so both calls need the same password.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quaritec.quaritec.encryption.DataEncryption;

public class AccessTokenManager {

    private final String TAG = "AccessTokenManager";

    public void setAccessToken(String accessToken, String userPassword, Context c){

        SharedPreferences sharedPref = c.getSharedPreferences("AccessToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        String cryptedString = DataEncryption.encrypt(accessToken, userPassword);

        Log.d(TAG, "CRYPTO, Crypted string created");

        editor.putString("AccessToken.accessToken", cryptedString);
        // commit writes synchronously, so the token is stored before setAccessToken returns. Each
        // call overwrites the previous value.
        editor.commit();
    }

    public String getAccessToken(String userPassword, Context c){

        SharedPreferences sharedPref = c.getSharedPreferences("AccessToken", Context.MODE_PRIVATE);

        String cryptedString = sharedPref.getString("AccessToken.accessToken", "");

        Log.d(TAG, "CRYPTO, Got crypted string from sharedpref");

        String decryptedString = DataEncryption.decrypt(cryptedString, userPassword);

        Log.d(TAG, "CRYPTO, String decrypted");

        return decryptedString;
    }

}
