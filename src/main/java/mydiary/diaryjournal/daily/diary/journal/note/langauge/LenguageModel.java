/*
 * Plain holder for one selectable language: its display name, the locale code saved to
 * preferences, and a drawable resource id for its flag.
 */
package mydiary.diaryjournal.daily.diary.journal.note.langauge;

public class LenguageModel {
    String language_name, language_code;
    /**
     * Drawable resource id that the adapter passes straight to ImageView.setImageResource.
     */
    int language_flag;


    public LenguageModel(String language_name, String language_code, int language_flag)
    {
        this.language_name = language_name;
        this.language_code = language_code;
        this.language_flag = language_flag;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public int getLanguage_flag() {
        return language_flag;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLanguage_flag(int language_flag) {
        this.language_flag = language_flag;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }
}
