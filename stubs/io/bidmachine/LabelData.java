// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the data of a native ad's label.
package io.bidmachine;

import android.graphics.Bitmap;

public class LabelData {
    private final int width;
    private final int height;
    private final Bitmap image;
    private final PositionData position;

    public LabelData(int width, int height, Bitmap image, PositionData position) {
        this.width = width;
        this.height = height;
        this.image = image;
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getImage() {
        return image;
    }

    public PositionData getPosition() {
        return position;
    }
}
