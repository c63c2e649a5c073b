/*
 * Names the two package layout modes, nested and separate.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

enum class PackageLayoutMode {
    NESTED,
    SEPARATE
}
