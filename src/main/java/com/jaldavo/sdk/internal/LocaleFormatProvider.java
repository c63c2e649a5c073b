/*
 * Generic callback that produces a value of type TYPE for a given Locale.
 */
package com.jaldavo.sdk.internal;

import java.util.Locale;

public interface LocaleFormatProvider<TYPE> {

    TYPE format(Locale locale);

}
