// Stand-in for the SuperAwesome SDK's entry class (tv.superawesome; not served).
package tv.superawesome.sdk.publisher;

public final class AwesomeAds {
    private AwesomeAds() {
    }
}
