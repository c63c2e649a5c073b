/*
 * Nine constants naming element kinds; each constant's ordinal follows its place in this order.
 */
package com.jaldavo.sdk.internal;

public enum ElementKind {

    SCREAN,


    GROUP,


    DEFAULT,


    SPRITE,


    BUTTON,


    TEXT,


    REPEATED_SPRITE_Y,


    RECTANGLE,



    BORDER
}
