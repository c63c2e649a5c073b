package res;

import com.rentania.mpuzzle.gp.R;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Strings {
    public static int collect_event_hint = 2132017445;
    public static int internetError = R.string.internetError;
}
