// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads; only 7.2.7 is served, and the tree uses the
// 10.x publisher-signals API beside 7.x internals, so the names it uses stand in here): the 7.x session holder (obfuscated name): d() gives the session id.
package com.inmobi.commons.a;

public final class a {
    private a() {
    }

    public static String d() {
        return null;
    }
}
