/*
 * Builds each operation kind by pairing its enum value with its matching data class. The
 * deserializer rebuilds the same pairing from the stored type, so the two must change together.
 */
package com.rentania.mpuzzle.android.user.energy;

public class EnergyOperationFactory {
    public static EnergyOperation video (){
        EnergyOperationData data = new VideoDataEnergy();
        return new EnergyOperation(EnergyOperationType.VIDEO, data);
    }
    public static EnergyOperation timer(){
        EnergyOperationData data  = new TimeDataEnergy();
        return new EnergyOperation(EnergyOperationType.TIME, data);
    }
    public static EnergyOperation playPuzzle(){
        EnergyOperationData data  = new PlayDataEnergy();
        return new EnergyOperation(EnergyOperationType.PLAY, data);
    }
}
