/*
 * Runs the launch screen: it applies the saved language, gates first use behind a privacy-policy
 * checkbox, gathers ad consent, loads ads and a remote ad configuration, then opens the lock, main
 * or info screen. When online, onCreate goes through requestConsent, which calls SplashCode either
 * directly or after a one-time MobileAds initialization; offline, onCreate calls only
 * checkPolicy(0). SplashCode starts a 1.5 second timer whose finish shows the app open ad if one
 * has loaded, and otherwise moves straight on. Results are shared through fields such as appOpenAd
 * and isAdLoaded and through static fields on AdUtils and Utils. Navigation goes through
 * startMain, which picks the next activity from stored preferences and finishes this one.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAd;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.application.AdUtils;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.activity.AppInfoActivity;
import mydiary.diaryjournal.daily.diary.journal.note.activity.MainActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.CurrentPINLockActivity;
import mydiary.diaryjournal.daily.diary.journal.note.applock.InputPatterActivity;
import mydiary.diaryjournal.daily.diary.journal.note.data_base.DBHandler;
import mydiary.diaryjournal.daily.diary.journal.note.extra.GoogleMobileAdsConsentManager;
import mydiary.diaryjournal.daily.diary.journal.note.extra.Utils;
import mydiary.diaryjournal.daily.diary.journal.note.notification.SFun;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    CheckBox BtnCheck;
    TextView btn_Permission;
    SFun sFun;
    TextView privacyText;
    String text;
    /**
     * Time of the last accepted privacy-button press, from SystemClock.elapsedRealtime, used for
     * the one-second debounce.
     */
    private long mLastClickTime = 0;
    ConstraintLayout PrivacyContainer;
    String TAG = "JJJJJ_Vivahjson";
    String Type;
    DBHandler dbHandler;
    LottieAnimationView lottiSplash;
    AppOpenAd appOpenAd;
    /**
     * Set to true once an app open load has finished either way, and on the no-privacy online
     * path, where no app open load is made.
     */
    boolean isAdLoaded = false;
    private boolean App_Open;
    CountDownTimer timer;
    AppOpenAd.AppOpenAdLoadCallback loadCallback;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * CheckPattern holds the stored "stc_Pattern" switch that sends startMain to a lock screen;
     * check holds the stored "check" flag, and when it is false startMain opens AppInfoActivity
     * instead of the main screens.
     */
    private boolean CheckPattern, check;
    /**
     * True once the user has accepted the privacy policy; it decides both which view onCreate
     * shows and whether SplashCode moves on by itself.
     */
    boolean checkPrivacy;
    private boolean getData;
    GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    LinearLayout ll_Splash;

    /**
     * Guards initializeMobileAdsSdk so that MobileAds.initialize and the SplashCode call after it
     * run at most once per activity instance, even if the consent callback fires again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Stored lock kind; startMain compares it with "PIN" and "Pattern", and any other value,
     * including the empty default, falls through to MainActivity.
     */
    private String LockType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The preferences are read before super.onCreate so that the locale below is set before
        // the layout is inflated and its strings resolved.
        sharedPreferences = getSharedPreferences("Daily_Journal", MODE_PRIVATE);
        String language = sharedPreferences.getString("check_language", "");
        check = sharedPreferences.getBoolean("check", false);
        checkPrivacy = sharedPreferences.getBoolean("checkPrivacy", false);
        LockType = sharedPreferences.getString("lock_type", "");
        // Applying the language here, ahead of setContentView, makes the splash layout use the
        // chosen language rather than the device default.
        Utils.setApplicationLocale(language, SplashActivity.this);
        CheckPattern = sharedPreferences.getBoolean("stc_Pattern", false);
        editor = sharedPreferences.edit();

        Type = getIntent().getStringExtra("noti");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        dbHandler = new DBHandler(SplashActivity.this);
        // Asking for the writable database opens it, or creates it through DBHandler, before any
        // later screen needs it.
        sqLiteDatabase = dbHandler.getWritableDatabase();

        privacyText = findViewById(R.id.privacyText);
        BtnCheck = findViewById(R.id.BtnCheck);
        btn_Permission = findViewById(R.id.btn_Permission);
        PrivacyContainer = findViewById(R.id.PrivacyContainer);
        lottiSplash = findViewById(R.id.lottiSplash);


        // The button starts out not clickable; the checkbox listener in checkPolicy turns it on
        // and off.
        btn_Permission.setClickable(false);
        try {
            Utils.deleteCache(SplashActivity.this);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e);
        }

        Log.e("checkfirstTime", "onCreate: " + check);
        // A returning user who has accepted the policy sees only the animation; a first-time user
        // sees the policy text, checkbox and button instead.
        if (checkPrivacy) {
            PrivacyContainer.setVisibility(View.GONE);
            lottiSplash.setVisibility(View.VISIBLE);
        } else {
            PrivacyContainer.setVisibility(View.VISIBLE);
            lottiSplash.setVisibility(View.GONE);
        }

        // Offline there is no consent request, so SplashCode never runs and no ad work starts;
        // checkPolicy(0) handles navigation on its own.
        if (AdUtils.isOnline(SplashActivity.this)) {
            requestConsent();
        } else {
            checkPolicy(0);
        }
    }

    /**
     * Starts the ad phase once consent has been dealt with. With the policy accepted and a
     * connection, it loads the app open ad, starts the 1.5 second timer, loads an interstitial and
     * fetches the remote config; the timer then decides between the ad and direct navigation.
     * Offline it moves on after 1.5 seconds. Without acceptance it only preloads the interstitial
     * and config and leaves navigation to the privacy button.
     */
    public void SplashCode() {


        // Reset so the flag records only whether this launch's app open ad was dismissed.
        AdUtils.isSplashAdShown = false;
        // The 100 ms tick does nothing; only onFinish matters, so the app open ad gets 1.5 seconds
        // to load before showAdIfAvailable decides.
        timer = new CountDownTimer(1500, 100) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                showAdIfAvailable();
            }
        };
        // Called with 1 so the policy text and button listeners are set up without the delayed
        // navigation that step 0 schedules.
        checkPolicy(1);

        if (checkPrivacy) {
            if (AdUtils.isOnline(SplashActivity.this)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadAppOpen_High();
                    }
                });
                timer.start();
                loadAdInterstitial();
                getAdsData(SplashActivity.this);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMain(2);
                    }
                }, 1500);
            }
        } else {
            if (AdUtils.isOnline(SplashActivity.this)) {
                isAdLoaded = true;
                loadAdInterstitial();
                getAdsData(SplashActivity.this);
            }
        }
    }


    /**
     * Builds the policy text with a tappable link, wires the checkbox to enable the accept button,
     * and wires the button to store acceptance and navigate. Step 0 comes from the offline path in
     * onCreate: there, if the policy was already accepted, it also schedules startMain after two
     * seconds, because SplashCode will not run. Any other step only sets up the views.
     */
    public void checkPolicy(int step) {

        SpannableString ss = new SpannableString("By clicking on button below you have read and you agree to the Privacy Policy");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e(TAG, "onClick: privacy click");
                if (AdUtils.isOnline(SplashActivity.this)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/privacy-policy.html"));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(SplashActivity.this, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Indices 63 to 77 cover exactly the 14 characters "Privacy Policy" at the end of the
        // 77-character sentence; changing the sentence means changing both spans.
        ss.setSpan(clickableSpan, 63, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int Colorss = getResources().getColor(R.color.colorAds);

        ss.setSpan(new ForegroundColorSpan(Colorss), 63, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(ss);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; without it
        // the link shows but does nothing.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());


        BtnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_Permission.setClickable(true);
                    btn_Permission.setBackgroundResource(R.drawable.bg_btn_privacy_enabled);
                    btn_Permission.setTextColor(Color.parseColor("#FFFFFF"));
                } else {

                    btn_Permission.setClickable(false);
                    btn_Permission.setBackgroundResource(R.drawable.bg_btn_privacy_disable);
                    btn_Permission.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        btn_Permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.button_pressed));

                // The listener checks the checkbox itself, so an unchecked box shows a toast
                // instead of proceeding.
                if (BtnCheck.isChecked()) {
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    PrivacyContainer.setVisibility(View.GONE);
                    lottiSplash.setVisibility(View.VISIBLE);
                    // Storing acceptance means later launches skip the policy screen and
                    // SplashCode loads ads and navigates automatically.
                    editor.putBoolean("checkPrivacy", true);
                    editor.apply();
                    editor.commit();

                    // The one-second delay leaves the animation visible briefly before startMain
                    // replaces this screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMain(2);
                        }
                    }, 1000);

                } else {
                    Toast.makeText(SplashActivity.this, R.string.please_accept_terms_condition, Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (step == 0) {
            if (checkPrivacy) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMain(3);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Posts the app's identifying parameters to the remote endpoint and copies the reply into
     * static AdUtils settings. A reply with ads_status must also carry a data object; its fields
     * are applied in order, so ads_first_click_interstitial is set before ads_click uses it. A
     * missing ads_status, any status other than "on", a JSON error or a network error all leave
     * LoadingAllData false.
     */
    public void getAdsData(Activity activity) {
        Log.e("aaaaaa", "getAdsData: 1");
        // A new request queue on every call, stopped once the reply or the error has come.
        RequestQueue queue = Volley.newRequestQueue(activity);
        // the endpoint URL is stored encrypted
        String text = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
        try {
            text = AESUtils.decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Volley delivers both the response and the error callbacks on the main thread, which lets
        // them start activities directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, text, new Response.Listener<String>() {
            @Override
            public void onResponse(String results) {
                queue.stop();
                String ads_status = "";
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    if (jsonObject.has("ads_status" + "")) {
                        ads_status = jsonObject.getString("ads_status");
                        JSONObject data = jsonObject.getJSONObject("data");

                        // A non-empty redirect value is treated as a package name: it is launched
                        // if installed, or its store page is opened; the interstitial id is
                        // cleared and the remaining fields, including ads_status, are skipped, so
                        // LoadingAllData keeps its earlier value.
                        if (data.has("redirect")) {
                            if (!data.getString("redirect").equals("")) {
                                if (isPackageInstalled(SplashActivity.this, data.getString("redirect"))) {
                                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(data.getString("redirect"));
                                    startActivity(LaunchIntent);
                                } else {
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + data.getString("redirect")));
                                    startActivity(intent1);
                                }
                                AdUtils.Google_Interstitial = "";
                                return;
                            }
                        }

                        if (data.has("ads_first_click_interstitial")) {
                            int ads_first = data.getInt("ads_first_click_interstitial");
                            // -1 means keep the current value of ads_first_click_interstitial.
                            if (ads_first != -1) {
                                AdUtils.ads_first_click_interstitial = ads_first;
                            }
                        }

                        if (data.has("update_version")) {
                            Integer update_verion = data.getInt("update_version");
                            if (!update_verion.equals("")) {
                                AdUtils.AppUpdate_verion = update_verion;
                            }
                        }
                        if (data.has("ads_click")) {
                            String ads_clicke = "";
                            ads_clicke = data.getString("ads_click");
                            // Example: ads_click "5" with ads_first_click_interstitial 2 gives
                            // Click_interval 5 and Ads_clike_count 3, so the first counter run is
                            // shorter by the first-click offset.
                            AdUtils.Click_interval = Integer.parseInt(ads_clicke);
                            AdUtils.Ads_clike_count = Integer.parseInt(ads_clicke);
                            AdUtils.Ads_clike_count = AdUtils.Ads_clike_count - AdUtils.ads_first_click_interstitial;


                            Log.e("aaaaa", "ads_click: " + ads_clicke);

                        }

                        // Only the exact string "on" enables ads; anything else also clears the
                        // interstitial id.
                        if (ads_status.equals("on")) {
                            AdUtils.LoadingAllData = true;
                        } else {
                            AdUtils.Google_Interstitial = "";
                            AdUtils.LoadingAllData = false;
                        }
                    } else {
                        AdUtils.Google_Interstitial = "";
                        AdUtils.LoadingAllData = false;
                    }
                } catch (JSONException e) {
                    Log.e("aaaaa", "onResponse: " + e);
                    // A parse error turns ads off but, unlike the other off cases, keeps the
                    // interstitial id.
                    AdUtils.LoadingAllData = false;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Log.e("aaaaa", "VolleyError: " + error.getMessage());
                AdUtils.LoadingAllData = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                String text = "YOUR_APP_KEY";
                String os = "android";
                String ver = "7.6";
                String pkg_name = getPackageName();
                String device = "htc";
                // the POST parameters:
                params.put("appkey", text);
                params.put("os", os);
                params.put("ver", ver);
                params.put("pkg_name", pkg_name);
                params.put("device", device);
                return params;
            }
        };

        queue.add(stringRequest);
        // Clearing the cache right after queuing keeps any stored reply from being reused for this
        // request.
        queue.getCache().clear();

    }

    /**
     * Returns true only when the package has a launch intent and at least one activity resolves it
     * with MATCH_DEFAULT_ONLY; a package with no launcher entry counts as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        Intent check = pm.getLaunchIntentForPackage(packageName);
        if (check == null)
            return false;

        List<ResolveInfo> list = pm.queryIntentActivities(check, PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    /**
     * Starts an asynchronous portrait app open ad load with the splash ad id. On success the ad is
     * kept in appOpenAd; either outcome sets isAdLoaded, so the flag means the attempt is over,
     * not that an ad exists.
     */
    public void LoadAppOpen_High() {
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                SplashActivity.this.appOpenAd = ad;
                isAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(TAG, "onAdFailedToLoad: "+loadAdError);
                isAdLoaded = true;
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(SplashActivity.this, AdUtils.Google_Appopen_Splash, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    /**
     * Runs when the splash timer ends. It hides the animation, then shows the app open ad if one
     * has loaded and navigates when it is dismissed or fails to show. With no ad, or with the app
     * process not at least STARTED, it navigates at once, so every branch reaches startMain.
     */
    public void showAdIfAvailable() {
        // The timer has already finished when onFinish calls this, so cancel has no effect on that
        // path.
        timer.cancel();
        lottiSplash.setVisibility(View.GONE);

        if (isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set only on dismissal, so it stays false when the ad failed to show
                            // or was never shown.
                            AdUtils.isSplashAdShown = true;
                            startMain(8);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            startMain(9);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

            // Showing is skipped when the whole app process is in the background, since a
            // full-screen ad would appear over another app.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                appOpenAd.show(SplashActivity.this);
            } else {
                startMain(10);
            }
        } else {
            startMain(11);
        }
    }

    /**
     * Only checks that a load has succeeded; it does not check how old the ad is.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * The argument is never read, so the numbers only tell call sites apart. This activity is
     * finished here, so back on the next screen does not return to it.
     */
    private void startMain(int i) {

        Log.e("JJJJJJJ", "coming from startMain: " + CheckPattern);
        // With the "stc_Pattern" switch on, the Utils flags are set before the lock screen starts;
        // an unknown lock type still goes to MainActivity with those flags set.
        if (check) {
            if (CheckPattern) {
                Utils.statusFinger = true;
                Utils.lockStatus = false;
                Utils.setting = 1;
                if (LockType.equals("PIN")) {
                    startActivity(new Intent(this, CurrentPINLockActivity.class));
                } else if (LockType.equals("Pattern")) {
                    startActivity(new Intent(this, InputPatterActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }

            }
            else {
                startActivity(new Intent(this, MainActivity.class));

            }
        }
        // first launch: show the app info screen
        else {
            // Utils.setting 10 marks the info screen as opened from the splash, as opposed to 1 on
            // the lock path.
            Utils.setting = 10;
            startActivity(new Intent(this, AppInfoActivity.class));

        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ends the whole process instead of just finishing the activity, so back during the splash
        // leaves no pending timers or handlers running.
        System.exit(0);
    }

    // Load Interstitial ad
    private void loadAdInterstitial() {

        if (AdUtils.isAdLoading == false) {
            Log.e("NNNNNNNN", "JJJJ_LOAD loadAdInterstitial: splash loading inter jj01");
            Log.e("JJJJJ_Adutils", "ClickWithAdsssss: ilklgiliguilkguilk 555 " + AdUtils.Google_Interstitial);
            if (AdUtils.mInterstitialAd.isReady() == false) {
                AdUtils.isAdLoading = true;
                AdUtils.mInterstitialAd = DestinyAd.getInstance()
                        .getInterstitialAds(SplashActivity.this, AdUtils.Google_Interstitial);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks GoogleMobileAdsConsentManager to gather consent and continues in its callback. A
     * consent error is only logged and does not stop the flow. If ads may be requested, the SDK is
     * initialized first; otherwise SplashCode runs directly.
     */
    private void requestConsent() {
        googleMobileAdsConsentManager = new GoogleMobileAdsConsentManager(SplashActivity.this);

        googleMobileAdsConsentManager.gatherConsent(
                consentError -> {
                    Log.e("ASD", "requestConsent: ");
                    if (consentError != null) {
                        Log.w(
                                "ASD",
                                String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }


                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        Log.d("ASD", "Consent Given");
                        initializeMobileAdsSdk();
                    } else {
                        Log.d("ASD", "Consent not Given");
                        // The first run without consent records "Start" as true; both branches
                        // then call SplashCode, so the flag does not change the flow here.
                        if (sharedPreferences.getBoolean("Start", false) == false) {
                            editor.putBoolean("Start", true);
                            editor.apply();
                            SplashCode();
                        } else {
                            SplashCode();
                        }
                    }

                });

    }

    /**
     * Initializes the Mobile Ads SDK once, then calls SplashCode without waiting for
     * initialization to complete; the completion listener only logs.
     */
    private void initializeMobileAdsSdk() {

        // getAndSet returns the old value, so only the first call sees false and goes on; later
        // calls return before initializing or calling SplashCode again.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            Log.e("ASD", "initializeMobileAdsSdk: getAndSet ==> ");
            return;
        }

        MobileAds.initialize(SplashActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("ASD", "initilize SDk Done");
            }

        });
        SplashCode();
    }
}
