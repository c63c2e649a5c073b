/*
 * Injection entry point that fills a ForceUpdateDialog's dependencies.
 */
package app.forceupdate

import forceupdate.ui.ForceUpdateDialog

interface ForceUpdateComponent {
   fun inject(fragment: ForceUpdateDialog)
}
