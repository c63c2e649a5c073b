package com.evrito.feature.dorvolio.res;

import com.rentania.mpuzzle.gp.R;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class DimenRes {
    public static int magnets_shop_card_m_l = R.dimen.magnets_shop_card_m_l;
    public static int magnets_shop_card_m_t = R.dimen.magnets_shop_card_m_t;
    public static int magnets_shop_expandable_m_l = R.dimen.magnets_shop_expandable_m_l;
    public static int magnets_shop_expandable_m_t = R.dimen.magnets_shop_expandable_m_t;
    public static int magnets_shop_menu_m_l = R.dimen.magnets_shop_menu_m_l;
    public static int magnets_shop_menu_m_t = R.dimen.magnets_shop_menu_m_t;
}
