package com.rentania.mpuzzle.android.game.fragments.packageselector

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Инкапсулирует правила показа, активацию кулдауна и публикацию таймера кулдауна Randombox.
 */
interface RandomboxController {
    /**
     * Публикует значения таймера кулдауна RandomBox.
     */
    val timerPublisher: Observable<Long>

    /**
     * Привязывает таймер кулдауна к жизненному циклу владельца.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner)

    /**
     * Проверяет, не пора ли перевести RandomBox в активное состояние по start conditions.
     */
    fun checkActivation(): Completable

    /**
     * Сообщает, активен ли RandomBox с учетом настройки и доступности рекламы.
     */
    fun isRandomboxActive(): Boolean

    /**
     * Проверяет, нужно ли автоматически показать первичный RandomBox popup.
     */
    fun isRandomboxAutoShowEnabled(): Single<Boolean>

    /**
     * Сообщает, что RandomBox можно открыть прямо сейчас.
     */
    fun isRandomboxAvailable(): Boolean

    /**
     * Проверяет, нужно ли снова показать карточку Guess Card.
     */
    fun needShowCalriLor(): Boolean

    /**
     * Возвращает оставшееся время кулдауна RandomBox.
     */
    fun restTimerMillis(): Long

    /**
     * Запускает локальный таймер кулдауна RandomBox.
     */
    fun startTimer()

    /**
     * Сохраняет, была ли выбрана карта в Guess Card, для расчета следующего показа.
     */
    fun updateCalriLorLastTimeChoose(choose: Boolean)

    /**
     * Помечает текущее время как момент показа карточки Guess Card.
     */
    fun updateCalriLorShowTime()

    /**
     * Фиксирует время последнего открытия RandomBox.
     */
    fun updateRandomboxOpenTime()
}
