/*
 * Subclass of XmlParserBase that passes the given XmlPullParser to its constructor and adds
 * nothing else.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlPullParserWrapper extends XmlParserBase {
	
      public XmlPullParserWrapper(XmlPullParser p) throws XmlPullParserException, IOException {
          super(p);
      }
      
  }
