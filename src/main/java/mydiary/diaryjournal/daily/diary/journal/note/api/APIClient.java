package mydiary.diaryjournal.daily.diary.journal.note.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the background catalogue. The server is taken from the system property
 * "background.api.url", falling back to http://127.0.0.1:8080/. Replies are handed to the main
 * thread, as Retrofit does by itself only when it finds the Dalvik VM.
 */
public class APIClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("background.api.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
