// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a countdown shown as a bar (draws nothing).
package io.bidmachine.iab.vast.view;

import android.content.Context;
import android.view.View;

public class LinearCountdownView extends View {
    private float percentage;

    public LinearCountdownView(Context context) {
        super(context);
    }

    public void changePercentage(float percentage) {
        this.percentage = percentage;
    }
}
