/*
 * Counts audio files under one folder name: a caller sets the folder, audio and path strings, then
 * calls addAudios once per file found.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

public class ModelFolderAudio {
    String folder;
    int foldersize;
    String audio;
    String audioPath;
    /**
     * Each assignment copies a field onto itself, so a new object keeps the defaults: null strings
     * and foldersize 0, and counting begins from zero.
     */
    public ModelFolderAudio()
    {
        this.audioPath = audioPath;
        this.folder = folder;
        this.foldersize = foldersize;
        this.audio = audio;
    }
    /**
     * Adds one with no upper bound; three calls on a new object make getFoldersize return 3.
     */
    public void addAudios()
    {
        this.foldersize++;
    }
    public String getAudio() {
        return audio;
    }
    public String getAudioPath() {
        return audioPath;
    }
    public String getFolder() {
        return folder;
    }
    public int getFoldersize() {
        return foldersize;
    }
    public void setAudio(String audio) {
        this.audio = audio;
    }
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
    public void setFolder(String folder) {
        this.folder = folder;
    }
    public void setFoldersize(int foldersize) {
        this.foldersize = foldersize;
    }
}
