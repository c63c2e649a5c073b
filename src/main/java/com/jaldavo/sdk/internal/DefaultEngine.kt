/*
 * Supplies the default engine by delegating creation to EngineProvider.create.
 */
package com.jaldavo.sdk.internal

fun defaultEngine(): IVoidAtt5 = EngineProvider.create()
