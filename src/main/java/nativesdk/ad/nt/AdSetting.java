/*
 * Saves ad test device identifiers in the app's private "sdk_preference" preferences: the Facebook
 * list as one comma-joined value and the AdMob identifier as one value. Each call overwrites the
 * value stored before.
 */
package nativesdk.ad.nt;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;

public class AdSetting {

    public static void addFbTestDevices(Context context, Collection<String> hashs) {
        if (hashs == null || hashs.size() == 0) {
            return;
        }
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(
                "sdk_preference", Context.MODE_PRIVATE);
        StringBuilder sbuilder = new StringBuilder();
        for (String hash : hashs) {
            sbuilder.append(hash).append(",");
        }
        // Removes the trailing comma, so ["a","b"] becomes "a,b". The empty check above means the
        // builder is never empty here.
        sbuilder.deleteCharAt(sbuilder.length() - 1);
        pref.edit().putString("fb_test_device_ids", sbuilder.toString()).commit();
    }

    public static void addAdmobTestDevice(Context context, String hash) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(
                "sdk_preference", Context.MODE_PRIVATE);
        pref.edit().putString("admob_test_device_id", hash).commit();
    }
}
