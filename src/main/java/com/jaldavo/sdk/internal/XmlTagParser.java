/*
 * XmlNodeParser subclass that adds nothing and passes the pull parser to its superclass
 * constructor.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlTagParser extends XmlNodeParser {

    public XmlTagParser(XmlPullParser parser) throws XmlPullParserException, IOException {
        super(parser);
    }
}
