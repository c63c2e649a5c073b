/*
 * Three notification kinds, named in lower case so that name() gives the lower-case word.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

public enum NotificationType {
    product,
    discount,
    text
}
