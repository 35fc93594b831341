/*
 * Declares a Retrofit call that posts form-encoded fields to one fixed PHP endpoint and parses the
 * reply into a ModelBackground.
 */
package mydiary.diaryjournal.daily.diary.journal.note.api;

import java.util.Map;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelBackground;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BackgroundInterface {
    @FormUrlEncoded
    @POST("/vn_daily_journal/vn_daily_journal.php")
    Call<ModelBackground> getBackgrounds(@FieldMap Map<String, String> fields);
}
