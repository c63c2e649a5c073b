/*
 * Gson TypeToken that captures HashMap<String, CollectionSettings>, so the generic type survives
 * erasure when passed to Gson.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CollectionSettingsTypeToken extends TypeToken<HashMap<String, CollectionSettings>> {}
