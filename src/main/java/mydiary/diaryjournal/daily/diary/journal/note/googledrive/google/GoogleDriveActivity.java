package mydiary.diaryjournal.daily.diary.journal.note.googledrive.google;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import mydiary.diaryjournal.daily.diary.journal.note.R;

/**
 * Activity that can sign in to Google and get a Drive client. An account already signed in is
 * used without showing the sign-in screen. The Drive server is the library default unless the
 * system property "drive.root.url" names another.
 */
public abstract class GoogleDriveActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_SIGN_IN = 9001;
    // Runs once the sign-in started with it delivers the Drive service; a failed sign-in drops it.
    private Runnable afterSignIn;

    protected abstract void onGoogleDriveSignedInSuccess(Drive googleDriveService);

    protected abstract void onGoogleDriveSignedInFailed(ApiException e);

    /**
     * Called with the account before the Drive client is handed to onGoogleDriveSignedInSuccess.
     */
    protected void onGoogleSignedInSuccess(GoogleSignInAccount googleSignInAccount) {
    }

    /**
     * Signs in as below, then runs afterSignIn once onGoogleDriveSignedInSuccess has had the Drive
     * client.
     */
    protected void startGoogleDriveSignIn(Runnable afterSignIn) {
        this.afterSignIn = afterSignIn;
        startGoogleDriveSignIn();
    }

    protected void startGoogleDriveSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            onSignedIn(account);
            return;
        }
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            try {
                onSignedIn(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
            } catch (ApiException e) {
                afterSignIn = null;
                onGoogleDriveSignedInFailed(e);
            }
        }
    }

    private void onSignedIn(GoogleSignInAccount account) {
        onGoogleSignedInSuccess(account);
        String token = account.getIdToken();
        Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
                request -> request.getHeaders().setAuthorization("Bearer " + token))
                .setApplicationName(getString(R.string.app_name));
        String rootUrl = System.getProperty("drive.root.url");
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        onGoogleDriveSignedInSuccess(builder.build());
        Runnable pending = afterSignIn;
        afterSignIn = null;
        if (pending != null) {
            pending.run();
        }
    }
}
