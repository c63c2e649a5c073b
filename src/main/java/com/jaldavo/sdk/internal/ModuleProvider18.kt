/*
 * Builds a ModuleComponent from a PackageDetailsFactory.
 */
package com.jaldavo.sdk.internal

interface ModuleProvider18 {
    fun createComponent(module: PackageDetailsFactory): ModuleComponent
}
