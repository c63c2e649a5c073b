/*
 * Single query a fragment answers about keeping the top bar on top.
 */
package com.rentania.mpuzzle.android.game.fragments;

public interface ITopBarFragment {
	boolean topBarAlwaysOnTop();
}
