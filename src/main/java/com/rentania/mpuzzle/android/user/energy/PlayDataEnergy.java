package com.rentania.mpuzzle.android.user.energy;

/**
 * Data for a puzzle play; it returns EnergyUtil.PLAY_ENERGY, read at call time.
 */
public class PlayDataEnergy extends EnergyOperationData {
    @Override
    public int getEnergy() {
        return EnergyUtil.PLAY_ENERGY;
    }
}
