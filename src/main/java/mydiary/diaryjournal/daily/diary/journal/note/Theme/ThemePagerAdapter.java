/*
 * Feeds ViewPager2 one ThemeFragment per entry of Themes.Theme.THEMES, passing the page position
 * as the array index that the fragment loads.
 */
package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ThemePagerAdapter extends FragmentStateAdapter {

    public ThemePagerAdapter(ThemesActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ThemeFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return Themes.Theme.THEMES.length;
    }
}
