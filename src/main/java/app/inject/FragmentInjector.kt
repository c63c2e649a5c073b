/*
 * Injects dependencies into the subscription-ending dialog.
 */
package app.inject

import subscribe.dialog.SubscribeEndingDialog

interface FragmentInjector {

    fun inject(fragment: SubscribeEndingDialog)
}
