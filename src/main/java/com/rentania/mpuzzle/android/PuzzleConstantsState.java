/*
 * Builds the dotted property keys for a puzzle's saved state: per-piece keys as
 * pieces.<id>.<property>, per-group keys as group.<id>.<property>, and fixed info keys such as
 * "info.version". Each named helper passes its property to genPropertyPieces or genPropertyGroup,
 * which fill the three-part template.
 */
package com.rentania.mpuzzle.android;

public final class PuzzleConstantsState {
	// Pieces
	public static final String PROPERTY_COUNT = "count";
	public static final String PROPERTY_GROUP = "group";
	public static final String PROPERTY_NUMBER = "number";
	public static final String PROPERTY_PIECES = "pieces";
	public static final String PROPERTY_ROTATION = "r";
	public static final String PROPERTY_X = "x";
	public static final String PROPERTY_Y = "y";
	public static final String PROPERTY_Z = "z";
	public static final String PROPERTY_TRAY = "tray";

	/**
	 * Three %s slots joined by dots. Ints passed to %s are printed with toString, so the digits do
	 * not depend on the locale.
	 */
	public static final String PROPERTY_TEMPLATE_ARG_3 = "%s.%s.%s";

	public static final String PROPERTY_CENTER_ROTATE_X = "center_rotate_x";
	public static final String PROPERTY_CENTER_ROTATE_Y = "center_rotate_y";

	public static final String PROPERTY_INFO = "info";
	public static final String PROPERTY_PREVIEW_SCALE = "preview_scale";

	public static final String PROPERTY_PREVIEW_TYPE_ID = "preview_type_id";
	public static final String PROPERTY_PREVIEW_SAVED = "preview_saved";
	public static final String PROPERTY_PREVIEW_POSITION_X = "preview_position_x";
	public static final String PROPERTY_PREVIEW_POSITION_Y = "preview_position_y";

	public static final String PROPERTY_FLIP = "flip";


	/**
	 * For piece 7 this yields "pieces.7.z".
	 */
	public static String genPropertyPiecesZ(int pieceId) {
		return genPropertyPieces(pieceId, PROPERTY_Z);
	}

	public static String genPropertyPiecesRotation(int pieceId) {
		return genPropertyPieces(pieceId, PROPERTY_ROTATION);
	}

	public static String genPropertyPiecesGroup(int pieceId) {
		return genPropertyPieces(pieceId, PROPERTY_GROUP);
	}

	public static String genPropertyPiecesNumber(int pieceId){
		return genPropertyPieces(pieceId, PROPERTY_NUMBER);
	}

	public static String genPropertyPieceTray(int pieceId){
		return genPropertyPieces(pieceId, PROPERTY_TRAY);
	}

	/**
	 * Any property string is accepted: genPropertyPieces(12, "x") gives "pieces.12.x", and a null
	 * property prints as "null".
	 */
	public static String genPropertyPieces(int pieceId, String property) {
		return String.format(PROPERTY_TEMPLATE_ARG_3, PROPERTY_PIECES,
				pieceId, property);
	}

	/**
	 * For group 3 this yields "group.3.x".
	 */
	public static String genPropertyGroupX(int groupId) {
		return genPropertyGroup(groupId, PROPERTY_X);
	}

	public static String genPropertyGroupY(int groupId) {
		return genPropertyGroup(groupId, PROPERTY_Y);
	}

	public static String genPropertyGroupCenterRotateX(int groupId) {
		return genPropertyGroup(groupId, PROPERTY_CENTER_ROTATE_X);
	}

	public static String genPropertyGroupCenterRotateY(int groupId) {
		return genPropertyGroup(groupId, PROPERTY_CENTER_ROTATE_Y);
	}

	public static String genPropertyGroupRotation(int groupId) {
		return genPropertyGroup(groupId, PROPERTY_ROTATION);
	}

	/**
	 * genPropertyGroup(3, "r") gives "group.3.r", the same key genPropertyGroupRotation(3)
	 * returns.
	 */
	public static String genPropertyGroup(int groupId, String property) {
		return String.format(PROPERTY_TEMPLATE_ARG_3, PROPERTY_GROUP,
				groupId, property);
	}

	/**
	 * Two-part template for the info keys below; PROPERTY_VERSION, for example, becomes
	 * "info.version".
	 */
	public static final String PROPERTY_TEMPLATE_ARG_2 = "%s.%s";

	// Info
	public static final String PROPERTY_VERSION = String.format(
			PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_2,
			PuzzleConstantsState.PROPERTY_INFO, "version");
	public static final String PROPERTY_USE_SECTORS = String.format(
			PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_2,
			PuzzleConstantsState.PROPERTY_INFO, "useSectors");
	public static final String PROPERTY_CURRENT_SECTOR = String.format(
			PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_2,
			PuzzleConstantsState.PROPERTY_INFO, "currentSector");
	public static final String PROPERTY_SECTOR_TYPE = String.format(
			PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_2,
			PuzzleConstantsState.PROPERTY_INFO,	"sectorType");
	/**
	 * In the three-part form this is "info.group.count", and the next key is "info.pieces.count".
	 */
	public static final String PROPERTY_INFO_GROUP_COUNT = String.format(
			PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_3,
			PuzzleConstantsState.PROPERTY_INFO, PuzzleConstantsState.PROPERTY_GROUP,
			PROPERTY_COUNT);
	public static final String PROPERTY_INFO_PIECES_COUNT = String.format(
			PuzzleConstantsState.PROPERTY_TEMPLATE_ARG_3,
			PuzzleConstantsState.PROPERTY_INFO, PuzzleConstantsState.PROPERTY_PIECES,
			PROPERTY_COUNT);

	/**
	 * Private, so the class is used only through its static members.
	 */
	private PuzzleConstantsState() {}
}
