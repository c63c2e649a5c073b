// Stand-in for the FiveAd SDK (com.five_corp.ad; not served): a loaded ad.
package com.five_corp.ad;

public interface FiveAdInterface {
    String getAdParameter();

    Object getCreativeType();
}
