/*
 * Application entry point that sets up the ad library at start and, if the device starts offline,
 * waits for connectivity before fetching remote ad settings. onCreate configures AppOpenManager
 * and Admob, calls initAds with the AdUtils defaults, and registers NetworkChangeReceiver only
 * when offline. The receiver calls getAdsData once online, while no settings are loaded.
 * getAdsData posts to a remote endpoint, writes the reply into AdUtils statics, and runs initAds
 * again when ads are on. LoadingAllData marks that an "on" reply was applied, which stops further
 * fetches from the receiver.
 */
package mydiary.diaryjournal.daily.diary.journal.note.NewAds.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mydiary.diaryjournal.daily.diary.journal.note.NewAds.AESUtils;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.SplashActivity;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.admob.Admob;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.admob.AppOpenManager;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.ads.DestinyAd;
import mydiary.diaryjournal.daily.diary.journal.note.NewAds.config.DestinyAdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends AdsMultiDexApplication {
    private static MyApplication context;

    private static final String TAG = "Vinu_AOPS";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
        Admob.getInstance().setNumToShowAds(0);
        // initAds runs here with the AdUtils defaults, and again after each "on" reply in
        // getAdsData.
        initAds();


        // Fetch the remote ad settings once the device comes online
        if (!AdUtils.isOnline(getApplication())) {
            brodCarst(getApplication());
        }
    }


    NetworkChangeReceiver brd;

    /**
     * Listens for wifi-state and connectivity broadcasts; any exception during registration is
     * swallowed. The receiver stays registered after a fetch, so each later change checks
     * LoadingAllData again.
     */
    public void brodCarst(Context activity) {
        try {
            brd = new NetworkChangeReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            activity.registerReceiver(brd, filter);
        } catch (Exception e) {
        }
    }


    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context activity, final Intent arg1) {
            try {

                if (AdUtils.isOnline(activity)) {
                    if (!AdUtils.LoadingAllData) {
                        getAdsData(activity);
                    }


                    Log.e("aaaaaa", "Conectivity Successful !!! ");


                } else {
                    Log.e("aaaaaa", "Conectivity Failure !!! ");


                }
            } catch (NullPointerException e) {
                Log.e("aaaaaa", "onReceive: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * POSTs the form fields from getParams and applies the JSON reply to AdUtils. A reply without
     * ads_status, a JSON error or a network error leaves LoadingAllData false, so another attempt
     * can follow.
     */
    public void getAdsData(Context activity) {
        Log.e("aaaaaa", "getAdsData: 1");
        // A new request queue on every call; its cache is cleared right after the request is
        // queued.
        // It is stopped once the reply or the error has come.
        RequestQueue rq = Volley.newRequestQueue(activity);
        String weburl = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
        try {
            // If decrypt throws, weburl keeps the original string.
            weburl = AESUtils.decrypt(weburl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, weburl,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        rq.stop();

                        try {
                            JSONObject responcedata = new JSONObject(response);
                            if (responcedata.has("ads_status")) {
                                String ads_status = responcedata.getString("ads_status");
                                AdUtils.App_Ads_Status = ads_status;
                                // getJSONObject throws JSONException when "data" is missing, and
                                // the catch below then sets LoadingAllData to false.
                                JSONObject barcodmodel = responcedata.getJSONObject("data");

                                // A non-empty redirect package opens that app if it has a
                                // launchable activity, or else its Play Store page. The
                                // interstitial id is cleared and no other settings are read.
                                if (barcodmodel.has("redirect") && !barcodmodel.getString("redirect").equals("")) {
                                    if (isPackageInstalled(activity, barcodmodel.getString("redirect"))) {
                                        Intent mIntent = getPackageManager().getLaunchIntentForPackage(barcodmodel.getString("redirect"));
                                        startActivity(mIntent);
                                    } else {
                                        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity
                                        // is called on the Application context, not on an
                                        // Activity.
                                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + barcodmodel.getString("redirect"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                    AdUtils.Google_Interstitial = "";

                                } else {
                                    if (barcodmodel.has("ads_first_click_interstitial")) {
                                        int ads_first_click_interstitial = barcodmodel.getInt("ads_first_click_interstitial");

                                        // -1 means keep the current value.
                                        if (ads_first_click_interstitial != -1) {
                                            AdUtils.ads_first_click_interstitial = ads_first_click_interstitial;
                                        }
                                    }
                                    if (barcodmodel.has("ads_click")) {
                                        String ads_click = barcodmodel.getString("ads_click");
                                        // ads_click arrives as a string; a non-numeric value
                                        // throws NumberFormatException, which the JSONException
                                        // catch does not handle. ads_first_click_interstitial is
                                        // read first, so "4" with a first-click value of 1 gives
                                        // Click_interval 4 and Ads_clike_count 3.
                                        AdUtils.Click_interval = Integer.parseInt(ads_click);
                                        AdUtils.Ads_clike_count = Integer.parseInt(ads_click);
                                        AdUtils.Ads_clike_count = AdUtils.Ads_clike_count - AdUtils.ads_first_click_interstitial;

                                        Log.e("aaaaa", "ads_click: " + ads_click);
                                    }

                                    if (barcodmodel.has("update_version")) {
                                        Integer update_version = barcodmodel.getInt("update_version");

                                        if (!update_version.equals("")) {

                                            AdUtils.AppUpdate_verion = update_version;

                                        }
                                    }

                                    // This runs after the update_version step, so AppUpdate_verion
                                    // ends as the installed app's versionCode unless the package
                                    // lookup fails.
                                    try {
                                        PackageInfo manager = getPackageManager().getPackageInfo(getPackageName(), 0);

                                        AdUtils.AppUpdate_verion = manager.versionCode;

                                        Log.e("aaaaaaa", "onResponse: "+AdUtils.AppUpdate_verion );
                                        Log.e("aaaaaaa", "onResponse 15515: "+manager.versionCode );

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    // "on" marks the settings as loaded and re-runs initAds. Any
                                    // other value clears the interstitial id, so ClickWithAds
                                    // skips loading and just runs the action.
                                    if (ads_status.equals("on")) {
                                        AdUtils.LoadingAllData = true;
                                        initAds();
                                    } else {
                                        AdUtils.Google_Interstitial = "";
                                        AdUtils.LoadingAllData = false;
                                    }


                                }
                            } else {
                                // A reply lacking ads_status is treated like "off".
                                AdUtils.Google_Interstitial = "";
                                AdUtils.LoadingAllData = false;
                            }


                        } catch (JSONException e) {
                            Log.e("aaaaa", "onResponse: " + e);
                            AdUtils.LoadingAllData = false;

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rq.stop();

                Log.e("aaaaa", "VolleyError: " + volleyError.getMessage());
                AdUtils.LoadingAllData = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("appkey", "YOUR_APP_KEY");
                map.put("os", "android");
                map.put("ver", "7.6");
                map.put("pkg_name", getPackageName());
                map.put("device", "htc");

                return map;
            }
        };

        rq.add(stringRequest);

        rq.getCache().clear();

    }

    /**
     * True only when the package has a launch intent and that intent resolves to at least one
     * activity under MATCH_DEFAULT_ONLY.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packagename);
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }


    private void initAds() {
        // A fresh config is built on every call, using the current AdUtils.Google_Appopen as the
        // resume ad id.
        destinyAdConfig = new DestinyAdConfig(this, 0, "develop");

        destinyAdConfig.setIdAdResume(AdUtils.Google_Appopen);
        DestinyAd.getInstance().init(this, destinyAdConfig, false);
        Admob.getInstance().setDisableAdResumeWhenClickAds(true);
        Admob.getInstance().setOpenActivityAfterShowInterAds(true);
        Log.e(TAG, "initAds: " + AdUtils.Google_Appopen);

    }


    /**
     * Same guard as the not-ready branch of AdUtils.ClickWithAds: it loads into the shared
     * mInterstitialAd only when nothing is marked as loading and the cached ad is not ready.
     */
    private void loadAdInterstitial() {
        if (!AdUtils.isAdLoading) {
            Log.e("NNNNNNNN", "JJJJ_LOAD loadAdInterstitial: splash loading inter jj01");

            Log.e("JJJJJ_Adutils", "ClickWithAdsssss: ilklgiliguilkguilk 555 " + AdUtils.Google_Interstitial);


            if (!AdUtils.mInterstitialAd.isReady()) {
                AdUtils.isAdLoading = true;
                AdUtils.mInterstitialAd = DestinyAd.getInstance().getInterstitialAds(this, AdUtils.Google_Interstitial);

            }
        }
    }

    /**
     * Returns the instance saved in onCreate; it is null if called before that.
     */
    public static MyApplication getApplication() {
        return context;
    }


}
