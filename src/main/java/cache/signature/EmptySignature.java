/*
 * Singleton Glide Key that adds no bytes to the disk cache digest.
 */
package cache.signature;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements Key
{

    private static final EmptySignature instance;
    
    static {
        instance = new EmptySignature();
    }
    
    /**
     * Private, so the instance from obtain is the only one; equals is not overridden, and identity
     * comparison still treats every use as equal.
     */
    private EmptySignature() {
        super();
    }
    
    @NonNull
    public static EmptySignature obtain() {
        return EmptySignature.instance;
    }
    
    @Override
    public String toString() {
        return "EmptySignature";
    }
    
    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
    }
}
