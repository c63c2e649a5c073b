package com.rentania.mpuzzle.android.game.fragments;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * All counters deliver their values on the Android main thread.
 */
public class Countdowns
{
	/** Количество секунд в часе. */
	private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
	
	/** Количество секунд в сутках. */
	private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);

	/**
	 * Создает счетчик в минутах.
	 *
	 * @param seconds количество секунд для отсчета.
	 *
	 * @return {@link Observable} счетчик.
	 */
	public static Observable<Long> minutesCountdown(long seconds)
	{
		// First emits seconds + 1, then each second from seconds down to 0; while an hour or more
		// remains only whole hours pass, so 3605 gives 3606, 3600, 3599 ... 0. A negative value
		// emits only 0.
		return Observable.interval(1, TimeUnit.SECONDS)
				.takeWhile(i -> i <= seconds)
				.map(elapsed -> seconds - elapsed)
				.filter(value -> value < SECONDS_PER_HOUR || value % SECONDS_PER_HOUR == 0)
				.startWith(Long.valueOf(seconds >= 0 ? seconds + 1 : 0))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Создает счетчик в часах.
	 *
	 * @param seconds количество секунд для отсчета.
	 *
	 * @return {@link Observable} счетчик.
	 */
	public static Observable<Long> hoursCountdown(long seconds)
	{
		// Emits seconds, then one value per second down to 0; while a day or more remains only
		// whole days pass. A negative value makes intervalRange throw.
		return Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
				.map(elapsed -> seconds - elapsed)
				.filter(value -> value < SECONDS_PER_DAY || value % SECONDS_PER_DAY == 0)
				.startWith(Long.valueOf(seconds))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Создает счетчик интервалов.
	 *
	 * @param period длина одного интервала в единицах {@code unit}.
	 * @return {@link Observable} счетчик.
	 */
	public static Observable<Long> intervalCounting(long period, TimeUnit unit)
	{
		// Emits 0, 1, 2 ... once per period and never completes.
		return Observable.interval(period, unit)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
