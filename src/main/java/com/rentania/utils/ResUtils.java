/*
 * Process-wide holder of an Android Context, used to read string, color, drawable, dimension,
 * animation and numeric resources. initContext must run before any getter, since every getter uses
 * the stored context. A later call replaces that context for all callers.
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;

public class ResUtils {
    private Context context;

    /**
     * Created eagerly when the class loads; the context stays null until initContext is called.
     */
    private static final ResUtils ourInstance = new ResUtils();

    private ResUtils() {
    }

    public static ResUtils getInstance() {
        return ourInstance;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    public String getString(@StringRes int id, Object... format){
        return context.getString(id, format);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public Animation getAnimation(@AnimRes int resource) {
        return AnimationUtils.loadAnimation(context, resource);
    }

    @ColorInt
    public int getColor(@ColorRes int resId) {
        return getResources().getColor(resId);
    }

    public Context getAppContext() {
        return context;
    }

    /**
     * Looks the drawable up by name in the app's own package and returns 0 when none exists.
     */
    public int getDrawableResourceIdByName(String resourceName) {
        return getResources().getIdentifier(resourceName, "drawable",
                getAppContext().getPackageName());
    }

    public Drawable getDrawable(@DrawableRes int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    public float getDimension(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    public int getDimensionPixelSize(@DimenRes int resid){
        return getResources().getDimensionPixelSize(resid);
    }

    public int getInteger(@IntegerRes int id) {
        return getResources().getInteger(id);
    }

    /**
     * Reads a resource declared as a float, resolving references first; values of other types are
     * not converted.
     */
    public float getFloat(int id) {
        TypedValue outValue = new TypedValue();
        getResources().getValue(id, outValue, true);
        return outValue.getFloat();
    }
}
