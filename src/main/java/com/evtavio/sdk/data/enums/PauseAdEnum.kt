/*
 * Three causes for pausing an ad: lowered volume, pause call, backgrounding.
 */
package com.evtavio.sdk.data.enums

enum class PauseAdEnum {
    PhoneVolumeLowered,
    PauseMethodCalled,
    AppInBackground
}
