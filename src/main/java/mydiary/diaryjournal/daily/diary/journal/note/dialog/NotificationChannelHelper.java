/*
 * Builds a NotificationChannel from an id, a user-visible name and an importance level without
 * registering it, which needs API 26; init is empty.
 */
package mydiary.diaryjournal.daily.diary.journal.note.dialog;

import android.app.NotificationChannel;

import androidx.annotation.NonNull;

public final class NotificationChannelHelper {

    public static @NonNull
    NotificationChannel createChannel(@NonNull final String channelId,
                                      @NonNull final CharSequence channelName, final int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static void init() {
    }
}
