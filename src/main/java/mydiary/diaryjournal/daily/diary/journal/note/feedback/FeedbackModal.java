package mydiary.diaryjournal.daily.diary.journal.note.feedback;

import java.io.Serializable;

/**
 * A feedback category and whether its chip is selected.
 * The screenshot picker's result list carries each picked image's path as its type name.
 */
public class FeedbackModal implements Serializable {
    private final String typeName;
    private boolean selected;

    public FeedbackModal(String typeName, boolean selected) {
        this.typeName = typeName;
        this.selected = selected;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
