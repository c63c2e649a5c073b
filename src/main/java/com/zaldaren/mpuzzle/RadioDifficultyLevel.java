/*
 * Maps each difficulty level to a star count from 1 to 4, and maps a star count back to its level.
 */
package com.zaldaren.mpuzzle;

public enum RadioDifficultyLevel { 
	BEGINNER(1), ADVANCED(2), PROFESSIONAL(3), MASTER(4);

	private final int mCountStar;

	private RadioDifficultyLevel(int countStar) {
		this.mCountStar = countStar;
	}	
	
	/**
	 * Scans the four levels in turn; any count outside 1 to 4, including 0, throws
	 * IllegalArgumentException.
	 */
	public static RadioDifficultyLevel fromCountStar(int countStar){
		for (RadioDifficultyLevel level : values()) {
			if(countStar == level.getCountStar()){
				return level;
			}
		}
		throw new IllegalArgumentException("Unknown parameter <countStar>: " + countStar);
	}
	
	public int getCountStar() {
		return mCountStar;
	}
}
