package com.jaldavo.sdk.internal

/**
 * Value wrapper around a [Composer].
 */
@Stable
@JvmInline
value class SkippableUpdater<T>
   /**
    * PublishedApi lets public inline functions reach this internal constructor and composer.
    */
   @PublishedApi
   internal constructor(
      @PublishedApi internal val composer: Composer
   )
