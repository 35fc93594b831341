/*
 * Holds one day's short label, full name and selection flag, which DaysAdapter reads and flips as
 * the user taps the chip.
 */
package mydiary.diaryjournal.daily.diary.journal.note.notification;

public class DaysModel {
    String shortName, fullName;
    /**
     * This field is public and is also reached through isSelected/setSelected. Both routes touch
     * the same flag that decides the row's colors.
     */
    public boolean isSelected;

    public DaysModel(String shortName, String fullName, boolean isSelected) {
        this.shortName = shortName;
        this.fullName = fullName;
        this.isSelected = isSelected;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
