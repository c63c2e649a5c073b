package com.evrito.feature.dorvolio.res;

/**
 * Integer resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class FloatRes {
    public static int magnets_shop_card_rotation = 2131492979;
}
