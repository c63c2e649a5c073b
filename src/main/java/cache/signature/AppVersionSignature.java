package cache.signature;

import key.CacheKey;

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

    /**
     * One signature per package name, kept for the life of the process.
     */
    private static final ConcurrentMap<String, CacheKey> signatureCache;
    
    static {
        signatureCache = new ConcurrentHashMap<String, CacheKey>();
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
            // For example, versionCode 42 gives "42", so keys built under 42 stop matching after
            // an update to 43.
            return String.valueOf(packageInfo.versionCode);
        }
        // unknown version: a random value so no stale cache entry matches
        return UUID.randomUUID().toString();
    }
    
    @NonNull
    private static CacheKey createSignature(@NonNull final Context context) {
        return new ObjectKey(getVersionString(findPackageInfo(context)));
    }
    
    @NonNull
    public static CacheKey obtain(@NonNull final Context context) {
        final String packageName = context.getPackageName();
        CacheKey signature = AppVersionSignature.signatureCache.get(packageName);
        if (signature == null) {
            signature = createSignature(context);
            // Two threads may both build a signature here. putIfAbsent keeps the first, so every
            // caller shares it. This matters when the version is unknown, because each new
            // signature would hold a different random value.
            final CacheKey existing = AppVersionSignature.signatureCache.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }
        return signature;
    }
}
