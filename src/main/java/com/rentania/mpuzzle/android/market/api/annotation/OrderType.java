/*
 * Sort directions used by Order and PrimaryKey; Order defaults to ASC and PrimaryKey to NONE.
 */
package com.rentania.mpuzzle.android.market.api.annotation;

public enum OrderType
{
    ASC,
    DESC,
    NONE;
}
