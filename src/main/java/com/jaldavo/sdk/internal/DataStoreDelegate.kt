/*
 * Builds one js0<Ne3> the first time it is read from a Context and returns that same cached
 * instance afterwards. It passes the corruption handler, the migrations made from the application
 * context, the scope and a name-based file producer to Ie3.a.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: sK3<Ne3>?,
    private val produceMigrations: (Context) -> List<Or0<Ne3>>,
    private val scope: CoroutineScope
) : yA3<Context, js0<Ne3>> {

    @Volatile
    private var cachedStore: js0<Ne3>? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): js0<Ne3> {
        // The volatile read skips the lock once the instance is set. The inner null check stops
        // two racing threads from both calling Ie3.a.
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                cachedStore =
                    Ie3.a(
                        corruptionHandler,
                        produceMigrations(applicationContext),
                        scope,
                        StoreFileProducer(applicationContext, this)
                    )
            }
            cachedStore!!
        }
    }

    private class StoreFileProducer(
        private val applicationContext: Context,
        private val owner: DataStoreDelegate
    ) : () -> File {
        override fun invoke(): File = Je3.a(applicationContext, owner.name)
    }
}
