/*
 * Two mutable static fields shared app-wide: a Boolean flag starting true and a float starting at
 * zero.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.util;

public class AppUtil {
    public static Boolean VARIANT_DEV = true;
    public static float currentTotalRevenue001Ad = 0.000f;

}
