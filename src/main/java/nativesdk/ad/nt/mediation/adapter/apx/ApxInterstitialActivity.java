/*
 * Shows a full-screen interstitial for one ad passed in the launching intent, either an
 * app-install AdInfo or a SubscribeAdInfo, and tells the host about clicks and closes through
 * broadcasts. For an install ad, the call-to-action opens the app if it is installed. Otherwise it
 * starts an AvJumpMarket redirect, which calls back into onJumpToMarketStart,
 * onJumpToMarketSuccess or onJumpToMarketFail. Those callbacks report the click result with its
 * duration, may cache the resolved store URL as a preclick for later clicks, and then close the
 * screen. A subscribe ad just opens its site and closes.
 */
package nativesdk.ad.nt.mediation.adapter.apx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;

import nativesdk.ad.common.app.AdJumpListener;
import nativesdk.ad.common.app.AvJumpMarket;
import nativesdk.ad.common.app.Constants;
import nativesdk.ad.common.common.utils.L;
import nativesdk.ad.common.common.utils.Utils;
import nativesdk.ad.common.database.AdInfo;
import nativesdk.ad.common.database.AvDatabaseUtils;
import nativesdk.ad.common.database.SubscribeAdInfo;
import nativesdk.ad.common.modules.activityad.imageloader.widget.BaseLazyLoadImageView;
import nativesdk.ad.common.task.AdReportClickResultTask;
import nativesdk.ad.common.task.ReportGpTask;
import nativesdk.ad.common.utils.AppConfig;
import nativesdk.ad.common.utils.DeviceUtil;
import nativesdk.ad.common.utils.PreferenceUtils;
import nativesdk.ad.common.utils.UrlUtils;
import nativesdk.ad.nt.R;

public class ApxInterstitialActivity extends Activity implements AdJumpListener{

    private ProgressBar progressBar;

    private Context appContext;
    private String sourceId;
    /**
     * The ad whose jump is in flight. It is set in handleAdClick and cleared once a jump callback
     * has reported, so a later callback skips reporting.
     */
    private AdInfo adInfo;
    private AvJumpMarket jumpMarket;
    /**
     * jumpStartTime and jumpEndTime bracket one jump, and their difference is the duration sent
     * with the click report.
     */
    private long jumpStartTime = 0L;
    private long jumpEndTime = 0L;
    /**
     * True when the jump follows the shareGP path instead of a cached preclick URL; a result
     * reached that way is never cached as a preclick.
     */
    private boolean usingShareGp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        Intent intent = getIntent();
        AdInfo ad = (AdInfo) intent.getSerializableExtra("adinfo");
        SubscribeAdInfo subscribeAd = (SubscribeAdInfo) intent.getSerializableExtra("subscribeinfo");
        sourceId = intent.getStringExtra("sourceid");
        // The install ad wins if the intent carries both kinds. With neither, the activity still
        // broadcasts a close before finishing, so the host hears that the interstitial ended.
        if (ad != null) {
            setContentView(R.layout.anative_native_ad_interstitial_install);
            bindAdInfo(ad);
        } else if (subscribeAd != null) {
            setContentView(R.layout.anative_native_ad_interstitial_subscribe);
            bindSubscribeInfo(subscribeAd);
        } else {
            L.e("ApxInterstitialActivity: ", "No ad data!");
            broadcastAction("anative.action.interstitial_closed");
            finish();
        }
    }

    private void bindAdInfo(final AdInfo adInfo) {
        if (adInfo == null) return;
        BaseLazyLoadImageView icon = (BaseLazyLoadImageView) findViewById(R.id.icon);
        TextView title = (TextView) findViewById(R.id.title);
        TextView description = (TextView) findViewById(R.id.description);
        BaseLazyLoadImageView image = (BaseLazyLoadImageView) findViewById(R.id.image);
        // The image fills the width and takes a height that DeviceUtil derives from the screen
        // width with factor 0.5225.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.getScaledHeightWithScreenWidth(appContext, 0.5225f));
        image.setLayoutParams(params);
        Button cta = (Button) findViewById(R.id.cta);
        ImageView exit = (ImageView) findViewById(R.id.exit);

        icon.requestDisplayURL(adInfo.icon);
        title.setText(adInfo.title);
        description.setText(adInfo.description);
        image.requestDisplayURL(adInfo.imageUrl);

        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible progress bar means a jump is already running, so repeated taps are
                // ignored until it ends.
                if (!progressBar.isShown()) {
                    broadcastAction("anative.action.interstitial_clicked");
                    handleAdClick(adInfo);
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpMarket != null) jumpMarket.cancelJumpTask();
                broadcastAction("anative.action.interstitial_closed");
                finish();
            }
        });
        // The progress bar is looked up only in the install layout; on the subscribe path it stays
        // null, which showProgress and hideProgress check for.
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    private void bindSubscribeInfo(final SubscribeAdInfo subscribeAd) {
        if (subscribeAd == null) return;

        TextView title = (TextView) findViewById(R.id.title);
        TextView description = (TextView) findViewById(R.id.description);
        BaseLazyLoadImageView image = (BaseLazyLoadImageView) findViewById(R.id.image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.getScaledHeightWithScreenWidth(appContext, 0.5225f));
        image.setLayoutParams(params);
        Button cta = (Button) findViewById(R.id.cta);
        ImageView exit = (ImageView) findViewById(R.id.exit);

        title.setText(subscribeAd.title);
        description.setText(subscribeAd.description);
        image.requestDisplayURL(subscribeAd.imageUrl);

        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribe clicks skip the market jump: the site opens and the interstitial
                // closes at once.
                broadcastAction("anative.action.interstitial_clicked");
                Utils.jumpToWebSite(appContext, subscribeAd, sourceId);
                closeInterstitial();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadcastAction("anative.action.interstitial_closed");
                finish();
            }
        });
    }

    private void handleAdClick(AdInfo adInfo) {
        if (adInfo == null) {
            closeInterstitial();
            return;
        }
        this.adInfo = adInfo;
        // Timing starts before the installed-app check, but only the market path reports a
        // duration.
        jumpStartTime = System.currentTimeMillis();
        Intent launchIntent = Utils.getLaunchIntentForPackage(
                appContext, adInfo.pkgname);
        // An installed app is simply launched, and no click result is reported.
        if (launchIntent != null) {
            L.d("App is already installed.");
            startActivity(launchIntent);
            closeInterstitial();
            return;
        }
        String clkurl = adInfo.clkurl;
        // A preclick URL cached in the database replaces the one on the ad, together with its
        // cached time.
        String cachedLoadedUrl = AvDatabaseUtils.getCachedLoadedUrl(appContext, adInfo);
        if (!TextUtils.isEmpty(cachedLoadedUrl)) {
            adInfo.loadedclickurl = cachedLoadedUrl;
            adInfo.preclickTime = AvDatabaseUtils.getCachedPreclickTime(appContext, adInfo);
        }
        if (!TextUtils.isEmpty(adInfo.loadedclickurl)) {
            final long now = System.currentTimeMillis();
            // A preclick is used only while it is fresh. With preclickTime 1000 ms ago and
            // cacheTime 5000, the age 1000 is below 5000, so loadedclickurl is used. At 6000 ms it
            // is cleared and the plain clkurl is used.
            if (adInfo.preclickTime > 0L && now - adInfo.preclickTime < adInfo.cacheTime) {
                clkurl = adInfo.loadedclickurl;
            } else {
                L.d("Preclick out of date");
                adInfo.loadedclickurl = null;
            }
        }
        if (!TextUtils.isEmpty(clkurl)) {
            if (jumpMarket != null) jumpMarket.cancelJumpTask();
            // shareGP mode applies only when no preclick is in use and the ad has a shareGP value.
            // When clkurl is empty, the flag keeps its previous value.
            if (!TextUtils.isEmpty(adInfo.loadedclickurl) || TextUtils.isEmpty(adInfo.shareGP)) {
                usingShareGp = false;
            } else {
                usingShareGp = true;
            }
        }
        // Appends preclick=0, the refer type and this source id to the ad's noticeUrl; with
        // sourceId "s1" the result ends in "&replace_src=s1".
        String noticeUrl = adInfo.noticeUrl + "&preclick=" + 0 + "&rf=" + Utils.getReferType(adInfo) +
                "&replace_src=" + sourceId;
        // Each click builds a new jump object, and its results come back through this activity's
        // AdJumpListener methods.
        jumpMarket = new AvJumpMarket(appContext, this, "jump_to_market", clkurl, noticeUrl,
                adInfo.campaignid, "unknown", sourceId);
        jumpMarket.jumpToMarket();
    }

    @Override
    public void onJumpToMarketSuccess(String s, int channel) {
        L.d("ApxInterstitialActivity: ", "onJumpToMarketSuccess");
        hideProgress();

        jumpEndTime = System.currentTimeMillis();
        if (adInfo != null) {
            int error = 0;
            // Error 4 marks a result that is not a Google Play URL, or whose id parameter names a
            // package other than the ad's.
            if (!UrlUtils.isValidGpUrl(s) || !(UrlUtils.getRequestParameters(s).get("id")).equals(adInfo.pkgname)) {
                L.d("ApxInterstitialActivity: ", "Warning: final package mismatch with original package!");
                error = 4;
            }
            // Reported with the jump's elapsed time; a start at 1000 and an end at 1800 give 800
            // ms.
            new AdReportClickResultTask(
                    appContext,
                    sourceId,
                    adInfo.campaignid,
                    adInfo.countries,
                    0,
                    error,
                    channel,
                    jumpEndTime - jumpStartTime
            ).execute();
            final String pkg = (String) UrlUtils.getRequestParameters(s).get("id");
            L.d("final pkg: " + pkg + ", org pkg: " + adInfo.pkgname);
            // The resolved URL becomes a new preclick only when no preclick was used, the URL
            // names the ad's own package, and the jump did not go through shareGP.
            if (TextUtils.isEmpty(adInfo.loadedclickurl) && pkg != null && pkg.equals(adInfo.pkgname) && !usingShareGp) {
                L.d("update loadedclickurl and preclicktime");
                adInfo.loadedclickurl = s;
                adInfo.preclickTime = System.currentTimeMillis();
                // Captured here because the field is cleared before the thread runs
                final AdInfo updatedAd = adInfo;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AvDatabaseUtils.updateAdToDatabase(appContext, updatedAd);
                    }
                }).start();
                // When sharing is allowed and the cached URL is a valid Play URL, it is also
                // reported.
                if (AppConfig.getInstance(appContext).isAllowShareGP() && UrlUtils.isValidGpUrl(adInfo.loadedclickurl)) {
                    new ReportGpTask(appContext, adInfo, PreferenceUtils.getNativeSourceId(appContext), -1L).execute();
                }
            }
            adInfo = null;
        }
        closeInterstitial();
    }

    @Override
    public void onJumpToMarketFail(int errorCode, String s, int channel) {
        L.e("ApxInterstitialActivity: ", "onJumpToMarketFail");
        hideProgress();
        if (Constants.DEBUG) {
            Toast.makeText(appContext, "DEBUG: jump error code: " + errorCode, Toast.LENGTH_SHORT).show();
        }
        if (adInfo != null) {
            // Codes 1, 2, 3 and 5 fall back to opening the package's Play page directly. Code 7
            // closes without a report, and any other code is only reported.
            switch(errorCode) {
                case 1:
                case 2:
                case 3:
                case 5:
                    UrlUtils.launchGooglePlay(appContext, UrlUtils.getAppGPUrl(adInfo.pkgname));
                    break;
                case 7:
                    closeInterstitial();
                    return;
            }
            jumpEndTime = System.currentTimeMillis();
            new AdReportClickResultTask(
                    appContext,
                    sourceId,
                    adInfo.campaignid,
                    adInfo.countries,
                    0,
                    errorCode,
                    channel,
                    jumpEndTime - jumpStartTime
            ).execute();
            adInfo = null;
        }
        closeInterstitial();
    }

    @Override
    public void onJumpToMarketStart() {
        showProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored.
    }

    /**
     * Broadcasts the close before finishing; the exit buttons do the same inline.
     */
    private void closeInterstitial() {
        broadcastAction("anative.action.interstitial_closed");
        finish();
    }

    private void showProgress() {
        // The visibility checks make repeated show or hide calls harmless.
        if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void broadcastAction(String action) {
        broadcastAction(action, null);
    }

    private void broadcastAction(String action, Serializable extra) {
        // A null or empty action is dropped before anything is sent.
        if (TextUtils.isEmpty(action)) return;
        Intent localIntent = new Intent(action);
        if (extra != null) {
            localIntent.putExtra("info", extra);
        }
        sendBroadcast(new Intent(action));
    }
}
