package com.jaldavo.sdk.internal

/**
 * Базовая реализация текстового содержимого с сохранением текста
 */
class TextContent(override val text: String) : TextProvider
