@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jaldavo.sdk.internal

import kotlin.Pair
import kotlin.Unit
import kotlin.reflect.KClass
import kotlin.time.Duration

import kotlinx.serialization.KSerializer
import java.util.concurrent.TimeUnit

/**
 * Returns the standard [BooleanSerializer]. The INVISIBLE_MEMBER and INVISIBLE_REFERENCE
 * suppression on this file lets it refer to serializers that kotlinx.serialization marks internal.
 * Accessors like this one return the same instance on every call rather than building a new
 * serializer.
 */
public fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

/**
 * Returns standard [ShortSerializer] serializer.
 */
public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

/**
 * Returns standard [ByteSerializer] serializer.
 */
public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

/**
 * Returns standard [IntSerializer] serializer.
 */
public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

/**
 * Returns standard [LongSerializer].
 */
public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

/**
 * Returns standard [FloatSerializer].
 */
public fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

/**
 * Returns standard [DoubleSerializer].
 */
public fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

/**
 * Returns standard [CharSerializer].
 */
public fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

/**
 * Returns standard [StringSerializer].
 */
public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

/**
 * Returns standard duration serializer.
 */
public fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

/**
 * Returns a serializer for arrays of objects.
 */
public fun <T : Any, E : T?> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> = ArraySerializer(kClass, elementSerializer)

/**
 * Returns predefined [BooleanArraySerializer] serializer.
 */
public fun booleanArraySerializer(): KSerializer<BooleanArray> = kotlinx.serialization.internal.BooleanArraySerializer

/**
 * Returns the predefined [ByteArraySerializer] serializer. The fully qualified name binds to the
 * kotlinx.serialization.internal object, whatever else in this package shares the simple name.
 */
public fun byteArraySerializer(): KSerializer<ByteArray> = kotlinx.serialization.internal.ByteArraySerializer

/**
 * Returns predefined [CharArraySerializer] serializer.
 */
public fun charArraySerializer(): KSerializer<CharArray> = kotlinx.serialization.internal.CharArraySerializer

/**
 * Returns predefined [DoubleArraySerializer] serializer.
 */
public fun doubleArraySerializer(): KSerializer<DoubleArray> = kotlinx.serialization.internal.DoubleArraySerializer

/**
 * Returns predefined [FloatArraySerializer] serializer.
 */
public fun floatArraySerializer(): KSerializer<FloatArray> = kotlinx.serialization.internal.FloatArraySerializer

/**
 * Returns predefined [IntArraySerializer] serializer.
 */
public fun intArraySerializer(): KSerializer<IntArray> = kotlinx.serialization.internal.IntArraySerializer

/**
 * Returns a serializer for lists of objects.
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ListSerializer(elementSerializer)

/**
 * Returns predefined [LongArraySerializer] serializer.
 */
public fun longArraySerializer(): KSerializer<LongArray> = kotlinx.serialization.internal.LongArraySerializer

/**
 * Returns a serializer for [Map.Entry].
 */
public fun <K, V> mapEntrySerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map.Entry<K, V>> = MapEntrySerializer(keySerializer, valueSerializer)

/**
 * Returns a serializer for [Map].
 */
public fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> = HashMapSerializer(keySerializer, valueSerializer)

/**
 * Returns a serializer for null objects.
 */
public fun nothingSerializer(): KSerializer<Nothing> = NothingSerializer

/**
 * Returns a serializer for [Pair].
 */
public fun <K, V> pairSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Pair<K, V>> = PairSerializer(keySerializer, valueSerializer)

/**
 * Returns predefined [ShortArraySerializer] serializer.
 */
public fun shortArraySerializer(): KSerializer<ShortArray> = kotlinx.serialization.internal.ShortArraySerializer

/**
 * Returns a serializer for [Triple].
 */
public fun <A, B, C> tripleSerializer(
    aSerializer: KSerializer<A>,
    bSerializer: KSerializer<B>,
    cSerializer: KSerializer<C>
): KSerializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)

/**
 * Returns predefined serializer for [UByteArrayValue].
 */
public fun uIntArraySerializer(): KSerializer<UByteArrayValue> = kotlinx.serialization.internal.i.c

/**
 * Returns predefined serializer for [ULongArray].
 */
public fun uLongArraySerializer(): KSerializer<ULongArray> = kotlinx.serialization.internal.j.c

/**
 * Returns predefined serializer for [UByteArray].
 */
public fun uByteArraySerializer(): KSerializer<UByteArray> = kotlinx.serialization.internal.k.c

/**
 * Returns predefined serializer for [UShortArray].
 */
public fun uShortArraySerializer(): KSerializer<UShortArray> = kotlinx.serialization.internal.l.c

/**
 * Returns this serializer if it already accepts `null`, otherwise a [NullableSerializer] wrapping it.
 */
public fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> {
    // A serializer whose descriptor already reports nullable handles null itself. Reusing it
    // avoids stacking a second null wrapper around it.
    if (descriptor.isNullable) {
        // Generic types are erased, so this cast does nothing at runtime. The nullable descriptor
        // checked above is what justifies it.
        @Suppress("UNCHECKED_CAST")
        return this as KSerializer<T?>
    }
    // Only non-null serializers get wrapped here, so that null can be encoded and decoded
    // alongside T.
    return NullableSerializer(this)
}

/**
 * Returns the [KSerializer] for the [UByte] class.
 */
public fun UByte.Companion.serializer(): KSerializer<UByte> = UByteSerializer2

/**
 * Returns the [KSerializer] for the [UInt] class.
 */
public fun UInt.Companion.serializer(): KSerializer<UInt> = UIntSerializer

/**
 * Returns the [KSerializer] for the [UShort] class.
 */
public fun UShort.Companion.serializer(): KSerializer<UShort> = UShortSerializer2

/**
 * Returns the [KSerializer] for the [ULong] class.
 */
public fun ULong.Companion.serializer(): KSerializer<ULong> = ULongSerializer

/**
 * Returns standard [ENUMSerializer] serializer.
 */
public fun TimeUnit.serializer(): KSerializer<TimeUnit> {
    return ENUMSerializer
}

/**
 * Returns standard [UnitSerializer] serializer.
 */
public fun Unit.serializer(): KSerializer<Unit> = UnitSerializer
