package app.feed.di

import velrano.VelraNoPuzzleDialog

/**
 * Injection entry point that fills a VelraNoPuzzleDialog's dependencies.
 */
interface PuzzleShareInjector {
    fun inject(fragment: VelraNoPuzzleDialog)
}
