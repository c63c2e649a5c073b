/*
 * Contract for a presenter that starts a load from one argument of type T.
 */
package com.rentania.mpuzzle.android.market.downloader.base;

public interface BaseLoadPresenter<T> {

    void startLoadCommand(T var);
}
