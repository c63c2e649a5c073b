/*
 * Shows an AdMob unified native ad as a large banner. loadBanner requests a native ad only for
 * large banners, and its load callback first releases any earlier ad and animator, then passes the
 * view built by buildNativeAdView to onBannerReady. buildNativeAdView stacks a badge, the
 * headline, the advertiser, the body, a sliding media view, a flexible spacer and a call-to-action
 * into a narrow, tall column. It wraps each text with wrapText, binds the views to a
 * UnifiedNativeAdView, and rotates the column 90 degrees inside a wide RelativeLayout. The ad and
 * its looping animator are kept in fields so releaseNativeAd can stop and destroy them on the next
 * load or on release.
 */
package com.xi.adhandler.adapters;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdMobNativeAdapter extends AdNetworkAdapter {
    public static final int NETWORK_CODE = 533;
    public static final String SDK_NAME = "AdMobNative";
    public static final String SDK_CLASS_NAME = NativeContentAdView.class.getName();

    private static final String LOG_TAG = "AdMobNativeAdapter";

    /**
     * mAnimator and mNativeAd are set together in buildNativeAdView and cleared together in
     * releaseNativeAd.
     */
    private ValueAnimator mAnimator;
    private UnifiedNativeAd mNativeAd;

    public AdMobNativeAdapter(final AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public String getSdkVersion() {
        return "18.3.0";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void release()
    {
        releaseNativeAd();
    }

    private void releaseNativeAd() {
        // The animator is cancelled first so its update listener stops moving the media view of
        // the ad that is destroyed next.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(final Activity activity, final AdNetworkSettings settings) {
        // param1 is passed as the app ID here; the ad requests use getAdUnitId instead.
        MobileAds.initialize(activity, settings.param1);
    }

    // Breaks the text into lines so that each line fits into maxWidth
    private String wrapText(String text, TextView view, int maxWidth)
    {
        Paint paint = view.getPaint();
        float w = paint.measureText(text);
        if (w > maxWidth) {
            List<String> words = Arrays.asList(text.split("\\s"));
            int l = 0;
            List<String> list = new ArrayList<>();
            for (l = 0; l < words.size(); l++) {
                list.add(words.get(l));
                w = paint.measureText(TextUtils.join(" ", list));
                if (w > maxWidth) {
                    break;
                }
            }
            if (l > 1) {
                list.remove(list.size() - 1);
                text = TextUtils.join(" ", list);
                List<String> rest = new ArrayList<>();
                for (int i = l; i < words.size(); i++) {
                    rest.add(words.get(i));
                }
                text += "\n" + wrapText(TextUtils.join(" ", rest), view, maxWidth);
            }
        }
        return text;
    }

    /**
     * Fills its container, which buildNativeAdView sizes to 250 by 175 dp.
     */
    private MediaView createMediaView(final Activity activity) {
        MediaView mediaView = new MediaView(activity);
        mediaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return mediaView;
    }
    private void addAdBadge(final Activity activity, LinearLayout contentLayout) {
        // Adds a 15 dp "Ad" label on a colored background, aligned left, as the first row of the
        // column.
        TextView adBadge = new TextView(activity);
        adBadge.setWidth(AdUtils.toPixelUnits(activity, 15));
        adBadge.setHeight(AdUtils.toPixelUnits(activity, 15));
        adBadge.setBackgroundColor(Color.parseColor("#FFCC66"));
        adBadge.setTextColor(Color.parseColor("#FFFFFF"));
        adBadge.setText("Ad");
        adBadge.setTextSize(12);
        LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParam.gravity = Gravity.LEFT;
        adBadge.setLayoutParams(bodyParam);
        contentLayout.addView(adBadge);
    }
    private TextView createCaptionView(final Activity activity, LinearLayout contentLayout) {
        // buildNativeAdView registers this view as the ad's headline view; its 16 dp bottom margin
        // is twice its other margins.
        TextView captionView = new TextView(activity);
        captionView.setGravity(Gravity.CENTER);
        captionView.setTextSize(18);
        LinearLayout.LayoutParams captionParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        captionParam.gravity = Gravity.CENTER_HORIZONTAL;
        captionParam.setMargins(AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 16));
        captionView.setLayoutParams(captionParam);
        contentLayout.addView(captionView);
        return captionView;
    }

    private TextView createHeadlineView(final Activity activity, LinearLayout contentLayout) {
        // buildNativeAdView registers this bold view as the advertiser view.
        TextView headlineView = new TextView(activity);
        headlineView.setTextSize(16);
        headlineView.setGravity(Gravity.CENTER);
        headlineView.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams headlineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        headlineParam.setMargins(AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8));
        headlineView.setLayoutParams(headlineParam);
        contentLayout.addView(headlineView);
        return headlineView;
    }

    private TextView createBodyView(final Activity activity, LinearLayout contentLayout) {
        TextView bodyView = new TextView(activity);
        bodyView.setTextSize(16);
        bodyView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParam.setMargins(AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8),AdUtils.toPixelUnits(activity, 8));
        bodyView.setLayoutParams(bodyParam);
        contentLayout.addView(bodyView);
        // The body is capped at 500 dp tall, so long text cannot grow past that inside the 728 dp
        // column.
        bodyView.setMaxHeight(AdUtils.toPixelUnits(activity, 500));
        return bodyView;
    }

    private TextView createCallToActionView(final Activity activity, LinearLayout contentLayout) {
        // Spans the full column width with a 15 dp bottom margin; the spacer added before it
        // pushes it to the far end of the column.
        TextView callActionView = new TextView(activity);
        callActionView.setGravity(Gravity.CENTER_HORIZONTAL);
        callActionView.setTextColor(Color.parseColor("#FFFFFF"));
        callActionView.setBackgroundColor(Color.parseColor("#74D2BC"));
        callActionView.setTextSize(18);
        LinearLayout.LayoutParams callToActionParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        callToActionParam.gravity = Gravity.CENTER_HORIZONTAL;
        callToActionParam.bottomMargin = AdUtils.toPixelUnits(activity, 15);
        callActionView.setLayoutParams(callToActionParam);
        contentLayout.addView(callActionView);
        return callActionView;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadBanner(final Activity activity)
    {
        // Only large banners get a native ad; any other request reports failure at once, and the
        // method still returns true.
        if (isLargeBanner()) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, getAdUnitId())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            XILog.d(LOG_TAG, "onContendAdLoaded" );
                            // The previous ad and animator are released before buildNativeAdView
                            // stores their replacements.
                            releaseNativeAd();
                            onBannerReady(buildNativeAdView(activity, unifiedNativeAd));
                        }
                    });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    XILog.w(LOG_TAG, "onAdFailedToLoad: " + errorCode);
                    notifyFailed();
                }
            })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            // Same non-personalized request as in AdMobAdapter.loadBanner: an "npa" extra of "1"
            // when AdHandler restricts data collection.
            if(AdHandler.shouldRestrictDataCollection()) {
                // request non-personalized ads only
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).build());
            }
            else {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            notifyFailed();
        }
        return true;
    }

    // Builds a vertical native ad layout and rotates it by 90 degrees into a horizontal banner
    private RelativeLayout buildNativeAdView(final Activity activity, final UnifiedNativeAd nativeAd) {
        // These are the column's own dimensions, 90 dp wide and 728 dp tall, which become a 728 by
        // 90 dp banner after rotation.
        int bannerHeight = AdUtils.toPixelUnits(activity, 728);
        int bannerWidth = AdUtils.toPixelUnits(activity, 90);
        final UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        adView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        adView.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth,bannerHeight));

        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mainContentParams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
        mainContentParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(mainContentParams);

        addAdBadge(activity, contentLayout);
        TextView caption = (TextView) createCaptionView(activity, contentLayout);
        TextView headline = (TextView) createHeadlineView(activity, contentLayout);
        TextView body = (TextView) createBodyView(activity, contentLayout);
        // The animator runs linearly from 0 to -1 every 12 seconds and repeats without end.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, -1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(12000L);
        final MediaView mediaView = createMediaView(activity);
        adView.setMediaView(mediaView);
        FrameLayout mediaViewContainer = new FrameLayout(activity);
        mediaViewContainer.setLayoutParams(new FrameLayout.LayoutParams(AdUtils.toPixelUnits(activity, 250), AdUtils.toPixelUnits(activity, 175)));
        mediaViewContainer.setClipChildren(false);
        mediaViewContainer.addView(mediaView);
        contentLayout.addView(mediaViewContainer);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // translate = (w + 2L) * offset + w - L, where L is 90 dp in pixels and w is the
                // media width. At offset 0 this is w - L, and at -1 it is -3L. With w = 250 and L
                // = 90, the media slides from 160 to -270 and then jumps back.
                int length = AdUtils.toPixelUnits(activity, 90);
                float offset = (float) animation.getAnimatedValue();
                float width2 = mediaView.getWidth();
                float rand2=width2+(2*length);
                float translate=(rand2*offset)+width2 - length;
                mediaView.setTranslationX(translate);
            }
        });
        // Stored here so that releaseNativeAd can cancel the animator and destroy the ad later.
        mAnimator = animator;
        mNativeAd = nativeAd;
        animator.start();
        // A weighted spacer of zero height takes up the column's leftover length, so the
        // call-to-action sits at the end.
        Space filler = new Space(activity);
        LinearLayout.LayoutParams spaceParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        spaceParam.weight = 1;
        filler.setLayoutParams(spaceParam);
        contentLayout.addView(filler);
        View callActionView = createCallToActionView(activity, contentLayout);
        // The caption view shows the ad headline and the headline view shows the advertiser; the
        // wrapped texts below follow this mapping.
        adView.setHeadlineView(caption);
        adView.setBodyView(body);
        adView.setAdvertiserView(headline);
        adView.setCallToActionView(callActionView);


        if (nativeAd.getHeadline() != null) {
            // 74 dp is the 90 dp column less two 8 dp side margins (90 - 8 - 8 = 74); the same
            // width is used for every text.
            int maxWidth = AdUtils.toPixelUnits(activity, 74);
            ((TextView) adView.getHeadlineView()).setText(wrapText(nativeAd.getHeadline(), ((TextView) adView.getHeadlineView()), maxWidth));
        }
        if (nativeAd.getBody() != null) {
            int maxWidth = AdUtils.toPixelUnits(activity, 74);
            ((TextView) adView.getBodyView()).setText(wrapText(nativeAd.getBody(), ((TextView) adView.getBodyView()), maxWidth));
        }
        if (nativeAd.getCallToAction() != null) {
            int maxWidth = AdUtils.toPixelUnits(activity, 74);
            ((TextView) adView.getCallToActionView()).setText(wrapText(nativeAd.getCallToAction(), ((TextView) adView.getCallToActionView()), maxWidth));

        }
        if (nativeAd.getAdvertiser() != null) {
            int maxWidth = AdUtils.toPixelUnits(activity, 74);
            ((TextView) adView.getAdvertiserView()).setText(wrapText(nativeAd.getAdvertiser(), ((TextView) adView.getAdvertiserView()), maxWidth));

        }
        adView.addView(contentLayout);

        // The ad is bound only after every asset view has been registered and added to the view
        // tree.
        adView.setNativeAd(nativeAd);

        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundColor(Color.WHITE);
        // The parent is 728 by 90 dp, the column's dimensions swapped.
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(bannerHeight, bannerWidth);
        relativeLayout.setLayoutParams(relativeParam);
        // Rotation turns the view about its center, so the 90 by 728 column would cover x from
        // -319 to 409 and y from 319 to 409 dp; the shift below moves it onto 0 to 728 and 0 to
        // 90.
        adView.setRotation(90);

        // The shift is half the long side minus the short side, (728 - 90) / 2 = 319 dp before
        // pixel conversion, right on X and up on Y.
        float translate = (bannerHeight - bannerWidth) / 2f;
        adView.setTranslationX(translate);
        adView.setTranslationY(-translate);
        // Clipping is turned off on both the ad view and its parent so that content drawn outside
        // the unrotated bounds still shows.
        adView.setClipChildren(false);
        relativeLayout.addView(adView);
        relativeLayout.setClipChildren(false);
        return relativeLayout;
    }
}
