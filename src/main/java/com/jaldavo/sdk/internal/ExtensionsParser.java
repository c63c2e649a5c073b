/*
 * Collects every Extension child of an Extensions element into a list while advancing the pull
 * parser. The constructor consumes the whole element up to its closing tag, and other child
 * elements are skipped whole.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExtensionsParser extends BaseXmlParser {
    private ArrayList<VastExtension> extensions;

    public ArrayList<VastExtension> getExtensions() {
        return extensions;
    }

    public ExtensionsParser(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        extensions = new ArrayList<>();
        // Event type 2 is START_TAG and 3 is END_TAG. The parser must already sit on the opening
        // Extensions tag, or require throws.
        xmlPullParser.require(2, (String) null, "Extensions");
        while (true) {
            // Every child is consumed up to its own end tag, so the first END_TAG seen at this
            // level closes Extensions.
            if (xmlPullParser.next() != 3) {
                if (xmlPullParser.getEventType() != 2) {
                    continue;
                } else {
                    String name = xmlPullParser.getName();
                    if (name == null || !name.equals("Extension")) {
                        skipTag(xmlPullParser);
                    } else {
                        xmlPullParser.require(2, (String) null, "Extension");
                        this.extensions.add(new VastExtension(xmlPullParser));
                        // VastExtension has to leave the parser on the matching closing tag, or
                        // require throws.
                        xmlPullParser.require(3, (String) null, "Extension");
                    }
                }
            } else {
                return;
            }
        }
    }
}
