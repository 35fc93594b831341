/*
 * Describes one item of a mixed list by an int type and up to four strings; the three constructors
 * set different subsets, and every field stays public and settable.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

public class ModelMultiView {
    /**
     * Four type codes, 0 to 3; nothing here checks that type holds one of them.
     */
    public static final int TEXT_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    public static final int AUDIO_TYPE = 2;
    public static final int VIDEO_TYPE = 3;
    public int type;
    public String data;
    public String text;
    public String text_data;
    public  String time;

    public ModelMultiView(int type, String data, String text, String text_data, String time) {
        this.type = type;
        this.data = data;
        this.text = text;
        this.text_data = text_data;
        this.time = time;
    }

    /**
     * Leaves text_data and time null.
     */
    public ModelMultiView(int type, String data, String text) {
        this.type = type;
        this.data = data;
        this.text = text;
    }

    /**
     * Only type and text are set; data, text_data and time stay null.
     */
    public ModelMultiView(int type, String text) {
        this.type = type;
        this.text= text;
    }


    public String getData() {
        return data;
    }

    public String getText() {
        return text;
    }

    public String getText_data() {
        return text_data;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText_data(String text_data) {
        this.text_data = text_data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
