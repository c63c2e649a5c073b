/*
 * Declares the injection entry point for UserPuzzlesFragment dependencies.
 */
package app.feed.di

import feed.UserPuzzlesFragment

interface UserPuzzlesInjector {
    fun inject(fragment: UserPuzzlesFragment)
}
