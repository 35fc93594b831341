/*
 * Maps a JSON reply through Gson: a status string and a list of categories, each with a name and a
 * list of background items carrying id, premium, image and thumb strings.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelBackground implements Serializable {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("background_data")
    public ArrayList<Datum> background_data;

    /**
     * Static and Serializable like its parent, so the nested lists can also pass through Java
     * serialization.
     */
    public static class Datum implements Serializable {
        @Expose
        @SerializedName("cat_name")
        public String cat_name;
        @Expose
        @SerializedName("cat_array")
        public ArrayList<CatArray> catArrays;

        public static class CatArray implements Serializable {
            @Expose
            @SerializedName("id")
            public String id;

            /**
             * Kept as a string exactly as it arrives, with no conversion to a boolean.
             */
            @Expose
            @SerializedName("premium")
            public String premium;

            @Expose
            @SerializedName("image")
            public String img;

            @Expose
            @SerializedName("thumb")
            public String thumb;
        }
    }
}
