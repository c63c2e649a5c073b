/*
 * Listener tied to a specific View subtype, exposed covariantly through view.
 */
package app.target

import android.view.View

interface ViewTarget<out T : View> : Listener {
    val view: T
}
