/*
 * Posts the energy amount and an infinite-energy flag, along with the legacy device parameters.
 */
package com.rentania.mpuzzle.android.api.builder.legacy;

public class EnergyParamsBuilder extends LegacyParamsBuilder {
	private static final String ENERGY_KEY = "energy";
	private static final String ENERGY_INFINITY = "infinite";
	
	public EnergyParamsBuilder addEnergy(Integer energy)
	{
		addPostParam(ENERGY_KEY, energy);
		return this;
	}
	
	/**
	 * The flag is unboxed, so `inf` must not be null. True is sent as 1 and false as 0.
	 */
	public EnergyParamsBuilder addInfinity(Boolean inf)
	{
		addPostParam(ENERGY_INFINITY, inf ? 1 : 0);
		return this;
	}
	
	
}
