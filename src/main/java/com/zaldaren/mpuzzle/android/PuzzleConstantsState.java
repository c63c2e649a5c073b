/*
 * Builds the dotted property keys under which puzzle state is stored. Some keys are fixed, such as
 * "count" and "info.version"; others belong to one group or piece and take the form
 * prefix.id.field. Each per-id generator goes through genPropertyGroup or genPropertyPieces, which
 * fill the three parts into the "%s.%s.%s" template.
 */
package com.zaldaren.mpuzzle.android;

public final class PuzzleConstantsState {
    public static final String PROPERTY_TEMPLATE_ARG_2 = "%s.%s";
    public static final String PROPERTY_TEMPLATE_ARG_3 = "%s.%s.%s";

    public static final String PROPERTY_COUNT = "count";
    public static final String PROPERTY_INFO = "info";
    /**
     * Formatted once at class load and evaluates to "info.version".
     */
    public static final String PROPERTY_VERSION = String.format(PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_2, "info", "version");

    public static final String PROPERTY_GROUP = "group";
    public static final String PROPERTY_NUMBER = "number";
    public static final String PROPERTY_CENTER_ROTATE_X = "center_rotate_x";
    public static final String PROPERTY_CENTER_ROTATE_Y = "center_rotate_y";
    /**
     * Rotation is stored under the short key "r", so group and piece rotation keys end in ".r".
     */
    public static final String PROPERTY_ROTATION = "r";
    public static final String PROPERTY_X = "x";
    public static final String PROPERTY_Y = "y";
    public static final String PROPERTY_Z = "z";
    public static final String PROPERTY_PIECES = "pieces";

    /**
     * These evaluate to "info.pieces.count" and "info.group.count".
     */
    public static final String PROPERTY_INFO_PIECES_COUNT = String.format(PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_3, "info", "pieces", "count");
    public static final String PROPERTY_INFO_GROUP_COUNT = String.format(PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_3, "info", "group", "count");

    /**
     * Private constructor, because the class offers only static members.
     */
    private PuzzleConstantsState(){

    }


    /**
     * For example, genPropertyGroup(3, "x") gives "group.3.x"; a negative id keeps its sign, as in
     * "group.-1.x".
     */
    public static String genPropertyGroup(int id, String value) {
        return String.format(PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_3, PuzzleConstantsState.PROPERTY_GROUP, id, value);
    }

    public static String genPropertyGroupCenterRotateX(int id) {
        return genPropertyGroup(id, PROPERTY_CENTER_ROTATE_X);
    }

    public static String genPropertyGroupCenterRotateY(int id) {
        return genPropertyGroup(id, PROPERTY_CENTER_ROTATE_Y);
    }

    public static String genPropertyGroupRotation(int id) {
        return genPropertyGroup(id, PROPERTY_ROTATION);
    }

    public static String genPropertyGroupX(int id) {
        return genPropertyGroup(id, PROPERTY_X);
    }

    public static String genPropertyGroupY(int id) {
        return genPropertyGroup(id, PROPERTY_Y);
    }

    /**
     * Uses the same layout under "pieces": genPropertyPiecesZ(5) gives "pieces.5.z" and
     * genPropertyPiecesRotation(5) gives "pieces.5.r".
     */
    public static String genPropertyPieces(int id, String value){
        return String.format(PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_3, PuzzleConstantsState.PROPERTY_PIECES, Integer.valueOf(id), value);
    }
    public static String genPropertyPiecesGroup(int i){
        return genPropertyPieces(i, PROPERTY_GROUP);
    }

    public static String genPropertyPiecesZ(int i){
        return genPropertyPieces(i, PROPERTY_Z);
    }

    public static String genPropertyPiecesRotation(int i){
        return genPropertyPieces(i, PROPERTY_ROTATION);
    }

    public static String genPropertyPiecesNumber(int i){
        return genPropertyPieces(i, PROPERTY_NUMBER);
    }
}
