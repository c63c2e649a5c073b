/*
 * Produces one Glide cache Key per package name from the installed app's version code. obtain
 * checks a process-wide concurrent map first. On a miss, createSignature looks up PackageInfo and
 * turns versionCode into a string, or into a random UUID if the lookup fails. It wraps that string
 * in ObjectKey, and obtain stores the result with putIfAbsent.
 */
package cache.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature
{

    private static final ConcurrentMap<String, Key> signatureCache;
    
    static {
        // Static and never cleared here, so a key built once is reused for the rest of the
        // process, even a random UUID one.
        signatureCache = new ConcurrentHashMap<String, Key>();
    }
    
    @Nullable
    private static PackageInfo findPackageInfo(@NonNull final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), ex);
            return null;
        }
    }
    
    @NonNull
    private static String getVersionString(@Nullable final PackageInfo packageInfo) {
        if (packageInfo != null) {
            // versionCode is an int, so a version code of 42 becomes the string "42".
            return String.valueOf(packageInfo.versionCode);
        }
        // unknown version: a random value so no stale cache entry matches
        return UUID.randomUUID().toString();
    }
    
    @NonNull
    private static Key createSignature(@NonNull final Context context) {
        return new ObjectKey(getVersionString(findPackageInfo(context)));
    }
    
    @NonNull
    public static Key obtain(@NonNull final Context context) {
        final String packageName = context.getPackageName();
        Key signature = AppVersionSignature.signatureCache.get(packageName);
        if (signature == null) {
            signature = createSignature(context);
            // If two threads both miss, putIfAbsent keeps whichever key was stored first and the
            // other thread adopts it, so every caller shares one Key per package.
            final Key existing = AppVersionSignature.signatureCache.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }
        return signature;
    }
}
