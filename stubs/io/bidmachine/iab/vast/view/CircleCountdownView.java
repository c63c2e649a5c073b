// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a countdown shown as a circle (draws nothing).
package io.bidmachine.iab.vast.view;

import android.content.Context;
import android.view.View;

public class CircleCountdownView extends View {
    private float percentage;
    private int remaining;

    public CircleCountdownView(Context context) {
        super(context);
    }

    public void changePercentage(float percentage, int remaining) {
        this.percentage = percentage;
        this.remaining = remaining;
    }
}
