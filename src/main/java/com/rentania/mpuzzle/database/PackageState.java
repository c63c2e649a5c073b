/*
 * Lists the three outcomes of a package subscription unlock check.
 */
package com.rentania.mpuzzle.database;

public enum PackageState
{
	PACK_NOT_EXIST,
	SUBSCRIBE_PACK_WAS_UNLOCKED,
	SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL
}
