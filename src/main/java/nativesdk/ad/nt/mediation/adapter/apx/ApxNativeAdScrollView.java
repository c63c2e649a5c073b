/*
 * Builds a horizontally paged carousel of native ads. inflateAds stores the ad list and the
 * listener, then finds a ViewPager among this layout's children and fills it through the inner
 * PagerAdapter. Each page is inflated from a layout resource, filled with icon, title, rating,
 * call-to-action text and description, and given either an image or an ApxMediaView for video.
 * Instantiated pages are recorded by position in itemViews. onPageSelected uses them to resume the
 * video on the newly selected page and pause the one on the page left behind. Clicks on a page are
 * reported to the listener with that page's AdInfo.
 */
package nativesdk.ad.nt.mediation.adapter.apx;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativesdk.ad.common.adapter.IApxNativeAdListener;
import nativesdk.ad.common.common.utils.L;
import nativesdk.ad.common.common.utils.Utils;
import nativesdk.ad.common.database.AdInfo;
import nativesdk.ad.common.modules.activityad.imageloader.widget.BaseLazyLoadImageView;
import nativesdk.ad.common.modules.activityad.imageloader.widget.BasicLazyLoadImageView;
import nativesdk.ad.common.modules.activityad.widget.StarView;
import nativesdk.ad.common.utils.DeviceUtil;
import nativesdk.ad.common.utils.ResourceUtils;

public class ApxNativeAdScrollView extends FrameLayout  implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    private List<AdInfo> ads;
    private IApxNativeAdListener adListener;
    private AdPagerAdapter adapter;
    /**
     * The current and previous page views are tracked across selections so that the page left
     * behind can be paused.
     */
    private View currentView;
    private View previousView;
    
    /**
     * Maps each page position to its inflated view. Entries are added in instantiateItem and
     * removed in destroyItem, so the map holds only the pages the pager currently keeps.
     */
    private Map<Integer, View> itemViews = new HashMap<Integer, View>();

    public ApxNativeAdScrollView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ApxNativeAdScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ApxNativeAdScrollView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must be called after this layout's children exist, since setupPager looks up the ViewPager
     * by resource id. listener must be non-null, because page clicks call it directly.
     */
    public void inflateAds(List<AdInfo> ads, IApxNativeAdListener listener) {
        L.d("ApxNativeAdScrollView: ", "inflateAds: " + ads.size());
        this.ads = ads;
        this.adListener = listener;

        setupPager();
    }

    private void setupPager() {
        viewPager = (ViewPager) findViewById(ResourceUtils.getId(context, "anative_native_ad_carousel_viewpager", "nativesdk.ad.nt"));
        // Keeps up to three pages on each side of the current one alive, so their media views and
        // itemViews entries survive short scrolls.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(Utils.dp2px(context, 10.0f));

        adapter = new AdPagerAdapter(context, ads);
        viewPager.setAdapter(adapter);
        // This view receives the page events that drive video pause and resume.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        L.d("scrollview: onVisibilityChanged: " + visibility + ", cur pos: " + (viewPager != null ? viewPager.getCurrentItem() : -1));
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        L.d("ApxNativeAdScrollView: ", "onPageSelected: " + position);

        // For example, when moving from page 0 to page 1, currentView becomes page 1's view and
        // previousView becomes page 0's view, whose media view is then paused below.
        previousView = currentView;
        currentView = itemViews.get(position);

        if (!TextUtils.isEmpty(ads.get(position).videoUrl) && (currentView != null)) {
            // Media views carry their page position as their view id, set in instantiateItem, so
            // the lookup uses the position directly.
            ApxMediaView medieView = (ApxMediaView) currentView.findViewById(position);
            if (medieView != null) {
                // autoResume is switched on for the selected page so its video continues after the
                // view becomes visible again, and it is switched off below for the page left
                // behind.
                medieView.setAutoResume(true);
                // -1 means the video was never paused, so it is started rather than resumed from a
                // saved position.
                if (medieView.getCurPosition() == -1) {
                    medieView.play();
                } else {
                    medieView.resume();
                }
            }
        }

        if (previousView != null) {
            // Only the previous view is kept, not its position, so the position is recovered by
            // scanning itemViews for that view.
            ApxMediaView medieView = (ApxMediaView) previousView.findViewById(indexOfView(previousView));
            if (medieView != null) {
                medieView.setAutoResume(false);
                medieView.pause();
            }
        }
    }

    /**
     * All recorded keys are scanned. Returns -1 when the view is not found.
     */
    private int indexOfView(View v) {
        for (Map.Entry<Integer, View> entry : itemViews.entrySet()) {
            if (v == entry.getValue()) return entry.getKey();
        }
        return -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        L.d("onPageScrollStateChanged: state: " + state + ", cur item: " + viewPager.getCurrentItem());
    }

    private class AdPagerAdapter extends PagerAdapter {
        private List<AdInfo> ads;
        private Context context;

        AdPagerAdapter(Context context, List<AdInfo> ads) {
            this.ads = ads;
            this.context = context;
        }

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            L.d("ApxNativeAdScrollView: ", "instantiateItem: pos: " + position);

            // Inflated without a parent; the finished page is added to the pager container at the
            // end of this method.
            View adView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "anative_native_ad_large", "nativesdk.ad.nt"), null);
            final AdInfo info = ads.get(position);
            adView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.d("ApxNativeAdScrollView: ", "onClick: title: " + info.title);
                    adListener.onAdClicked(info);
                }
            });

            BaseLazyLoadImageView iconView = (BaseLazyLoadImageView) adView.findViewById(ResourceUtils.getId(context, "anative_native_ad_icon", "nativesdk.ad.nt"));
            TextView titleView = (TextView) adView.findViewById(ResourceUtils.getId(context, "anative_native_ad_title", "nativesdk.ad.nt"));
            StarView rateView = (StarView) adView.findViewById(ResourceUtils.getId(ApxNativeAdScrollView.this.context, "anative_native_ad_rate", "nativesdk.ad.nt"));
            TextView ctaView = (TextView) adView.findViewById(ResourceUtils.getId(context, "anative_native_ad_cta", "nativesdk.ad.nt"));
            TextView descriptionView = (TextView) adView.findViewById(ResourceUtils.getId(context, "anative_native_ad_description", "nativesdk.ad.nt"));

            iconView.requestDisplayURL(info.icon);
            titleView.setText(info.title);
            rateView.setStarMark(Float.valueOf(info.apprating));
            ctaView.setText(ResourceUtils.getStringId(context, "anative_native_install", "nativesdk.ad.nt"));
            descriptionView.setText(info.description);

            FrameLayout mediaContainer = (FrameLayout) adView.findViewById(ResourceUtils.getId(context, "anative_native_ad_large_image_video_container", "nativesdk.ad.nt"));
            // An image URL takes priority here. A media view is built only when there is no image,
            // the video has not expired and the network type is reported as 1.
            if (!TextUtils.isEmpty(info.imageUrl)) {
                // use image
                BasicLazyLoadImageView imageLoadImageView = new BasicLazyLoadImageView(ApxNativeAdScrollView.this.context);
                imageLoadImageView.setAdjustViewBounds(true);

                mediaContainer.addView(imageLoadImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
                imageLoadImageView.requestDisplayURL(info.imageUrl);
            } else if (!TextUtils.isEmpty(info.videoUrl) && (info.videoExpire > (System.currentTimeMillis() / 1000)) && (DeviceUtil.getNetworkType(ApxNativeAdScrollView.this.context) == 1)) {
                // use video
                ApxMediaView mediaView = new ApxMediaView(context);
                // The id equals the page position so that onPageSelected can find this view.
                mediaView.setId(position);
                mediaView.setNativeAd(info);
                if (position == 0) { // only first one auto play!
                    mediaView.setAutoPlay(true);
                    mediaView.play();
                } else  {
                    // Other pages do not autoplay and stay paused across visibility changes until
                    // onPageSelected turns autoResume on.
                    mediaView.setAutoResume(false);
                }

                mediaContainer.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            container.addView(adView);
            // Recording the view lets onPageSelected map positions to page views.
            itemViews.put(position, adView);
            return adView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Only sets currentView before the first selection event; after that, onPageSelected
            // changes it.
            if (currentView == null) currentView = (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Dropping the entry stops indexOfView and onPageSelected from reaching views the
            // pager has discarded.
            itemViews.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are matched by the view itself, because instantiateItem returns the view as
            // the page key.
            return view == object;
        }
    }
}
