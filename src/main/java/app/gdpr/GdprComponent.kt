/*
 * Injection entry point that fills a GdprDialog's dependencies.
 */
package app.gdpr

import app.di.view.GdprDialog

interface GdprComponent {
    fun inject(fragment: GdprDialog)
}
