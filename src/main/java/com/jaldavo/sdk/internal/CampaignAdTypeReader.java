package com.jaldavo.sdk.internal;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

/**
 * {@link ArgumentFunction} 的实现，用于从列表中的第一个 {@link CampaignEx} 读取广告类型。
 */
public final class CampaignAdTypeReader implements ArgumentFunction {
    /**
     * Campaign 持有者引用。
     */
    public final CampaignHolder campaignHolder;

    /**
     * @param campaignHolder Campaign 持有者引用。
     */
    public CampaignAdTypeReader(CampaignHolder campaignHolder) {
        this.campaignHolder = campaignHolder;
    }

    /**
     * 从第一个 CampaignEx 中读取广告类型。
     *
     * @param foundCampaigns  Campaign 列表。
     * @param sessionCallback 回调引用。
     * @return 广告类型。
     */
    @Override
    public final Object getAdType(ArrayList foundCampaigns, Callback6 sessionCallback) {
        CampaignHolder holder = this.campaignHolder;
        // Only the first element is read. An empty list throws IndexOutOfBoundsException.
        CampaignEx campaign = (CampaignEx) foundCampaigns.get(0);
        // getClass() throws NullPointerException if campaignHolder is null.
        holder.getClass();
        return campaign.getAdType();
    }
}
