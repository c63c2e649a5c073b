/*
 * Declares one callback that receives a puzzle count to add to a manager's scores.
 */
package com.rentania.account;

public interface IAchiveManager {
	void addPuzzleScoresToManager(int puzzles);
}
