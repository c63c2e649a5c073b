/*
 * Collects facts about the host app from the package manager, the installed APK file and a stored
 * preference, and keeps them in public fields. The constructor uses the given context, or the one
 * held by SdkContextHolder when it is null, and hands loadAppInfo to TaskExecutor under a task
 * name. Until that task has run, the fields keep their initial values.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.prefs.PrefEntry;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.common.prefs.PreferenceWriter;

import java.io.File;

public final class AppMetaData {
    public String appName = "";
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public int targetSdkVersion = 0;
    public int minSdkVersion = 0;
    public long appSize;
    public long firstInstallTime;
    public long firstLaunchTime;
    public boolean debuggable;

    public AppMetaData(Context context) {
        final Context initContext;
        if (context == null) {
            initContext = SdkContextHolder.getInstance().getContext();
        } else {
            initContext = context;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadAppInfo(initContext);
            }
        }, "ZMAppMetaData-Constructor");
    }

    /**
     * Returns early on a null context and leaves every field unchanged. The two package manager
     * lookups are independent: if one throws NameNotFoundException, only its fields are skipped.
     */
    public final void loadAppInfo(Context context) {
        if (context == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        this.packageName = context.getPackageName();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (applicationInfo != null) {
            // appSize is the byte length of the APK at publicSourceDir, and File.length gives 0
            // when the file cannot be read.
            this.appSize = new File(applicationInfo.publicSourceDir).length();
            this.targetSdkVersion = applicationInfo.targetSdkVersion;
            this.minSdkVersion = applicationInfo.minSdkVersion;
            // Tests the single debuggable bit in the flags mask. Any other flags set alongside it
            // do not matter.
            this.debuggable = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (packageInfo != null) {
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            // Stored in whole seconds, while firstLaunchTime stays in milliseconds; e.g.
            // 1700000000123 ms becomes 1700000000.
            this.firstInstallTime = packageInfo.firstInstallTime / 1000;
        }
        PrefEntry firstLaunchEntry = PrefKeys.FIRST_LAUNCH_TIME;
        // A stored value of zero or less means none was saved yet. In that case the current time
        // is written once and reused on later loads.
        long firstLaunchTime = (Long) firstLaunchEntry.get();
        if (firstLaunchTime <= 0) {
            firstLaunchTime = System.currentTimeMillis();
            PreferenceWriter.put(firstLaunchEntry, Long.valueOf(firstLaunchTime));
        }
        this.firstLaunchTime = firstLaunchTime;
    }
}
