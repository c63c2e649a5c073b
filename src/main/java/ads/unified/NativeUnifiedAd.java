/*
 * Binds UnifiedAd, not the preparable base, to the native callback and request types.
 */
package ads.unified;

public abstract class NativeUnifiedAd extends UnifiedAd<NativeAdCallback, NativeRequestParams> {
}
