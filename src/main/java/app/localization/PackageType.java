/*
 * Kinds of puzzle package, set at creation and tested by type checks.
 */
package app.localization;

public enum PackageType
{
		INTERNAL,
		USER,
		EXTERNAL,
		COMMUNITY,
		SINGLE_PUZZLES,
		PRODUCT_PICTURES,
		SECRET_PUZZLES,
		LEVELS_MAP,
		TUTORIAL;
}
