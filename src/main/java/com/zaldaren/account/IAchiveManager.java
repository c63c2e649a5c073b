/*
 * Declares a single callback that takes an integer puzzle score.
 */
package com.zaldaren.account;

public interface IAchiveManager
{
    public abstract void addPuzzleScoresToManager(int p_scores);
}
