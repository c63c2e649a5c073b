/*
 * Single-method contract that turns a permission interactor factory into arguments.
 */
package com.jaldavo.sdk.internal

interface ModuleResolver {
    fun resolve(module: PermissionInteractorFactory): HalloweenArguments
}
