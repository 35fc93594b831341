/*
 * Holds one audio entry's name, path, size text and content Uri, plus a selection flag; each value
 * is filled in through a setter after no-argument construction.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Model;

import android.net.Uri;

public class ModelAudioList {
    private String audioName;
    private String audioPath;
    private String audioSize;
    private Uri audioUri;
    /**
     * Starts false, so a new entry is unselected. It is a boxed Boolean, so after
     * setSelected(null) getSelected returns null, and unboxing that result would throw.
     */
    private Boolean selected = false;

    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public Uri getAudioUri() {
        return audioUri;
    }


    public Boolean getSelected() {
        return selected;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
