/*
 * Holds one flag telling whether coins need updating; the no-argument constructor leaves it false.
 */
package model.coins;

public class CoinsUpdateState {
    boolean needCoinsUpdate;

    public boolean isNeedCoinsUpdate() {
        return needCoinsUpdate;
    }

    public CoinsUpdateState() {
    }

    public CoinsUpdateState(boolean needCoinsUpdate) {
        this.needCoinsUpdate = needCoinsUpdate;
    }
}
