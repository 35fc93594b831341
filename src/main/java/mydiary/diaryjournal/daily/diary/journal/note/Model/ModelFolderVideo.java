/*
 * Groups videos by folder name, keeping a sample video and path, an id, and two counts:
 * foldersize, raised one at a time by addVideos, and countVideo, set directly.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

public class ModelFolderVideo {
    String folder;
    int foldersize;
    int countVideo;
    String video;
    String videoPath;
    String id;
    /**
     * Every field keeps its default after the self-assignments, so the strings, id included, start
     * null, and both counts start at 0.
     */
    public ModelFolderVideo()
    {
        this.videoPath = videoPath;
        this.folder = folder;
        this.foldersize = foldersize;
        this.video = video;
        this.id = id;
    }
    /**
     * Changes foldersize only; after two calls on a new object getFoldersize returns 2 while
     * getCountVideo still returns 0.
     */
    public void addVideos()
    {
        this.foldersize++;
    }
    public int getCountVideo() {
        return countVideo;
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
    public String getVideo() {
        return video;
    }
    public String getVideoPath() {
        return videoPath;
    }
    public void setCountVideo(int countVideo) {
        this.countVideo = countVideo;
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
    public void setVideo(String video) {
        this.video = video;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
