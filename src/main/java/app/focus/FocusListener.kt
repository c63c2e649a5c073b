package app.focus

import java.io.Serializable

/**
 * The tutorial event a focus dialog reports when its presenter attaches; it travels in the
 * dialog's arguments, so it is Serializable.
 */
interface FocusListener : Serializable {
    val name: String
}
