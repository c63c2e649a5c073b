// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a countdown shown as text.
package io.bidmachine.iab.vast.view;

import android.content.Context;
import android.widget.TextView;

public class TextCountdownView extends TextView {
    public TextCountdownView(Context context) {
        super(context);
    }

    public void setRemaining(int seconds) {
        setText(String.valueOf(seconds));
    }
}
