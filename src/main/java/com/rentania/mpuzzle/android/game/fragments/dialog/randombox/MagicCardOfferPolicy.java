package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

/**
 * Decides when the magic card and the offer to watch a video appear, based on counted ad-watch
 * days and openings.
 */
public interface MagicCardOfferPolicy
{
	//показать магикарту сегодня или нет
	boolean isTimeToShowMagicCard();

	//нужно ли предлагать посмотреть видео для дня магикарты
	boolean needShowMagicCardOffer();
	
	//интервал в днях между магикартами
	int getOfferIntervalDays();

	//через сколько дней будет магикарта
	int getDaysToMagicCard();
	
	//дернуть после показа видео
	void videoAdsShowed();
	
	//дернуть после показа предложения показать видео
	void magicCardOfferShowed();

	void incPageOpenCount();
}
