/*
 * Treats the first list argument as a CampaignEx and returns its campaign unit id.
 */
package com.jaldavo.sdk.internal;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignUnitIdFunction implements ArgumentFunction {
  public final CampaignHolder dataSource;

  public CampaignUnitIdFunction(CampaignHolder dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public final Object invoke(ArrayList list, Callback6 callback) {
    // Throws if the list is empty or if its first element is not a CampaignEx.
    CampaignEx campaign = (CampaignEx) list.get(0);
    return campaign.getCampaignUnitId();
  }
}
