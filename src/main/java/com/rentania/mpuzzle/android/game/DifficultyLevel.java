/*
 * Puzzle difficulty levels, each with a position from -1 to 4 and a star count from 0 to 5. Grid
 * size and piece count come from per-level switches, and columns times rows equal the pieces at
 * every level, e.g. MASTER 20×14=280. getDifficulty folds level and rotation into one int.
 */
package com.rentania.mpuzzle.android.game;

public enum DifficultyLevel {
    KID(-1, 0),
    BEGINNER(0, 1),
    ADVANCED(1, 2),
    PROFESSIONAL(2, 3),
    MASTER(3, 4),
    GRANDMASTER(4, 5);

    private final int mPosition;

    /**
     * getDifficulty yields only -2 through 9, so these values never come from it.
     */
    public static final int DIFF_LEVEL_24 = 10;
    public static final int DIFF_LEVEL_24_ROTATION = 11;
    private final int mCountStar;

    /**
     * Linear scan; any count outside 0 to 5 throws IllegalArgumentException.
     */
    public static DifficultyLevel fromCountStar( int countStar ) {
        for (DifficultyLevel item: DifficultyLevel.values() ) {
            if (countStar == item.getCountStar())
                return item;
        }
        throw new IllegalArgumentException("Unknown parameter <countStar>: "+countStar);
    }

    DifficultyLevel(int position, int countStar) {
        mPosition = position;
        mCountStar = countStar;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getCountStar() {
        return mCountStar;
    }

    /**
     * Position doubled plus one for rotation: ADVANCED gives 2 without rotation and 3 with it, KID
     * gives -2 or -1, and GRANDMASTER tops out at 9.
     */
    public int getDifficulty(boolean rotation){
        return getPosition() * 2 + (rotation ? 1 : 0);
    }

    public int getPieces() {
        switch (this){
            case KID:
                return 12;
            case BEGINNER:
                return 35;
            case ADVANCED:
                return 70;
            case PROFESSIONAL:
                return 140;
            case MASTER:
                return 280;
            case GRANDMASTER:
                return 630;
            default:
                return 0;
        }
    }

    /**
     * Returns a new {columns, rows} array on each call, so getWidth and getHeight each allocate
     * one.
     */
    public int[] getSize() {
        switch (this){
            case KID:
                return new int[]{4, 3};
            case BEGINNER:
                return new int[]{7, 5};
            case ADVANCED:
                return new int[]{10, 7};
            case PROFESSIONAL:
                return new int[]{14, 10};
            case MASTER:
                return new int[]{20, 14};
            case GRANDMASTER:
                return new int[]{30, 21};
            default:
                return null;
        }
    }

    public int getWidth(){
        return getSize()[0];
    }

    public int getHeight(){
        return getSize()[1];
    }

}
