/*
 * Defines converters that turn IntValue, KindOptions and ModeOptions into saveable plain values
 * and back, each exposed through a companion extension getter that returns one shared converter
 * instance. IntValue is stored as its raw value. The two option types are stored as two-element
 * lists, so each restore function must read the positions in the same order its save function
 * wrote them.
 */
package com.jaldavo.sdk.internal

private val intValueSaver = saveableConverter<IntValue, Any>(
  save = { _, n -> saveIntValue(n) },
  restore = { o -> restoreIntValue(o) },
)

private val kindOptionsSaver = saveableConverter<KindOptions, Any>(
  save = { _, t -> saveKindOptions(t) },
  restore = { o -> restoreKindOptions(o) },
)

private val modeOptionsSaver = saveableConverter<ModeOptions, Any>(
  save = { _, t -> saveModeOptions(t) },
  restore = { o -> restoreModeOptions(o) },
)

fun IntValue.Companion.getIntValueSaver(): SaveableConverter<IntValue, Any> = intValueSaver

private fun saveIntValue(n: IntValue): Any = n.value

/**
 * Throws ClassCastException if the saved value is not an Int.
 */
private fun restoreIntValue(o: Any): IntValue = IntValue(o as Int)

fun KindOptions.Companion.getKindOptionsSaver(): SaveableConverter<KindOptions, Any> = kindOptionsSaver

private fun saveKindOptions(t: KindOptions) = listOf(
  t.flag.toSaveable(),
  t.kind.toSaveable(),
)

private fun restoreKindOptions(o: Any): KindOptions {
  val list = o as List<Any>
  // Element 0 is the saved flag and element 1 the kind; the local names large and small are passed
  // positionally as KindOptions(small, large), and !! throws if either entry is null.
  val large = (list[0] as Boolean?)!!
  val small = (list[1] as IntKind?)!!
  return KindOptions(small, large)
}

fun ModeOptions.Companion.getModeOptionsSaver(): SaveableConverter<ModeOptions, Any> = modeOptionsSaver

private fun saveModeOptions(t: ModeOptions) = listOf(
  t.internalValue.toSaveable(),
  t.inNanos.toSaveable(),
)

private fun restoreModeOptions(o: Any): ModeOptions {
  val list = o as List<Any>
  return ModeOptions(
    internalValue = (list[0] as ModeOptions.Mode?)!!,
    inNanos = (list[1] as Boolean?)!!,
  )
}
