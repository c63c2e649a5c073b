/*
 * Parses a TrackingEvents XML element in the constructor, adding a TrackingEntry for each Tracking
 * child and skipping all other child elements, and leaves the parser on the closing TrackingEvents
 * tag.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrackingEventsParser extends BaseXmlParser {
    private ArrayList<TrackingEntry> trackings;

    public TrackingEventsParser(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        trackings = new ArrayList<>();

        // Throws XmlPullParserException unless the parser sits on a TrackingEvents start tag.
        parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
        // Stops at the first END_TAG at this level, which is the closing TrackingEvents tag
        // because each child is consumed whole.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name != null && name.equals("Tracking")) {
                    parser.require(XmlPullParser.START_TAG, null, "Tracking");
                    trackings.add(new TrackingEntry(parser));
                    // TrackingEntry must leave the parser on the Tracking end tag, otherwise this
                    // check throws.
                    parser.require(XmlPullParser.END_TAG, null, "Tracking");
                } else {
                    skipTag(parser);
                }
            }
        }
    }

    public ArrayList<TrackingEntry> getTrackings() {
        return trackings;
    }
}
