package com.evrito.feature.dorvolio.res;

import com.rentania.mpuzzle.gp.R;

/**
 * Style resource ids, read at run time: the fields are not final. A number is the one the resource
 * table pins (res/values/public.xml); the others are read from R.
 */
public final class StyleRes {
    public static int DorvoLioTheme = R.style.DorvoLioTheme;
}
