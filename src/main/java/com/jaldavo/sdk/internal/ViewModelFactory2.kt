package com.jaldavo.sdk.internal

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** A factory for ViewModels that hands their creation to [ModelCreator]. */
object ViewModelFactory2 : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, so ModelCreator must return an instance of modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: CloseableScope> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ModelCreator.instance.create(modelClass.java)
    }
}
