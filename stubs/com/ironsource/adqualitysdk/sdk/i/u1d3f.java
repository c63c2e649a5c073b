// Stand-in for an internal state holder of the ironSource ad-quality SDK (com.ironsource:adqualitysdk,
// obfuscated name): a ready flag and a set of tasks waiting for it.
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class u1d3f {
    public boolean b;
    public final Set<Object> c = new HashSet<>();

    public u1d3f() {
    }

    public u1d3f(Context context) {
    }

    public static void b(u1d3f holder, boolean ready) {
        if (holder != null) {
            synchronized (holder) {
                holder.b = ready;
            }
        }
    }

    public void a() {
    }
}
