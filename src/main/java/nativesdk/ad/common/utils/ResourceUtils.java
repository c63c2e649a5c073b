/*
 * Resolves Android resource IDs by type and name along one of two paths, chosen by the global flag
 * SdkFlags.resourceLookupEnabled. When the flag is off, Reflect.getResourseIdByName is asked with
 * the caller's resource package name. When it is on, the context's Resources.getIdentifier is used
 * against the context's own package name, and resPackageName is ignored. Each public getter
 * repeats this same pattern and differs only in the resource type string it passes ("layout",
 * "string", "drawable" and so on).
 */
package nativesdk.ad.common.utils;

import android.content.Context;

import nativesdk.ad.common.SdkFlags;

/**
 * Resource ID util, retrieve resource ID through reflection if resource lookup is disabled.
 */
public class ResourceUtils {
    private static void warmUp() {
    }

    /**
     * The flag is read on every call and never cached, so changing it at run time switches the
     * path for all later lookups. On the reflection path the context is never touched.
     */
    public static int getLayoutId(Context context, String sname, String resPackageName) {
        warmUp();
        // A false flag selects reflection. In that case resPackageName decides where the name is
        // searched, and the context's package plays no part.
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "layout", sname);
        } else {
            // getIdentifier returns 0 when no resource of this type and name exists in the host
            // package, so callers must treat 0 as "not found". This lookup by name is slower than
            // a compiled R constant.
            return context.getResources().getIdentifier(sname, "layout", context.getPackageName());
        }
    }

    public static int getStringId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "string", sname);
        } else {
            return context.getResources().getIdentifier(sname, "string", context.getPackageName());
        }
    }

    public static int getDrawableId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "drawable", sname);
        } else {
            return context.getResources().getIdentifier(sname, "drawable", context.getPackageName());
        }
    }

    public static int getId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "id", sname);
        } else {
            return context.getResources().getIdentifier(sname, "id", context.getPackageName());
        }
    }

    /**
     * Same two-path rule as getLayoutId. Only the type string "color" differs.
     */
    public static int getColorId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "color", sname);
        } else {
            return context.getResources().getIdentifier(sname, "color", context.getPackageName());
        }
    }

    public static int getArrayId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "array", sname);
        } else {
            return context.getResources().getIdentifier(sname, "array", context.getPackageName());
        }
    }

    public static int getStyleId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "style", sname);
        } else {
            return context.getResources().getIdentifier(sname, "style", context.getPackageName());
        }
    }

    public static int getStyleableId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "styleable", sname);
        } else {
            return context.getResources().getIdentifier(sname, "styleable", context.getPackageName());
        }
    }

    public static int getAttrId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "attr", sname);
        } else {
            return context.getResources().getIdentifier(sname, "attr", context.getPackageName());
        }
    }

    /**
     * The last of the typed getters. A new resource type is added by copying this pattern with its
     * own type string in both branches.
     */
    public static int getDimenId(Context context, String sname, String resPackageName) {
        warmUp();
        if (!isResourceLookupEnabled()) {
            return Reflect.getResourseIdByName(resPackageName, "dimen", sname);
        } else {
            return context.getResources().getIdentifier(sname, "dimen", context.getPackageName());
        }
    }

    /**
     * Kept as a single accessor so every getter makes the same decision from the same static
     * field.
     */
    private static boolean isResourceLookupEnabled() {
        return SdkFlags.resourceLookupEnabled;
    }
}
