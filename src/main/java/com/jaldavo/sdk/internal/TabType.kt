/*
 * The two tabs, News and Games, used for tab selection and unread counts.
 */
package com.jaldavo.sdk.internal

enum class TabType {
    News, Games
}
