package com.evrito.feature.beldavex.presentation.main

import java.io.File

/**
 * Файлы ресурсов для основного экрана сезонки
 */
data class MainResources(
    // Header
    val closeButton: File = File(""), // Кнопка закрытия
    val infoButton: File = File(""), // Кнопка с инфой
    val bgPremium: File = File(""), // Фон для премиума
    val bgFree: File = File(""), // Фон для фри
    val sidePanBgPremium: File = File(""), // Фон боковой панели
    val sidePanBgFree: File = File(""), // Фон боковой панели
    val sidePanTicketPremium: File = File(""), // Иконка для тикета (боковая панель)
    val sidePanTicketFree: File = File(""), // Иконка для тикета (боковая панель)
    val sidePanShine: File = File(""), // Блик боковой панели
    val headerBg: File = File(""), // Фон хэдера
    val headerIcon: File = File(""), // Иконка хэдера
    val headerProgressBg: File = File(""), // Заливка для прогресс бара
    val points: File = File(""), // Поинты
    val headerProgressDecorShine: File = File(""), // Декор для прогресс бара
    val headerProgressIndexBg: File = File(""), // Бэкграунд для прогресса
    val headerGoldenTicketBgPhone: File = File(""), // Фон для тикета
    val headerGoldenTicketBgTablet: File = File(""), // Фон для тикета
    val headerGoldenTicketDecor: File = File(""), // Декор для тикета
    val headerGoldenTicketCheck: File = File(""), // Значок для тикета

    // Лейаут для ячейки сезонки
    val stepRewardBgPremiumPhone: File = File(""), // Бэкграунд для ячейки премиалки
    val stepRewardBgPremiumTablet: File = File(""),
    val stepRewardBgFreePhone: File = File(""), // Бэкграунд для фри ячейки
    val stepRewardBgFreeTablet: File = File(""),
    val stepRewardFgPremiumPhone: File = File(""), // Заливка для ячейки премиалки
    val stepRewardFgPremiumTablet: File = File(""),
    val stepRewardFgFreePhone: File = File(""), // Заливка для фри ячейки
    val stepRewardFgFreeTablet: File = File(""),
    val stepRewardLock: File = File(""), // Замок для ячейки
    val stepRewardCheck: File = File(""), // Галочка для ячейки
    val stepHighlightPremium: File = File(""), // Подсветка для ячейки
    val stepHighlightFree: File = File(""),
    val stepIndexBg: File = File(""), // Фон для индекса и счетчика шагов
    val stepIndexBgZero: File = File(""), // Фон для индекса и счетчика шагов

    // Лейаут для таблицы
    val grandPrizeBg: File = File(""), // Фон для глав приза
    val grandPrizeFg: File = File(""), // Заливка для глав приза
    val grandPrizeIconLocked: File = File(""),
    val grandPrizeIconUnlocked: File = File(""),
    val grandPrizeTable: File = File(""), // Таблица главных призов

    // Footer
    val separator: File = File(""), // Разделитель
)
