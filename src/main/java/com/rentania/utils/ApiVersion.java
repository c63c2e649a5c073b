/*
 * Has no members; Build.VERSION static fields can be read through this name.
 */
package com.rentania.utils;

import android.os.Build;

public class ApiVersion extends Build.VERSION
{
}
