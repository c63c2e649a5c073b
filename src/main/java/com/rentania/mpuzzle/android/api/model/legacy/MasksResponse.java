package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of api/masks: the list under "masks", null when the key is absent.
 */
public class MasksResponse extends LegacyResponse {
	@SerializedName("masks")
	private ArrayList<Mask> mMasks;

	public ArrayList<Mask> getMasks() {
		return mMasks;
	}

	public static class Mask {
		@SerializedName("id")
		private Integer mId;

		@SerializedName("complexity")
		private String mComplexity;

		@SerializedName("path")
		private String mPath;

		@SerializedName("columns")
		private Integer mColumns;

		@SerializedName("rows")
		private Integer mRows;

		@SerializedName("updated_at")
		private Long mUpdatedAt;

		public Integer getId() { return mId; }
		public String getComplexity() { return mComplexity; }
		public String getPath() { return mPath; }
		public Integer getColumns() { return mColumns; }
		public Integer getRows() { return mRows; }
		public Long getUpdatedAt() { return mUpdatedAt; }
	}
}
