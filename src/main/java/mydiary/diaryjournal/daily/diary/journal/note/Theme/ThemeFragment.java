package mydiary.diaryjournal.daily.diary.journal.note.Theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import mydiary.diaryjournal.daily.diary.journal.note.R;

public class ThemeFragment extends Fragment {
    int theme;

    /**
     * Used when the fragment is restored; theme is then read back from the arguments in
     * onCreateView, and stays 0 (the first entry of THEMES) when there are none.
     */
    public ThemeFragment() { }

    public ThemeFragment(int theme) {
        this.theme = theme;
        Bundle args = new Bundle();
        args.putInt("theme", theme);
        setArguments(args);
    }

    public static ThemeFragment newInstance(int theme) {
        return new ThemeFragment(theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_theme, container, false);
        if (getArguments() != null) theme = getArguments().getInt("theme");
        // theme is used as an array index; a value outside THEMES throws here when the view is
        // created.
        Glide.with(this)
                .load(Themes.Theme.THEMES[theme])
                .into((ImageView) view.findViewById(R.id.iv_theme));
        return view;
    }
}
