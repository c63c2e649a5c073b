/*
 * Keeps the boost list as one JSON string under BOOSTS_KEY in a store named "BoostsDataStore".
 * saveBoosts serializes the whole list with Gson, and getBoosts parses the string read back from
 * that same key.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.google.gson.reflect.TypeToken

internal class BoostsStore(private val context: Context) : BoostsRepository {

    private val Context.dataStore by DataStoreDelegatesKt.b(
        "BoostsDataStore",
        CorruptionHandlerFactory.create("BoostsDataStore")
    )

    private val gson = GsonFactory.createGson()

    companion object {
        private val BOOSTS_KEY = AbstractPreferences2.g("boosts")
    }

    override suspend fun getBoosts(): List<BoostEntry> {
        val prefs = context.dataStore.data.w()

        val json = prefs.b(BOOSTS_KEY)
        // A missing or empty value gives an empty list, so no Gson parse is attempted.
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            // The parameterized List type keeps BoostEntry as the element type; a raw List type
            // would make Gson build generic maps instead.
            val type = TypeToken.getParameterized(List::class.java, BoostEntry::class.java).type
            gson.fromJson(json, type)
        }
    }

    override suspend fun saveBoosts(boosts: List<BoostEntry>) {
        context.dataStore.a {
            it.j(BOOSTS_KEY, gson.toJson(boosts))
        }
    }
}
