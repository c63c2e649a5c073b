/*
 * Three result values, named for the outcomes of unlocking a pack.
 */
package com.rentania.mpuzzle.database;

public enum PackUnlockResult
{
	PACK_NOT_EXIST, SUBSCRIBE_PACK_WAS_UNLOCKED, SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL
}
