/*
 * Plays the random box screen's sound effects and background music through the shared MusicManager
 * instance, one static method per sound resource from RawResources. No state is kept here, so any
 * method can be called at any time and in any order. playMainMusic alone is synchronized on the
 * class and starts looping music smoothly, while the other methods each fire a one-off sound.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import audio.MusicManager;

import com.rentania.mpuzzle.android.RawResources;

public class RandomBoxSounds
{
	public static void playCardsAppear()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_cards_appear);
	}

	public static void playBtnAdsAppear()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_btn_ads_appear);
	}

	public static void playCardsDisappear()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_cards_disappear);
	}

	public static void playCardsGroupScale()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_cards_group_scale);
	}

	public static void playCardsGroup()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_cards_group);
	}

	public static void playCardsOpen()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_cards_open);
	}

	public static void playCardOpen()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_card_open);
	}

	public static void playCardPreOpen()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_card_pre_open);
	}

	public static void playMagicCardAppear()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_magiccard_appear);
	}

	public static void playMagicCardTimer()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_magiccard_timer);
	}

	public static synchronized void playMainMusic()
	{
		// The two boolean arguments are passed to startMusicSmoothly as they stand; their meaning
		// comes from MusicManager.
		MusicManager.getInstance().startMusicSmoothly(RawResources.randombox_main, true, false);
	}

	public static void playCoinsFlyStarted()
	{
		MusicManager.getInstance().playSound(RawResources.randombox_coins_fly);
	}

}
