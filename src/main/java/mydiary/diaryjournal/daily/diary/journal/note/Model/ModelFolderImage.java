/*
 * Groups images by folder name, keeping a sample image and path, an id, and two separate counts:
 * foldersize, raised one at a time by addpics, and countImage, set directly.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

public class ModelFolderImage {
    String folder;
    int foldersize;
    int countImage;
    String image;
    String imgpath;
    /**
     * Public, so callers can reach it directly as well as through getId and setId.
     */
    public String id;
    /**
     * The self-assignments leave every field at its default, so strings start null and foldersize
     * and countImage start at 0.
     */
    public ModelFolderImage()
    {
        this.imgpath = imgpath;
        this.folder = folder;
        this.foldersize = foldersize;
        this.image = image;
    }
    /**
     * Changes foldersize only; countImage moves only through setCountImage, so the two counts can
     * differ.
     */
    public void addpics()
    {
        this.foldersize++;
    }

    public int getCountImage() {
        return countImage;
    }

    public String getFolder() {
        return folder;
    }

    public int getFoldersize() {
        return foldersize;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setCountImage(int countImage) {
        this.countImage = countImage;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFoldersize(int foldersize) {
        this.foldersize = foldersize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
