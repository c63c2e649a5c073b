package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.text.format.DateUtils;

import com.rentania.mpuzzle.android.constansts.GameSettings;

public class MagicCardOfferPrefs implements MagicCardOfferPolicy
{
	private final GameSettings settings;
		
	/**
	 * The magic card falls on every 30th counted ad-watch day.
	 */
	private final int offerCycleDays = 30;
	
	public MagicCardOfferPrefs()
	{
		settings = GameSettings.getInstance();
	}
	
	@Override
	public boolean isTimeToShowMagicCard()
	{
		int days = settings.getRandomboxWatchAdsDaysCount();
		// Zero counted days never qualifies, even though 0 % 30 is 0.
		if (days == 0)
		{
			return false;
		}
		return days % offerCycleDays == 0;
	}
	
	//показать предложение что видео посмотрим ли?
	@Override
	public boolean needShowMagicCardOffer()
	{
		if (settings.getRandomboxOpenCount() == 1)
		{
			return false; //не при первом открытии
		}
		
		return !DateUtils.isToday(settings.getRandomboxMagiccardOfferShowTime()); //1 раз в день
	}

	@Override
	public int getOfferIntervalDays()
	{
		return offerCycleDays;
	}

	//через сколько дней будет магикарта
	@Override
	public int getDaysToMagicCard()
	{
		// For example, 45 counted days gives 30 - 15 = 15. On a magic-card day it returns 0.
		int days = settings.getRandomboxWatchAdsDaysCount();
		int daysToMagicCard = days == 0 ? offerCycleDays : (offerCycleDays - days % offerCycleDays) % offerCycleDays;

		return daysToMagicCard;
	}

	//дернуть после показа видео
	@Override
	public void videoAdsShowed()
	{
		// Several videos on the same day add one day to the count. The time is still updated each
		// call.
		boolean today = DateUtils.isToday(settings.getRandomboxWatchAdsTime());
		if(!today) //только раз в день считаем
		{
			settings.incRandomboxWatchAdsDaysCount();
		}
		
		settings.setRandomboxWatchAdsTime(System.currentTimeMillis());
	}

	//дернуть после показа предложения показать видео
	@Override
	public void magicCardOfferShowed()
	{
		settings.setRandomboxMagiccardOfferShowTime(System.currentTimeMillis());
	}

	@Override
	public void incPageOpenCount()
	{
		settings.incRandomboxOpenCount();
	}
}
