/*
 * The reward amount and type passed to onUserEarnedReward. Both are stored as given, with no check
 * for zero, negative or null.
 */
package com.jaldavo.sdk.api.utils;

public class JaldavoReward {

    private int amount;

    private String type;

    public JaldavoReward(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
