/*
 * Presenter contract: a view is attached, then later detached.
 */
package com.rentania.mpuzzle.android.game.fragments;

public interface BasePresenter<View> {
	void attachView(View view);
	void detachView();
}
