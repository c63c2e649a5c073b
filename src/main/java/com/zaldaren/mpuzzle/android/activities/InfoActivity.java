/*
 * Base info screen: it loads a shared info layout, inflates the content layout a subclass chooses
 * into its content container, and wires the tell-a-friend, rate and two social buttons. init runs
 * in a fixed order: the per-component JSON cache and handler are created first, views are looked
 * up and listeners set next, and only then is the subclass content inflated and handed to
 * onCreateContent. The click handlers use the activity reference and handler stored in init, so
 * they depend on init having run. Helpers read manifest metadata, the version name and the store
 * link for the detected market.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.cache.object.JsonFileCache;
import com.zaldaren.mpuzzle.android.constansts.MaskTextConsts;
import com.zaldaren.utils.IntentUtils;
import com.zaldaren.utils.device.DeviceUtils;
import com.zaldaren.utils.device.MarketEnum;

public abstract class InfoActivity extends BaseLogicActivity {
    /**
     * Prefix for the cache name; init appends the component name, so each subclass screen gets its
     * own cache file.
     */
    private static final String NAME_INFO_CACHE = "activity_";
    private static final String ZALDAREN_URL = "http://www.puzzle-studio.example";
    private static final String ZALDAREN_TWITTER_URL = "http://www.twitter.com/exampleapps";
    private static final String ZALDAREN_FACEBOOK_URL = "http://www.facebook.com/example.page";
    private View mFaqPannel;
    private View mButtonPannel;

    private View aboutTellFriends;
    private View aboutRateApp;
    private View aboutFacebook;
    private View aboutTwitter;
    /**
     * Set in init and used by the click listeners to reach resources and open intents; it stays
     * null until init runs.
     */
    Activity instance;
    Handler handler;

    private ViewGroup mContentContainer;
    private View mContent;

    private JsonFileCache mJsonFileCache;

    public JsonFileCache getJsonFileCache() {
        return mJsonFileCache;
    }

    public void setJsonFileCache(JsonFileCache jsonFileCache) {
        this.mJsonFileCache = jsonFileCache;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info;
    }

    /**
     * Layout that init inflates into the content container; each subclass must supply one.
     */
    protected abstract int getLayoutContentId();

    /**
     * Hook called once at the end of init with the inflated content; it is empty by default, so
     * subclasses override it only when they need to bind views.
     */
    protected void onCreateContent(View root) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mJsonFileCache = new JsonFileCache(this, NAME_INFO_CACHE + getComponentName(), false);

        instance = this.getActivity();
        handler = new Handler();

        findViewsById();
        setOnClickListeners();

        mContentContainer = (ViewGroup) findViewById(R.id.content);
        // Because attachToRoot is true, the inflater attaches the layout to the container and
        // returns the container itself, so onCreateContent receives the container rather than the
        // content layout's root.
        mContent = getLayoutInflater().inflate(getLayoutContentId(), mContentContainer, true);
        onCreateContent(mContent);
    }

    /**
     * Returns the string stored under name in the app's manifest metadata, or defaultValue when
     * there is no metadata bundle, the key is absent, the stored string is null, or the package
     * lookup fails. Example: with no such key, getResurceMetadata("x", "a") returns "a".
     */
    protected String getResurceMetadata(String name, String defaultValue) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null && bundle.containsKey(name)) {
                String value = bundle.getString(name);
                if (value != null) {
                    defaultValue = value;
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Returns the versionName of this app's own package, or an empty string when the package
     * lookup throws.
     */
    public String getVersionName() {
        String name = this.getActivity().getPackageName();
        String version = "";
        try {
            PackageInfo packageInfo = this.getActivity().getPackageManager().getPackageInfo(name, 0);
            version = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            Logger.e(e);
        }
        return version;
    }

    /**
     * Hides the decor panel and the button panel together; findViewsById must have run first, or
     * both fields are null.
     */
    public void hideFaqPannel() {
        mFaqPannel.setVisibility(View.GONE);
        mButtonPannel.setVisibility(View.GONE);
    }

    private void findViewsById() {
        mFaqPannel = findViewById(R.id.decor);
        mButtonPannel = findViewById(R.id.button_panel);
        aboutTellFriends = findViewById(R.id.about_tell_friends);
        aboutRateApp = findViewById(R.id.about_rate_app);
        aboutFacebook = findViewById(R.id.about_facebook);
        aboutTwitter = findViewById(R.id.about_twitter);
    }

    /**
     * Maps the market reported by DeviceUtils to a store link that begins with a newline, so it
     * can be appended directly after the share text. An unknown market yields an empty string,
     * which leaves the text unchanged.
     */
    static String getAppUrl(Activity activity) {
        String url;
        final MarketEnum curentMarked = DeviceUtils.detectMarket(activity);
        if (MarketEnum.ANDROID == curentMarked) {
            url = "\nhttps://play.google.com/store/apps/details?id=com.zaldaren.mpuzzle.android";
        } else if (MarketEnum.NOOK == curentMarked) {
            url = "\nhttp://www.barnesandnoble.com/s/magic-puzzles";
        } else if (MarketEnum.AMAZON == curentMarked) {
            url = "\nhttp://www.amazon.com/gp/product/B00881VLCE/";
        } else {
            url = "";
        }
        return url;
    }

    private void setOnClickListeners() {
        aboutTellFriends.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MusicManager.playClick();
                Resources res = instance.getResources();

                String subject = res.getString(R.string.about_mail_tell_subject);
                // The mail body is the localized text followed by the market link, which starts on
                // its own line.
                String text = res.getString(R.string.about_mail_tell_text) + getAppUrl(getActivity());

                // Opens a mail composer with no recipient filled in, using the subject and body
                // built above.
                IntentUtils.openMail(instance, handler, "", subject, text);
            }
        });

        aboutRateApp.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MusicManager.playClick();
                openRateIt();
            }
        });

        aboutFacebook.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MusicManager.playClick();
                IntentUtils.openUrl(instance, handler, ZALDAREN_FACEBOOK_URL);
            }
        });

        aboutTwitter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MusicManager.playClick();
                IntentUtils.openUrl(instance, handler, ZALDAREN_TWITTER_URL);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Passes the text through MaskTextConsts.updateText, with this activity as the context.
     */
    protected String updateText(String text) {
        return MaskTextConsts.updateText(this, text);
    }
}
