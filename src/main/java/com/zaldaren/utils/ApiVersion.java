package com.zaldaren.utils;

import android.os.Build;

/**
 * Wrapper around Build.VERSION.
 */
public class ApiVersion extends Build.VERSION {


}
