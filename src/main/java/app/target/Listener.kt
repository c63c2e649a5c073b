/*
 * Load callbacks with empty defaults, so implementers override only the ones they need.
 */
package app.target

import coil3.Image

interface Listener {

    fun onError(error: Image?) {}

    fun onStart(placeholder: Image?) {}

    fun onSuccess(result: Image) {}

}
