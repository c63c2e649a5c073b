/*
 * A functional interface whose single method returns a ConsentMode or null, so it can be written
 * as a lambda.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.ConsentMode

fun interface NullableSupplier {
    fun invoke(): ConsentMode?
}
