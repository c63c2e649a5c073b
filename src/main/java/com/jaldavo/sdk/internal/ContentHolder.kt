/*
 * Holds a lateinit content value that only this class can assign; reading it before assignment
 * throws.
 */
package com.jaldavo.sdk.internal

class ContentHolder<P> {

    lateinit var content: CancellationHandler<P, Composer, Int, Unit>
        private set
}
