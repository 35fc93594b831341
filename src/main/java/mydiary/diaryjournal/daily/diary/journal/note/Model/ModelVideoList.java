package mydiary.diaryjournal.daily.diary.journal.note.Model;

/**
 * One video from MediaStore. duration is in milliseconds and size in bytes, both as the text the
 * cursor gave.
 */
public class ModelVideoList {
    private final int id;
    private final String title;
    private final String artist;
    private final String path;
    private final String mime;
    private final String duration;
    private final String size;
    private final String resolution;

    public ModelVideoList(int id, String title, String artist, String path, String mime, String duration, String size, String resolution) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.mime = mime;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
