/*
 * Lets an object hand out the IAchieveManager it holds.
 */
package com.rentania.account;

public interface IAchieveManagerStorage {
	IAchieveManager getAchieveManager();
}
