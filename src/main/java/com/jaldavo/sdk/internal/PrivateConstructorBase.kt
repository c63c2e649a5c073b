package com.jaldavo.sdk.internal

/**
 * Закрытый базовый класс для предотвращения внешнего наследования
 * Только известные нам классы могут наследоваться от sealed классов
 */
sealed class PrivateConstructorBase
