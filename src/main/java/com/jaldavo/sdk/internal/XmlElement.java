/*
 * Adds no behavior of its own: the constructor passes the parser to BaseXmlElement and lets its
 * parse and I/O exceptions propagate.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlElement extends BaseXmlElement {
    public XmlElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        super(parser);
    }
}
