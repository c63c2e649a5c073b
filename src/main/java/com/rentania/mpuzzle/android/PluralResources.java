/*
 * Holds named int values as mutable public static fields and is read the same way as
 * IntegerResources. Its range, 2131886080 to 2131886101, lies above ViewIdResources and below
 * StyleAndStringResources.
 */
package com.rentania.mpuzzle.android;

public final class PluralResources {
    public static int coins_count = 2131886080;
    public static int days = 2131886081;
    public static int events = 2131886082;
    public static int hours = 2131886085;
    /**
     * Gaps in the sequence are real: hours is 2131886085 and pack_count is 2131886087, so no field
     * here holds 2131886086.
     */
    public static int pack_count = 2131886087;
    public static int packs = 2131886088;
    public static int packs_in_one_purchase = 2131886089;
    public static int pieces = 2131886090;
    public static int puzzle_free = 2131886091;
    public static int puzzle_of_classic_pattern = 2131886092;
    public static int puzzle_of_difficulty = 2131886093;
    public static int puzzle_of_difficulty_with_rotation = 2131886094;
    public static int puzzle_of_floral_pattern = 2131886095;
    public static int puzzle_of_radial_pattern = 2131886096;
    public static int puzzle_with_rotation = 2131886097;
    public static int puzzles = 2131886098;
    public static int puzzles_count = 2131886099;
    public static int rings = 2131886100;
    public static int stars_count = 2131886101;
}
