/*
 * Holds one media entry or folder bucket with its count, ids, paths and cover, and compares
 * entries by name alone.
 */
package mydiary.diaryjournal.daily.diary.journal.note.activity.demo;

public class Model_GetImage {
    public int count;
    public String name;
    public boolean isCameraBucket;
    public String id;
    public String cover;

    public String imageId;
    public String videoId;
    public String imagePath;
    public String videoPath;
    public String isImages;

    /**
     * Stays -1 unless the code that fills the model sets it.
     */
    public int image_id = -1;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        Model_GetImage bucket = (Model_GetImage) obj;
        // Two different objects are equal only when both names are non-null and match, so an entry
        // with a null name equals only itself.
        if (bucket.name != null && this.name != null) {
            return bucket.name.equals(this.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, so objects that equals treats as equal always get the same hash.
        return name != null ? name.hashCode() : 0;
    }
}
