/*
 * Binds the preparable ad base to the banner callback and banner request parameter types.
 */
package ads.unified;

public abstract class BannerUnifiedAd extends PreparableUnifiedAd<BannerAdCallback, BannerRequestParams> {
}
