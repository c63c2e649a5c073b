/*
 * Open reward item that pairs an icon file with a text value and always passes 0L to Reward4.
 */
package com.jaldavo.sdk.internal

import java.io.File

open class IconValueItem2(val icon: File, val value: String) : Reward4(0L) {

}
