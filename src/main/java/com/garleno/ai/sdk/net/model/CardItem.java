/*
 * Model for a card ad whose card settings Gson fills from JSON, and which sorts ads with higher
 * priority first.
 */
package com.garleno.ai.sdk.net.model;

import com.google.gson.annotations.SerializedName;
import com.garleno.ai.sdk.AdType;

import java.io.Serializable;

/**
 * Item holding the configuration of a Card ad.
 */
public class CardItem extends AdItem implements Serializable {
    /**
     * Gson leaves this null when the JSON has no cardConfig key.
     */
    @SerializedName("cardConfig")
    private CardConfig _cardConfig;


    /**
     * With own priority 5 and other 3 this returns -1, so this item sorts first.
     */
    @Override
    public int compareTo(AdItem o) {
        if (o.getPriority() < _priority) {
            return -1;
        }
        if (o.getPriority() == _priority) {
            return 0;
        }
        return 1;
    }

    @Override
    public AdType getAdType() {
        return AdType.CARD;
    }

    public CardConfig getCardConfig() {
        return _cardConfig;
    }

    public void setCardConfig(final CardConfig value) {
        _cardConfig = value;
    }
}
