/*
 * Callbacks a share request uses to report success or an error.
 */
package com.rentania.utils.social;

public interface IRequestListener
{
    void onError();

    void onSuccess();

    void onFailure();
}
