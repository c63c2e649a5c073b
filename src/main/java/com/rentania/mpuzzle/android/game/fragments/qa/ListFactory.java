package com.rentania.mpuzzle.android.game.fragments.qa;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ListFactory {

    /**
     * Returns a raw List of exactly seven elements in argument order. Null arguments go to
     * listOf as given.
     */
    public static List listOf(
            Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh
    ) {
        return CollectionsKt.listOf(new Object[]{
                first, second, third, fourth, fifth, sixth, seventh
        });
    }
}
