// Stand-in for Google Play services' sign-in screen (play-services-auth is not available here).
// It signs in a fixed local test account at once, remembers it as the last signed-in account,
// and finishes RESULT_OK with the account in the result intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {
    static final String TEST_DISPLAY_NAME = "Test User";
    static final String TEST_EMAIL = "test.user@example.com";
    static final String TEST_ID_TOKEN = "test-user-token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(GoogleSignIn.PREFS_NAME, MODE_PRIVATE).edit()
                .putString(GoogleSignIn.KEY_DISPLAY_NAME, TEST_DISPLAY_NAME)
                .putString(GoogleSignIn.KEY_EMAIL, TEST_EMAIL)
                .putString(GoogleSignIn.KEY_ID_TOKEN, TEST_ID_TOKEN)
                .apply();
        Intent result = new Intent();
        result.putExtra(GoogleSignIn.KEY_DISPLAY_NAME, TEST_DISPLAY_NAME);
        result.putExtra(GoogleSignIn.KEY_EMAIL, TEST_EMAIL);
        result.putExtra(GoogleSignIn.KEY_ID_TOKEN, TEST_ID_TOKEN);
        setResult(RESULT_OK, result);
        finish();
    }
}
