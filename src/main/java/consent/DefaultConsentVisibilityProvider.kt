/*
 * Default provider whose visibility state starts false, meaning no form is shown.
 */
package consent

import kotlinx.coroutines.flow.MutableStateFlow

class DefaultConsentVisibilityProvider : ConsentVisibilityProvider {
    override val state: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
