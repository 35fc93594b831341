/*
 * Maps a Gson-parsed reply into a status string and a list of hashtag categories, each with a
 * numeric id, a name, a path, a thumbnail and a list of tag strings.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelHashTag implements Serializable {
    @Expose
    @SerializedName("status")
    public String status;
    /**
     * The JSON key is capitalised as "Hashtags", so a reply using another case leaves this list
     * null.
     */
    @Expose
    @SerializedName("Hashtags")
    public ArrayList<Datum> Hashtags;

    public static class Datum implements Serializable {
        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("catName")
        public String catName;
        @Expose
        @SerializedName("catPath")
        public String catPath;

        @Expose
        @SerializedName("catThumb")
        public String catThumb;

        /**
         * Read from the "hashTag_array" key, not from a key matching the field name.
         */
        @Expose
        @SerializedName("hashTag_array")
        public ArrayList<String> catArrays;
    }
}
