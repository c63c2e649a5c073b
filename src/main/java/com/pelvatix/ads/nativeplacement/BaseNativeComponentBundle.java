package com.pelvatix.ads.nativeplacement;

import android.content.Context;
import android.view.View;

import com.pelvatix.ads.Ad;
import com.pelvatix.ads.Logger;
import com.pelvatix.ads.support.utils.ViewUtils;
import com.pelvatix.ads.support.utils.ViewabilityWatcher;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Base class for components in a native ad.
 */
public class BaseNativeComponentBundle implements NativeComponentBundle {
    private static final Logger logger =
            Logger.getInstance(BaseNativeComponentBundle.class);

    /**
     * A weak reference to the parent {@link NativeComponentBundle}.
     */
    private final WeakReference<NativeComponentBundle> parentRef;

    /**
     * A weak reference to the parent {@link NativeAd}.
     */
    private WeakReference<NativeAd> adRef;

    /**
     * A map of the cached {@link NativeComponent}s
     */
    private final Map<String, Object> components = new HashMap<>();

    /**
     * view ID to {@link ViewabilityWatcher} map.
     */
    private final Map<String, ViewabilityWatcher> viewabilityWatchers =
            new HashMap<>();

    /**
     * Minimum viewable percentage used by the viewability watchers.
     */
    private int minViewabilityPercent;

    /**
     * Set of view IDs to track viewability.
     */
    private final Set<String> watchedIds = new HashSet<>();

    /**
     * Set of viewable view IDs.
     */
    private final Set<String> viewableIds = new HashSet<>();

    /**
     * Viewability watchers will not be created if false.
     */
    private boolean trackingEnabled;

    /**
     * Constructor used for the root native bundle.
     */
    BaseNativeComponentBundle() {
        // The root bundle has no parent. Only the root turns tracking on here; every child takes
        // its tracking flag from its parent.
        parentRef = null;
        trackingEnabled = true;
    }

    /**
     * Construct a {@link BaseNativeComponentBundle} with a parent bundle.
     *
     * @param parent the parent bundle to base the new bundle on.
     */
    public BaseNativeComponentBundle(final NativeComponentBundle parent) {
        parentRef = new WeakReference<>(parent);
        // A parent that is not a BaseNativeComponentBundle gives no flag to copy, so
        // trackingEnabled stays false and this bundle never creates viewability watchers.
        if (parent instanceof BaseNativeComponentBundle) {
            trackingEnabled = ((BaseNativeComponentBundle) parent).trackingEnabled;
        }
        // The parent must still return a live ad, because attachAd reads from it directly and a
        // null ad throws.
        attachAd(parent.getAd());
    }

    /**
     * Retrieves the {@link NativeAdAdapter} from the ad.
     *
     * @return the {@link NativeAdAdapter}.
     */
    private NativeAdAdapter getAdapter() {
        NativeAd ad = getAd();
        Ad x = (ad == null) ? null : ad.x;
        return (x == null) ? null : (NativeAdAdapter) x.getAdAdapter();
    }

    /**
     * Attaches an {@link NativeAd} to this {@link NativeComponentBundle}.
     *
     * @param ad the ad to be attached.
     */
    protected void attachAd(final NativeAd ad) {
        adRef = new WeakReference<>(ad);
        minViewabilityPercent = ad.i();
        // This only adds IDs. The set shrinks only in updateViewable, as each watched view becomes
        // viewable for the first time.
        watchedIds.addAll(ad.h());
    }

    /**
     * Get the {@link NativeAd} this bundle is attached to or by.
     *
     * @return the attached ad.
     */
    @Override
    public NativeAd getAd() {
        // Returns null once the ad has been garbage collected or if no ad was attached; callers
        // check for null.
        return (adRef == null) ? null : adRef.get();
    }

    /**
     * Gets the {@link NativeComponentBundle} component with the specified viewId.
     *
     * @param viewId the viewId of the inner bundle.
     * @return a {@link NativeComponentBundle} component with the viewId.
     */
    public NativeComponentBundle getBundle(final String viewId) {
        return getComponent(null, viewId, NativeComponentBundle.class);
    }

    /**
     * Get the set of component viewIds.
     *
     * @return a Set of component viewIds.
     */
    public Set<String> getComponentIds() {
        final NativeAdAdapter adapter = getAdapter();
        // Returns an empty set when there is no adapter or NativeAd.v() is false.
        return ((adapter == null) || !NativeAd.v()) ? Collections.emptySet() :
                adapter.getComponentIds(this);
    }

    /**
     * Gets the {@link VASDisplayMediaView} component with the specified viewId.
     *
     * @param context the Android {@link Context} needed to create the media view.
     * @param viewId  the viewId of the display media asset.
     * @return a {@link VASDisplayMediaView} component with the viewId.
     */
    public VASDisplayMediaView getDisplayMedia(final Context context, final String viewId) {
        return getComponent(context, viewId, VASDisplayMediaView.class);
    }

    /**
     * Gets the JSON from the ad for the root {@link NativeComponentBundle}.
     *
     * @return the JSONObject from the ad native JSON
     */
    public JSONObject getJSON() {
        return (getAdapter() == null) ? null : getAdapter().getJSON(this);
    }

    /**
     * Get the parent bundle.
     *
     * @return the parent bundle or null if no parent exists.
     */
    @Override
    public NativeComponentBundle getParentBundle() {
        return (parentRef == null) ? null : parentRef.get();
    }

    /**
     * Gets the {@link VASTextView} component with the specified 'viewId'
     *
     * @param context the Android {@link Context}.
     * @param viewId  the viewId for the component
     * @return a {@link VASTextView} component with the viewId.
     */
    public VASTextView getText(final Context context, final String viewId) {
        return getComponent(context, viewId, VASTextView.class);
    }

    @Override
    public void release() {
        // Stopping the watchers also clears trackingEnabled, so components cached after release
        // never start new watchers.
        stopViewabilityWatchers();
        for (final Object component : components.values()) {
            // A component can be both a View and a NativeComponent; it is then detached and also
            // released.
            if (component instanceof View) {
                ViewUtils.removeFromParent((View) component);
            }
            if (component instanceof NativeComponent) {
                ((NativeComponent) component).release();
            }
        }
        // After clearing, getComponent fetches components from the adapter again.
        components.clear();
    }

    /**
     * Gets the JSONObject from the ad for the specific {@link NativeComponentBundle}.
     *
     * @param viewId the view viewId specifying which JSON to retrieve.
     * @return the JSONObject from the ad native JSON.
     */
    public JSONObject getJSON(final String viewId) {
        return (getAdapter() == null) ? null : getAdapter().getJSON(this, viewId);
    }

    /**
     * Starts a {@link ViewabilityWatcher} for the view identified by viewId.
     *
     * @param viewId the view identifier
     * @param view   the view to watch
     */
    void startViewabilityWatch(final String viewId, final View view) {
        // Once stopViewabilityWatchers has run, tracking stays off for this bundle.
        if (!trackingEnabled) {
            return;
        }
        final ViewabilityWatcher watcher =
                new ViewabilityWatcher(view, new ViewabilityWatcher.ViewabilityListener() {
            @Override
            public void onViewableChanged(final boolean viewable) {
                updateViewable(viewId, viewable);
            }
        });
        watcher.setMinViewabilityPercent(minViewabilityPercent);
        watcher.startWatching();
        viewabilityWatchers.put(viewId, watcher);
    }

    /**
     * Stops any active {@link ViewabilityWatcher}s and disables further tracking.
     */
    void stopViewabilityWatchers() {
        for (final ViewabilityWatcher watcher : viewabilityWatchers.values()) {
            watcher.stopWatching();
        }
        viewabilityWatchers.clear();
        trackingEnabled = false;
    }

    /**
     * Updates the viewable status of a view and notifies the ad when the first
     * view becomes viewable or the last one stops being viewable.
     *
     * @param viewId the view identifier
     * @param viewable {@code true} if the view is currently viewable; {@code false} otherwise.
     */
    void updateViewable(final String viewId, final boolean viewable) {
        // watchedIds holds the watched views not yet seen, so ad.m() fires once, when the last of
        // them first becomes viewable. The size check keeps it from firing again after the set is
        // empty.
        if (viewable) {
            // Update when we see something that we are tracking for the first time.
            if (watchedIds.size() > 0) {
                watchedIds.remove(viewId);
                if (watchedIds.size() == 0) {
                    NativeAd ad = getAd();
                    if (ad != null) {
                        ad.m();
                    }
                }
            }

            // viewableIds counts the views that are viewable now. ad.a(true) is sent when the
            // count reaches one, and ad.a(false) when it falls back to zero.
            viewableIds.add(viewId);
            if (viewableIds.size() == 1) {
                NativeAd ad = getAd();
                if (ad != null) {
                    ad.a(true);
                }
            }
        } else {
            viewableIds.remove(viewId);
            if (viewableIds.size() == 0) {
                NativeAd ad = getAd();
                if (ad != null) {
                    ad.a(false);
                }
            }

        }
    }

    /**
     * Get the component as an instance of the given type.
     *
     * @param context the Android {@link Context}.
     * @param viewId  the viewId for the component
     * @param type    the class of type {@code T}.
     * @param <T>     the type to get the component as.
     * @return the {@link NativeComponent} cast as type {code T} or null if the cast fails.
     *      A null return value can result for 2 reasons:
     *      1. The component is not correct type.
     *      2. There is no component with the specified id.
     */
    <T> T getComponent(final Context context, final String viewId, final Class<T> type) {
        Object component = getCachedComponent(viewId);
        if (type.isInstance(component)) {
            return type.cast(component);
        }

        // Note: Developer error. Don't cast to the wrong type.
        if (component != null) {
            logger.e(String.format("Loaded component '%s' is not an instance of '%s'", viewId,
                    type.getSimpleName()));
            return null;
        }

        final NativeAdAdapter adapter = getAdapter();
        // No component is cached on this path, so a later call can still succeed once an adapter
        // is available.
        if ((adapter == null) || !NativeAd.v()) {
            return null;
        }

        // This will throw a ClassCastException if the arguments for this method are not based on
        // the implementation of the adapter.
        if (VASTextView.class.equals(type)) {
            component = adapter.getText(this, context, viewId);
        } else if (VASDisplayMediaView.class.equals(type)) {
            component = adapter.getDisplayMedia(this, context, viewId);
        } else if (NativeComponentBundle.class.equals(type)) {
            component = adapter.getBundle(this, viewId);
        }
        // A type other than the three handled leaves component null; nothing is cached and
        // type.cast(null) returns null.
        cacheComponent(viewId, component);
        return type.cast(component);
    }

    /**
     * Gets the cached {@link NativeComponent} with the specified viewId.
     *
     * @param viewId the viewId for the component
     * @return a {@link NativeComponent} instance.
     */
    Object getCachedComponent(final String viewId) {
        return components.get(viewId);
    }

    /**
     * Adds the component to the map.
     *
     * @param viewId        the viewId of the component.
     * @param component the component to cache using the viewId as key.
     */
    void cacheComponent(final String viewId, final Object component) {
        // The first non-null component cached for a viewId wins and is never replaced. A null
        // component is not cached, so the next lookup asks the adapter again.
        if ((component != null) && !components.containsKey(viewId)) {
            components.put(viewId, component);
            // A watcher starts only for View components whose viewId was listed by the ad. Because
            // of the containsKey check, this happens at most once per viewId.
            if ((component instanceof View) && watchedIds.contains(viewId)) {
                startViewabilityWatch(viewId, (View) component);
            }
        }
    }
}
