/*
 * Base for operation data; subclasses return the signed energy change they represent.
 */
package com.rentania.mpuzzle.android.user.energy;

public abstract class EnergyOperationData {
    public abstract int getEnergy();
}
