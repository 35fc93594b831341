// Stand-in for Google Play services' GoogleSignInAccount (play-services-auth is not available
// here): the account the stand-in SignInActivity signs in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String displayName;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String displayName, String email, String idToken) {
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The stand-in account has no picture.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    /**
     * The token the stand-in hands out; the app sends it as the Drive bearer token.
     */
    public String getIdToken() {
        return idToken;
    }
}
