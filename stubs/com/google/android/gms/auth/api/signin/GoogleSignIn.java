// Stand-in for Google Play services' GoogleSignIn (play-services-auth is not available here).
// Sign-in goes through the stand-in SignInActivity, which signs in a fixed local test account;
// the last signed-in account is kept in the "google_sign_in" preferences.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS_NAME = "google_sign_in";
    static final String KEY_DISPLAY_NAME = "display_name";
    static final String KEY_EMAIL = "email";
    static final String KEY_ID_TOKEN = "id_token";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * Fails with ApiException CANCELED when the sign-in screen returned no account.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(KEY_EMAIL) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(KEY_DISPLAY_NAME),
                data.getStringExtra(KEY_EMAIL), data.getStringExtra(KEY_ID_TOKEN)));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String email = prefs.getString(KEY_EMAIL, null);
        if (email == null) {
            return null;
        }
        return new GoogleSignInAccount(prefs.getString(KEY_DISPLAY_NAME, null), email,
                prefs.getString(KEY_ID_TOKEN, null));
    }
}
