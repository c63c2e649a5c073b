/*
 * Holds string constants: element and attribute names read from the pieces atlas XML, and a file
 * name pattern for piece masks.
 */
package com.rentania.mpuzzle.android.game.utils;

public final class Const {

    private Const() {
    }

    /**
     * Names of the atlas, page and page file elements and attributes.
     */
    public static final String XML_PIECES_ATLAS = "atlas";
    public static final String XML_PIECES_PAGE = "page";
    public static final String XML_PIECES_PAGE_FILE = "file";

    /**
     * Per-item element and its attributes for size, source position and destination position.
     */
    public static final String XML_PIECES_ITEM = "item";
    public static final String XML_PIECES_ITEM_NUMBER = "Number";
    public static final String XML_PIECES_ITEM_WIDTH = "width";
    public static final String XML_PIECES_ITEM_HEGIHT = "height";
    public static final String XML_PIECES_ITEM_SRC_X = "srcx";
    public static final String XML_PIECES_ITEM_SRC_Y = "srcy";
    public static final String XML_PIECES_ITEM_DST_X = "dstx";
    public static final String XML_PIECES_ITEM_DST_Y = "dsty";
    /**
     * Pattern for String.format taking four string values in order.
     */
    public static final String NAME_PIECES_MASK = "pieces_%sx%s%s.%s";
}
