/*
 * Glide Key that pairs the app-version signature from AppVersionSignature with the night-mode bits
 * of the current configuration, so cache entries differ by both; equals, hashCode and the digest
 * all use both fields.
 */
package cache.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements Key
{

    private final Key signature;
    private final int uiMode;
    
    private UiModeKey(final int n, final Key signature) {
        super();
        this.uiMode = n;
        this.signature = signature;
    }
    
    @NonNull
    public static Key obtain(@NonNull final Context context) {
        final Key obtain = AppVersionSignature.obtain(context);
        // keep only the night-mode bits of the UI mode
        final int n = 0x30 & context.getResources().getConfiguration().uiMode;
        // For example, a uiMode of 0x21 becomes 0x20 here, so only a night-mode change alters the
        // key.
        return new UiModeKey(n, obtain);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof UiModeKey) {
            final UiModeKey uiModeKey = (UiModeKey)o;
            if (this.uiMode == uiModeKey.uiMode && this.signature.equals(uiModeKey.signature)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return Util.hashCode(this.signature, this.uiMode);
    }
    
    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        this.signature.updateDiskCacheKey(messageDigest);
        // The signature's bytes go first, then the mask as four big-endian bytes, so 0x20 adds 00
        // 00 00 20; changing this order changes every disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }
}
