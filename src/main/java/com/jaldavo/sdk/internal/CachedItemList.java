/*
 * A Notification2 whose JSON text Gson parses into a list of SocialNotification. setJson parses
 * eagerly, and getItems parses lazily when nothing is cached.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CachedItemList extends Notification2 {
    List<SocialNotification> cachedItems;

    private List<SocialNotification> parseItems(String json) {
        Type listType = new TypeToken<List<SocialNotification>>() {
        }.getType();
        return (ArrayList<SocialNotification>) GsonFactory.createGson().fromJson(json, listType);
    }

    public List<SocialNotification> getItems() {
        // If the JSON is the literal null, Gson returns null, so the field stays null and each
        // call parses again.
        if (cachedItems == null) {
            cachedItems = parseItems(getJson());
        }
        return cachedItems;
    }

    @Override
    public void setJson(String json) {
        super.setJson(json);
        cachedItems = parseItems(json);
    }
}
