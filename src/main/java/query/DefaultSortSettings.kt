package query

import strategies.JoinStrategy

/**
 * The package lists' default: no join. The package queries read "SELECT * FROM package_info", so
 * their order strategies sort on package_info's own columns.
 */
class DefaultSortSettings : JoinStrategy {
    override val request: String
        get() = ""
}
