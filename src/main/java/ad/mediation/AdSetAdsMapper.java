/*
 * Maps a result list to ads by reading its first element as an AdSet and returning that set's ads.
 */
package ad.mediation;

import com.inmobi.media.ads.network.common.model.AdSet;

import java.util.ArrayList;

public final class AdSetAdsMapper implements AdMapper {

    public final AdSource owner;

    public AdSetAdsMapper(final AdSource owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final Object mapAds(final ArrayList rs, final InvocationContext ctx) {
        // Only element 0 is read. An empty list throws IndexOutOfBoundsException, and a first
        // element of another type throws ClassCastException.
        final AdSet set = (AdSet) rs.get(0);
        return set.getAds();
    }
}
