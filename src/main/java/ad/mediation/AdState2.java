/*
 * Plain holder of ad state with public config, count, item list and listener fields, and no logic
 * of its own.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

public final class AdState2 {

    public AdConfig config;
    public int count;
    public List items;
    public AdListener2 listener;

    static {
        StringFog.decrypt("", "");
    }
}
