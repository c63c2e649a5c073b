package com.rentania.mpuzzle.android.user.energy;

/**
 * Data for a timer refill; it returns EnergyUtil.TIME_ENERGY and holds no serialized fields.
 */
public class TimeDataEnergy extends EnergyOperationData{
    @Override
    public int getEnergy() {
        return EnergyUtil.TIME_ENERGY;
    }
}
