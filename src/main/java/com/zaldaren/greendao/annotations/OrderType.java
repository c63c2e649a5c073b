/*
 * Sort direction, with NONE meaning no order. NONE is the default order in PrimaryKey.
 */
package com.zaldaren.greendao.annotations;

public enum OrderType {
    ASC,
    DESC,
    NONE
}
