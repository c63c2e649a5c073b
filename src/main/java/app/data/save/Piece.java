/*
 * Mutable record of one puzzle piece's saved state: its group, number, index, integer rotation and
 * tray. JsonSaveStorage writes these under the keys "gId", "n", "i", "r" and "t" and rebuilds each
 * piece through the constructor.
 */
package app.data.save;

public class Piece {
    private int group;
    private int index;
    private int number;
    private int rotation;
    private int tray;

    public int getGroup() {
        return this.group;
    }

    public int getIndex() {
        return this.index;
    }

    public int getNumber() {
        return this.number;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getTray() {
        return this.tray;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setTray(int tray) {
        this.tray = tray;
    }

    /**
     * The parameters run group, number, index, rotation, tray, which is not the field order.
     * Swapping number and index still compiles because all of them are int.
     */
    public Piece(int group, int number, int index, int rotation, int tray) {
        this.group = group;
        this.number = number;
        this.index = index;
        this.rotation = rotation;
        this.tray = tray;
    }
}
