/*
 * Declares the injection entry point for FeedImagePickerFragment dependencies.
 */
package app.feed.di

import share2.FeedImagePickerFragment

interface ShareFragmentInjector {
    fun inject(fragment: FeedImagePickerFragment)
}
