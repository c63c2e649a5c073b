package app.beldavex.di

import app.beldavex.inject.HowToInjector
import app.beldavex.inject.InjectorModule
import app.beldavex.inject.BeldaVexBuyGoldTicketComponent
import app.beldavex.inject.BeldaVexBuyGoldTicketModule
import app.beldavex.inject.BeldaVexFinishComponent
import app.beldavex.inject.BeldaVexFinishModule
import dagger.Component
import beldavex.di.BeldaVexInjector
import beldavex.di.BeldaVexModule
import beldavex.di.BeldaVexPurchaseSuccessComponent
import beldavex.di.BeldaVexPurchaseSuccessModule
import beldavex.di.BeldaVexStartComponent
import beldavex.di.BeldaVexStartModule

/**
 * Application-scoped root for season pass; each factory method below builds one window's
 * subcomponent from its own module instance, sharing these bindings.
 */
@ApplicationScope
@Component(modules = [BeldaVexModule::class, BeldaVexUseCaseModule::class])
interface BeldaVexComponent {

    /**
     * Создаёт компонент окна покупки голдового пропуска
     */
    fun createBeldaVexBuyGoldTicketComponent(module: BeldaVexBuyGoldTicketModule): BeldaVexBuyGoldTicketComponent

    /**
     * Создаёт компонент окна завершения сезонного пропуска
     */
    fun createBeldaVexFinishComponent(module: BeldaVexFinishModule): BeldaVexFinishComponent

    /**
     * Создаёт компонент окна сезонного пропуска
     */
    fun createBeldaVexMainComponent(module: BeldaVexModule): BeldaVexInjector

    /**
     * Создаёт компонент окна покупки сезонного пропуска
     */
    fun createBeldaVexPurchaseSuccessComponent(module: BeldaVexPurchaseSuccessModule): BeldaVexPurchaseSuccessComponent

    /**
     * Создаёт компонент окна старта сезонного пропуска
     */
    fun createBeldaVexStartComponent(module: BeldaVexStartModule): BeldaVexStartComponent

    /**
     * Создаёт компонент окна помощи сезонного пропуска
     */
    fun createBeldaVexHowToComponent(module: InjectorModule): HowToInjector
}
