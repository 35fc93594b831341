/*
 * Dialog fragment that starts a system biometric prompt as soon as its view is created. It shows
 * the result in its own layout: on success the icon is tinted with the hover color, on failure
 * with the danger color, and a status line is set. Each result schedules the dialog to dismiss
 * itself after 1.5 seconds.
 */
package mydiary.diaryjournal.daily.diary.journal.note.applock;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class FingerPrint extends DialogFragment {
    private ImageView biometricIcon;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_finger_print, container, false);
        biometricIcon = view.findViewById(R.id.biometricIcon);
        statusText = view.findViewById(R.id.statusText);
        Button authenticateButton = view.findViewById(R.id.authenticateButton);

        // The prompt is started before the view is returned. biometricIcon and statusText are
        // already assigned by then, so the callbacks can update them.
        initiateBiometricAuthentication();

        return view;
    }

    private void initiateBiometricAuthentication() {
        // The callbacks run on the main executor, so they can update views and create the Handler
        // on the main thread.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(getContext()), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    updateBiometricStatus(false);

                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    updateBiometricStatus(true);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // onAuthenticationFailed fires for each attempt that is not recognised. Every
                    // one tints the icon red and schedules another dismiss.
                    updateBiometricStatus(false);
                }
            });
        // setConfirmationRequired(false) lets passive biometrics succeed without the user pressing
        // a confirm button.
        biometricPrompt.authenticate(new BiometricPrompt.PromptInfo.Builder().setTitle("   ")
                .setDescription(" ")
                .setNegativeButtonText(" ")
                .setConfirmationRequired(false)
                .build());
    }

    /**
     * Shows the result, then dismisses the dialog 1500 ms later. The delay gives the user time to
     * read the status.
     */
    private void updateBiometricStatus(boolean isAuthenticated) {
        if (isAuthenticated) {
            biometricIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.hover));
            statusText.setText("Authentication Successful");
        } else {
            biometricIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.danger_color));
            statusText.setText("Authentication Failed");
        }

        // Handler() binds to the looper of the current thread. Here that is the main thread,
        // because the callbacks come through the main executor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

}
