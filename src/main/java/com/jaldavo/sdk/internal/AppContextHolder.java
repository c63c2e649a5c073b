package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import com.rentania.utils.AppContext;

/**
 * The application context and resource lookups for code that has no Context of its own. It reads
 * the context that MPApplication hands to AppContext at start, so every accessor needs that to
 * have run. The static accessors all return the one instance. Lookups that take a Context use that
 * argument, not the stored context.
 */
public class AppContextHolder {

    public static final AppContextHolder instance = new AppContextHolder();
    public static final AppContextHolder context = instance;
    public static final AppContextHolder resources = instance;
    public static final AppContextHolder dimensions = instance;
    public static final AppContextHolder stringProvider = instance;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static AppContextHolder get() {
        return instance;
    }

    public static AppContextHolder instance() {
        return instance;
    }

    public static AppContextHolder k() {
        return instance;
    }

    public static AppContextHolder getStrings() {
        return instance;
    }

    public static AppContextHolder stringResources() {
        return instance;
    }

    public static AppContextHolder dimens() {
        return instance;
    }

    public static AppContextHolder resourceHelper() {
        return instance;
    }

    public Context getContext() {
        return AppContext.getInstance().getAppContext();
    }

    public Context getAppContext() {
        return getContext();
    }

    /**
     * The application itself, which provides the app's components.
     */
    public Object getComponent() {
        return getContext();
    }

    public Object getValue() {
        return getComponent();
    }

    /**
     * The prefix of android.resource URIs of this app; a resource id appended to it names the
     * resource.
     */
    public String getBaseUrl() {
        return AppContext.getInstance().resIdUriPrefix();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public Resources getAppResources() {
        return getResources();
    }

    public AssetManager getAssets() {
        return getContext().getAssets();
    }

    public AssetManager getAssetManager() {
        return getAssets();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public String format(int resId, Object... args) {
        return getString(resId, args);
    }

    public String loadString(int resId) {
        return getString(resId);
    }

    public String o(int resId) {
        return getString(resId);
    }

    public String getQuantityString(int resId, int quantity, Object... args) {
        return getResources().getQuantityString(resId, quantity, args);
    }

    public int getColor(int resId) {
        return AppContext.getInstance().getColor(resId);
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public float dimension(Context context, int resId) {
        return getDimension(context, resId);
    }

    public float g(Context context, int resId) {
        return getDimension(context, resId);
    }

    public int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public int getPixelSize(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public int getDimenPixels(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public int getDimensionPx(Context context, int resId) {
        return (int) getDimension(context, resId);
    }

    public int getDimenOffset(Context context, int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

    public int getScaledOffset(Context context, int resId) {
        return getDimenOffset(context, resId);
    }

    public float getFloatDimen(Context context, int resId) {
        return getDimension(context, resId);
    }

    /**
     * A float value resource, e.g. an angle or a scale.
     */
    public float getFloat(Context context, int resId) {
        return ResourcesCompat.getFloat(context.getResources(), resId);
    }

    public float getFloatValue(Context context, int resId) {
        return getFloat(context, resId);
    }

    public int getInteger(Context context, int resId) {
        return context.getResources().getInteger(resId);
    }

    public int getInt(Context context, int resId) {
        return getInteger(context, resId);
    }
}
