/*
 * Immutable two-value pair with null-tolerant equality through EqualityUtil and a hash that
 * combines both halves.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        // Any Pair2 compares by its two values, whatever its type arguments.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<?, ?> pair = (Pair2<?, ?>) o;
        return EqualityUtil.equals(pair.first, first) && EqualityUtil.equals(pair.second, second);
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i = 0;
        // Null halves hash to 0, and equal halves cancel each other, so both Pair2(null, null) and
        // Pair2(x, x) hash to 0.
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // XOR
        return hashCode ^ i;
    }

    @NonNull
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
