// Stand-in for the SuperAwesome SDK's video ad (tv.superawesome; not served): no listener is set here.
package tv.superawesome.sdk.publisher;

public final class SAVideoAd {
    private static Object listener;

    private SAVideoAd() {
    }

    public static Object getListener() {
        return listener;
    }
}
