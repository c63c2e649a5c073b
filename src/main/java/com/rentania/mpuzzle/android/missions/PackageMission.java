/*
 * A daily solve-puzzle mission with a target of 2 and a fixed order of 1, which can hold an
 * optional product code and the id of an assigned package.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.Nullable;

public class PackageMission extends Mission {
	@Nullable
	private String productCode;

	/**
	 * The id starts at 0, and only positive ids count as assigned.
	 */
	private long packageId;

	public PackageMission(@Nullable String productCode) {
		super(new MissionAction(ActionType.SOLVE_PUZZLE), MissionType.DAILY, 2);
		this.productCode = productCode;
	}

	@Override
	public int getOrder() {
		return 1;
	}

	public long getPackageId() {
		return packageId;
	}

	@Nullable
	public String getProductCode() {
		return productCode;
	}

	public boolean isPackageAssigned() {
		return packageId > 0;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public void setProductCode(@Nullable String productCode) {
		this.productCode = productCode;
	}
}
