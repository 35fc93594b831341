/*
 * Holds a picture's name, path and size as text; all three can be set, but only the path can be
 * read back.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

public class ModelImageList {
    private String picturName;
    private String picturePath;
    private String pictureSize;

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturName(String picturName) {
        this.picturName = picturName;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }
}
