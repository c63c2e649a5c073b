/*
 * Static helpers that ask Android for app and device facts: the first install time, the memory
 * available now and the name of the running process. isMainProcess compares getProcessName with
 * the package name to tell whether code runs in the app's main process. The methods keep no shared
 * state and can be called in any order.
 */
package com.rentania.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rentania.mpuzzle.android.UnknownProcessException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import timber.log.Timber;

public class AppUtils {

    public static boolean isLongScreen() {
        return false;
    }

    public static String getSupportEmail() {
        return "support@app.example";
    }

    public static long getAppInstallTime(Context context) {
        // Stays -1 when the package lookup fails, so a negative result means the install time is
        // unknown.
        long appInstalledTime = -1;
        try {
            appInstalledTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "App install time not defined");
        }
        return appInstalledTime;
    }

    public static float getMemorySizeInBytes(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // availMem is the memory currently available to the system, not the device total; the long
        // is widened to float on return.
        return mi.availMem;

    }

    public static float getMemorySizeInMegabytes(Context context) {
        // Divides by 1024 * 1024, so 536870912 available bytes give 512.0.
        return getMemorySizeInBytes(context) / (1024.f * 1024.f);
    }

    public static void checkIsDebug() {
        throw new NotInDebugException();
    }

    @SuppressLint("PrivateApi")
    public static String getProcessName() {
        // API 28 added a public getter; older releases reach the hidden static
        // ActivityThread.currentProcessName through reflection, so invoke takes a null receiver
        // and every reflection failure is rethrown unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        try {
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            final Method method = activityThread.getDeclaredMethod("currentProcessName");
            return (String) method.invoke(null);
        } catch (final ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (final NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (final IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (final InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isMainProcess(final Context context) {
        final String packageName = context.getPackageName();
        final String processName = getProcessName();

        if (processName == null) {
            throw new UnknownProcessException(packageName, processName);
        }
        // Only an exact match counts, so a secondary process named like package:suffix returns
        // false.
        return packageName.equals(processName);
    }
}
