/*
 * Gson mapping of a puzzle request, with every field kept as a string; the Java names differ from
 * the JSON keys, e.g. puzzle_preview fills preview.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoAskArgs {

	@SerializedName("puzzle_preview")
	public String preview;
	@SerializedName("puzzle_id")
	public String puzzleId;
	@SerializedName("time")
	public String time;
	@SerializedName("type")
	public String type;
	@SerializedName("puzzle_path")
	public String puzzlePathIos;
	@SerializedName("user_id")
	public String userId;

}
