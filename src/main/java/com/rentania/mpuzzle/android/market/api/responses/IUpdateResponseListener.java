/*
 * Single-method callback that is handed a server version string.
 */
package com.rentania.mpuzzle.android.market.api.responses;

public interface IUpdateResponseListener
{
    void updateReady(String pNewServerVersion);
}
