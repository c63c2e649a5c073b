/*
 * Sends requests to add, remove or fetch favorites through the shared Client instance. Add and
 * remove each wrap one code in a params builder, while fetch sends no params and hands the
 * caller's listener to the client instead.
 */
package com.rentania.mpuzzle.android.api;

import com.rentania.mpuzzle.android.api.builder.so.FavoriteChangeParamsBuilder;
import com.rentania.utils.ResUtils;

public class FavoriteHelper {

    public static void addFavorite(String code) {
        FavoriteChangeParamsBuilder builder = new FavoriteChangeParamsBuilder();
        builder.addCode(code);
        Client.getInstance().executeRequest(RequestType.FAVORITE_ADD, builder.build());
    }

    public static void delFavorite(String code) {
        FavoriteChangeParamsBuilder builder = new FavoriteChangeParamsBuilder();
        builder.addCode(code);
        Client.getInstance().executeRequest(RequestType.FAVORITE_DEL, builder.build());
    }

    /**
     * The fetch request names no code.
     */
    public static void getFavorite(RequestListener listener) {
        Client.getInstance().executeRequest(RequestType.FAVORITE_GET, listener);
    }
}
