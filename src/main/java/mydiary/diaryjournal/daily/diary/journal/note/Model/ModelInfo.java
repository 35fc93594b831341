package mydiary.diaryjournal.daily.diary.journal.note.Model;

/**
 * One intro page: a drawable resource id and two lines of text.
 */
public class ModelInfo {
    private final int image;
    private final String title;
    private final String title2;

    public ModelInfo(int image, String title, String title2) {
        this.image = image;
        this.title = title;
        this.title2 = title2;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }
}
