/*
 * Lists the selectable themes as parallel arrays: for each theme a style, a preview picture, a
 * background picture and a status-bar icon flag. A theme is one index used alike in all four
 * arrays, so each array must keep its fifteen entries in the same order.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import mydiary.diaryjournal.daily.diary.journal.note.R;

/**
 * The selectable themes. Index i of every array describes the same theme, in the order of the
 * thumbnails on the theme screen.
 */
public class Themes {

    /**
     * Holder for the arrays; callers reach them as Themes.Theme followed by the array name.
     */
    public static class Theme {

        /**
         * Style per theme index. The order runs one to eight, then eleven to fourteen, then Nine
         * and ten, and the other arrays repeat that order.
         */
        public static final int[] THEMES_STYLE = {
                R.style.Theme_Notes,
                R.style.Theme_Notes_one,
                R.style.Theme_Notes_two,
                R.style.Theme_Notes_three,
                R.style.Theme_Notes_four,
                R.style.Theme_Notes_five,
                R.style.Theme_Notes_six,
                R.style.Theme_Notes_seven,
                R.style.Theme_Notes_eight,
                R.style.Theme_Notes_eleven,
                R.style.Theme_Notes_twelve,
                R.style.Theme_Notes_therteen,
                R.style.Theme_Notes_forteen,
                R.style.Theme_Notes_Nine,
                R.style.Theme_Notes_ten};

        /**
         * Preview pictures shown on the theme pager.
         */
        public static final int[] THEMES = {
                R.drawable.main,
                R.drawable.main_1,
                R.drawable.main_2,
                R.drawable.main_3,
                R.drawable.main_4,
                R.drawable.main_5,
                R.drawable.main_6,
                R.drawable.main_7,
                R.drawable.main_8,
                R.drawable.main_11,
                R.drawable.main_12,
                R.drawable.main_13,
                R.drawable.main_14,
                R.drawable.main_9,
                R.drawable.main_10};

        /**
         * Background per theme index, matched through the shared order. For example, index 9 pairs
         * Theme_Notes_eleven with main_11, theme_bac_11 and a STATUSBAR value of "false".
         */
        public static final int[] THEMES_BACKGROUND = {
                R.drawable.theme_bac,
                R.drawable.theme_bac_1,
                R.drawable.theme_bac_2,
                R.drawable.theme_bac_3,
                R.drawable.theme_bac_4,
                R.drawable.theme_bac_5,
                R.drawable.theme_bac_6,
                R.drawable.theme_bac_7,
                R.drawable.theme_bac_8,
                R.drawable.theme_bac_11,
                R.drawable.theme_bac_12,
                R.drawable.theme_bac_13,
                R.drawable.theme_bac_14,
                R.drawable.theme_bac_9,
                R.drawable.theme_bac_10};

        /**
         * "true" for a light background, which needs dark status-bar icons.
         */
        public static final String[] STATUSBAR = {
                "true", "true", "true", "true", "true", "true", "true", "true",
                "false", "false", "false", "true", "true", "false", "false"};
    }
}
