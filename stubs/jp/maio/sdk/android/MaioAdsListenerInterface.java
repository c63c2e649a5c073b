// Stand-in for the maio SDK's listener (jp.maio.sdk.android; not served).
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
}
