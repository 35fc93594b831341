/*
 * Screen that wipes every stored diary note after the user ticks a confirmation row and taps the
 * action text. onCreate applies the saved theme and language, snapshots all notes from DBHandler
 * into lst_AllData, and wires the views. It also loads a native ad into a container that is hidden
 * whenever no ad can show. The click field is the selection state shared by two listeners: the row
 * toggles it, and the action deletes only while it is 1. After a delete the snapshot is cleared,
 * so a second tap reports that nothing is left.
 */
package mydiary.diaryjournal.daily.diary.journal.note.data_base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelNotesDATA;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAdCallback;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.nativeAds.NativeAdView;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.wrapper.ApAdError;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.ThemePrefUtils;
import mydiary.diaryjournal.daily.diary.journal.note.Theme.Themes;
import mydiary.diaryjournal.daily.diary.journal.note.activity.SettingActivity;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;

public class DeleteDataBaseActivity extends AppCompatActivity {
    ImageView imgBack, imgSelect;
    RelativeLayout rl_LocalData;
    TextView txt_ChangePass;
    private SharedPreferences sharedPreferences;
    private String language;
    ArrayList<ModelNotesDATA> lst_AllData = new ArrayList<>();
    DBHandler dbHandler;
    int click = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        // The stored value is used directly as an index into THEMES_STYLE.
        setTheme(Themes.Theme.THEMES_STYLE[new ThemePrefUtils(this).getThemes()]);
        sharedPreferences = getSharedPreferences("Daily_Journal", Context.MODE_PRIVATE);
        language = sharedPreferences.getString("check_language", "");
        // Copies the stored stcFinger flag into the static Utils.lockFinger, which is false when
        // the flag was never saved.
        Utils.lockFinger = sharedPreferences.getBoolean("stcFinger", false);
        Utils.setApplicationLocale(language, DeleteDataBaseActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_data_base);
        Utils.FullScreenTheme(DeleteDataBaseActivity.this, 0, true);


        dbHandler = new DBHandler(this);
        // Read once here. The delete action decides from this snapshot, so notes added elsewhere
        // while this screen stays open are not seen until it is recreated.
        lst_AllData = dbHandler.getAllData();
        Log.e("TAG", "onCreate: " + lst_AllData.size());


        imgBack = findViewById(R.id.imgBack);
        rl_LocalData = findViewById(R.id.rl_LocalData);
        imgSelect = findViewById(R.id.imgSelect);
        txt_ChangePass = findViewById(R.id.txt_ChangePass);
        // Starts unselected, matching the initial click value of 0.
        txt_ChangePass.setClickable(false);


        // Native ad
        NativeAdView nativeAdView = findViewById(R.id.destinyNativeAds);
        RelativeLayout relative_ads_views = findViewById(R.id.relative_ads_views);

        // The ad container is hidden when the device is offline, when no native ad id is
        // configured, or when the ad fails to load or show. Otherwise it stays visible while the
        // ad loads.
        if (AdUtils.isOnline(DeleteDataBaseActivity.this)) {
            if (!AdUtils.Google_Native_Banner.equals("")) {
                nativeAdView.loadNativeAd(DeleteDataBaseActivity.this, AdUtils.Google_Native_Banner, new DestinyAdCallback() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdFailedToLoad(ApAdError adError) {
                        super.onAdFailedToLoad(adError);
                        relative_ads_views.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToShow(ApAdError adError) {
                        super.onAdFailedToShow(adError);
                        relative_ads_views.setVisibility(View.GONE);
                    }
                });
            } else {
                relative_ads_views.setVisibility(View.GONE);
            }
        } else {
            relative_ads_views.setVisibility(View.GONE);
        }


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteDataBaseActivity.this.onBackPressed();
            }
        });
        // Toggles the confirmation. A click from 0 to 1 ticks the icon and enables the action; a
        // click from 1 to 0 reverses both.
        rl_LocalData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (click == 0) {
                    imgSelect.setImageResource(R.drawable.ic_selected);
                    txt_ChangePass.setClickable(true);
                    Log.e("CheckClick", "onClick: true");
                    click = 1;
                } else {
                    txt_ChangePass.setClickable(false);
                    Log.e("CheckClick", "onClick: false");
                    imgSelect.setImageResource(R.drawable.ic_unselect);
                    click = 0;
                }
            }
        });

        txt_ChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickListener makes the view clickable again, so the selection is checked here
                if (click == 0) {
                    return;
                }
                Log.e("CheckClick", "onClick: I am here !!!");
                // Deletes only when the snapshot had rows. The list is then cleared, so a repeat
                // tap takes the else branch and shows the not-found toast.
                if (lst_AllData.size()!=0){
                    dbHandler.deleteTable();
                    lst_AllData.clear();
                    // SettingActivity opens only on API 26 and above; on older versions only the
                    // toast appears. This activity is not finished in either case, so it stays on
                    // the back stack.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startActivity(new Intent(DeleteDataBaseActivity.this, SettingActivity.class));
                    }
                    Toast.makeText(DeleteDataBaseActivity.this, R.string.all_data_delete_successfully, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(DeleteDataBaseActivity.this, R.string.notes_not_found_to_delete, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Only delegates to the default handling, which finishes this activity. The imgBack listener
     * routes here as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
