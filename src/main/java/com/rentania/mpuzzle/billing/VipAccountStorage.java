/*
 * A single query for whether the account has VIP status.
 */
package com.rentania.mpuzzle.billing;

public interface VipAccountStorage {

    boolean isVipAccount();

}
