package com.rentania.mpuzzle.android.game.fragments;

/**
 * Определяет, должна ли верхняя панель всегда оставаться поверх фрагмента.
 */
public interface TopBarOwner extends ITopBarFragment
{
	boolean topBarAlwaysOnTop();
}
