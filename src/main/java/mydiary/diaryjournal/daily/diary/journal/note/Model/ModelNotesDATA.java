/*
 * Holds one diary note: an int id and fourteen strings covering when it was written, its title and
 * body, a list body, an emoji, background, hashtag and font and colour settings. All values arrive
 * through one constructor and are stored as given, with no parsing or checks.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

public class ModelNotesDATA {
    /**
     * Private, unlike the other fields, which are package-private and so open to classes in this
     * package.
     */
    private int id;
    /**
     * Date parts are kept as separate strings, so no date arithmetic or ordering happens here.
     */
    String Day;
    String Month_Year;
    String Date;
    String Time;
    String NotesBG;
    String Title;
    String Notes;
    String List_Notes;
    String Emoji;
    String BG_Path;
    String HashTag;
    String FontFamily;
    String FontColor;
    String BGColor;

    /**
     * Arguments must follow this exact order, since every one after id is a String and a swap
     * still compiles; for example notesBG comes before title, and the last argument, BC, becomes
     * BGColor.
     */
    public ModelNotesDATA(int id, String day, String month_Year, String date, String time, String notesBG, String title, String notes, String list_Notes, String emoji, String BG_Path,String hashTag, String FontFamily, String fontColor, String BC) {
        this.id = id;
        this.Day = day;
        this.Month_Year = month_Year;
        this.Date = date;
        this.Time = time;
        this.NotesBG = notesBG;
        this.Title = title;
        this.Notes = notes;
        this.List_Notes = list_Notes;
        this.Emoji = emoji;
        this.BG_Path = BG_Path;
        this.HashTag = hashTag;
        this.FontFamily = FontFamily;
        this.FontColor = fontColor;
        this.BGColor = BC;
    }


    public String getBGColor() {
        return BGColor;
    }

    public String getBG_Path() {
        return BG_Path;
    }

    public String getDate() {
        return Date;
    }

    public String getDay() {
        return Day;
    }

    public String getEmoji() {
        return Emoji;
    }

    public String getFontColor() {
       return FontColor;
    }

    public String getFontFamily() {
        return FontFamily;
    }

    public String getHashTag() {
        return HashTag;
    }

    public int getId() {
        return id;
    }

    public String getList_Notes() {
        return List_Notes;
    }

    public String getMonth_Year() {
        return Month_Year;
    }

    public String getNotes() {
        return Notes;
    }

    public String getNotesBG() {
        return NotesBG;
    }

    public String getTime() {
        return Time;
    }

    public String getTitle() {
        return Title;
    }


    /**
     * Like the other setters, takes the value as given, so null or empty strings are accepted.
     */
    public void setBGColor(String BGColor) {
        this.BGColor = BGColor;
    }

    public void setBG_Path(String BG_Path) {
        this.BG_Path = BG_Path;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setEmoji(String emoji) {
        Emoji = emoji;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public void setFontFamily(String fontFamily) {
        FontFamily = fontFamily;
    }

    public void setHashTag(String hashTag) {
        HashTag = hashTag;
    }

    /**
     * Replaces the id with no check for duplicates or negative values.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setList_Notes(String list_Notes) {
        List_Notes = list_Notes;
    }

    public void setMonth_Year(String month_Year) {
        Month_Year = month_Year;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setNotesBG(String notesBG) {
        NotesBG = notesBG;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
