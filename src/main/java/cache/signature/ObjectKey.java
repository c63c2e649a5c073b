/*
 * Wraps a non-null object as a Glide Key whose equality, hash and disk digest all come from that
 * object.
 */
package cache.signature;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key
{

    private final Object value;
    
    public ObjectKey(@NonNull final Object o) {
        super();
        // checkNotNull rejects null here, so the other methods can dereference value without
        // checks.
        this.value = Preconditions.checkNotNull(o);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof ObjectKey) {
            return this.value.equals(((ObjectKey)o).value);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
    
    @Override
    public String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
    
    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        // Only the value's toString reaches the digest, so Integer 42 and String "42" write the
        // same bytes to the disk key even though equals tells them apart.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }
}
