/*
 * Exposes a shared mutable Boolean flow that says whether a consent form is showing.
 */
package consent

import kotlinx.coroutines.flow.MutableStateFlow

interface ConsentVisibilityProvider {
    val state: MutableStateFlow<Boolean>
}
