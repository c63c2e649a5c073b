/*
 * Gson type token capturing a nullable List of nullable Any for generic deserialization.
 */
package com.jaldavo.sdk.internal

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken internal constructor() : TypeToken<List<Any?>?>()
