// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads; only 7.2.7 is served, and the tree uses the
// 10.x publisher-signals API beside 7.x internals, so the names it uses stand in here): an ad unit (7.x internal).
package com.inmobi.ads;

public class AdUnit {
}
