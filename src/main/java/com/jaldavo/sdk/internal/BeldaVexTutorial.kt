package com.jaldavo.sdk.internal

/**
 * Each entry carries its tutorial name, for example START is "BeldaVexStart".
 */
enum class BeldaVexTutorial(val tutorialName: String) {
    START("BeldaVexStart"),
    VIEW("BeldaVexView"),
    ;
}
