package com.rentania.mpuzzle.android.user.energy;

/**
 * Data for a rewarded video; it returns EnergyUtil.VIDEO_ENERGY and holds no serialized fields.
 */
public class VideoDataEnergy extends EnergyOperationData {
    @Override
    public int getEnergy() {
        return EnergyUtil.VIDEO_ENERGY;
    }
}
