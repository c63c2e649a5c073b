package app.resources8;

/**
 * Raw resource ids (sounds). The fields are not final: each is read at run time from R.
 */
public final class SoundIds {
    public static int next_puzzle_card_fly = com.rentania.mpuzzle.gp.R.raw.next_puzzle_card_fly;

    public static int next_puzzle_wood_card_fly_0 = com.rentania.mpuzzle.gp.R.raw.next_puzzle_wood_card_fly_0;

    public static int next_puzzle_wood_card_fly_1 = com.rentania.mpuzzle.gp.R.raw.next_puzzle_wood_card_fly_1;

    public static int next_puzzle_wood_card_fly_2 = com.rentania.mpuzzle.gp.R.raw.next_puzzle_wood_card_fly_2;
}
