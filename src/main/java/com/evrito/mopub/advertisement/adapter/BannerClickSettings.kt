package com.evrito.mopub.advertisement.adapter

/**
 * Настройки кликабельной области баннера.
 * [numberOfAllowedClicks] количество разрешенных кликов на баннер
 * [clickableAreaFactor] делитель кликабельной области:
 * если clickableAreaFactor  = 1, то вся кликабельная область
 * clickableAreaFactor  = 2, то 1/2 кликабельная область
 * clickableAreaFactor  = 4, то 1/4 кликабельная область
 * **/
data class BannerClickSettings(val numberOfAllowedClicks: Int, val clickableAreaFactor: Float)
