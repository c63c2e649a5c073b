/*
 * Typed attribute key under which BodyTypeInfo values are stored.
 */
package com.jaldavo.sdk.internal

internal val bodyTypeKey = TypedAttributeKey<BodyTypeInfo>("BodyTypeAttributeKey")
