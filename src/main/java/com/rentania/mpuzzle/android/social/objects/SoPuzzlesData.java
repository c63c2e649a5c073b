/*
 * Gson mapping of a page of puzzles, read through getPuzzles.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoPuzzlesData
{
    /**
     * The list is filled from whichever of these three JSON keys the response uses, so differently
     * named lists all land here.
     */
    @SerializedName(value = "puzzless", alternate = {"my_puzzles", "world_line_puzzles"})
	private List<SoPuzzle>  mPuzzles;

    @SerializedName("full_length")
    private Integer         mFullLength;

	public List<SoPuzzle> getPuzzles()
    {
        return mPuzzles;
    }
}
