/*
 * Enumerates package assembly kinds; it has only ASSEMBLED_PACKAGE.
 */
package com.jaldavo.sdk.internal

enum class PackageAssemblyType{
    ASSEMBLED_PACKAGE
}
