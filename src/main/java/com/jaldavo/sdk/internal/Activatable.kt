package com.jaldavo.sdk.internal

import io.reactivex.Single

interface Activatable {
    /**
     * Returns true if the component is active.
     * */
    fun isActive(): Boolean

    /**
     * Asynchronous form of isActive, delivered as a Single.
     */
    fun getActiveFlow(): Single<Boolean>
}
