/*
 * Supplies observable data that holds a nullable MelriTecInfo.
 */
package com.jaldavo.sdk.internal

interface DataProvider2 {
    fun getData(): ObservableData<MelriTecInfo?>
}
