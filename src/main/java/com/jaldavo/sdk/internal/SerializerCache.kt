/*
 * Memoizes serializers by class and by list of type arguments. The class selects a bucket from a
 * TypeCache. Within that bucket, each argument list maps to the stored Result of compute.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

internal class SerializerCache<T : Any>(
    private val compute: (KClass<Any>, List<KType>) -> KSerializer<T>,
) : TypeResolver<T> {
    
    private val cache = TypeCache<CacheBucket<T>>()
    
    override fun resolve(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>?> {
        val leaf = cache.get(ClassMapper.keyOf(key))
        // Reuses the bucket the leaf already references, or creates one when that reference is
        // empty.
        val bucket = leaf.reference.get() ?: leaf.getOrCreate { CacheBucket() }
        val argsKey = types.map { TypeKey(it) }
        
        // Failures are cached too, so a failing lookup is not recomputed
        return bucket.map.getOrPut(argsKey) {
            runCatching { compute(key, types) }
        }
    }
}
