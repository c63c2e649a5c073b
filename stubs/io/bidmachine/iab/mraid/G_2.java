// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the MRAID native-feature URL parser (obfuscated name): parses no calendar event.
package io.bidmachine.iab.mraid;

import android.net.Uri;

public class G_2 {
    public Object parseCalendarEvent(Uri uri) {
        return null;
    }
}
