/*
 * Feeds XML into a SAX ContentHandler from a compiled Android XML resource, an asset file, or any
 * InputStream. For resources, the XmlResourceParser is walked by hand, and each start tag, end tag
 * and text event becomes the matching handler call, with attributes wrapped in AttributesFast.
 * Assets and streams go through a standard SAX parser, with external entities disabled when the
 * parser supports that.
 */
package com.zaldaren.utils.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zaldaren.logging.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

public final class SAXLoader {
	public static final int BUFFER_SIZE = 1024 * 50; // 50K buffer
	
	private SAXLoader() {
	}
	
	public static void loadFromXMLResource(Context context, int resId, ContentHandler handler) {
		XmlResourceParser parser = null;
		try {
			parser = context.getResources().getXml(resId);

			handler.startDocument();
			// The current event is handled before next is called, so the first event is not
			// skipped. Events other than tags and text are ignored.
			while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlResourceParser.START_TAG) {
					AttributesFast attr = new AttributesFast(parser);
					String name = parser.getName();
					// The namespace URI is passed as null, and the tag name serves as both the
					// local and the qualified name.
					handler.startElement(null, name, name, attr);
				} else if (parser.getEventType() == XmlResourceParser.END_TAG) {
					String name = parser.getName();
					handler.endElement(null, name, name);
				} else if (parser.getEventType() == XmlResourceParser.TEXT) {
					String value = parser.getText();
					handler.characters(value.toCharArray(), 0, value.length());
				}
				parser.next();
			}
			handler.endDocument();
		} catch (SAXException e) {
			Logger.w(e);
		} catch (XmlPullParserException e) {
			Logger.w(e);
		} catch (IOException e) {
			Logger.w(e);
		} finally {
			// The parser is closed even after a failure. Errors are only logged, so endDocument is
			// skipped when one occurs.
			if (parser != null) {
				parser.close();
			}
		}
	}
	
	public static void loadFromAsset(Context ctx, String name, ContentHandler handler) {
		// try-with-resources closes the asset stream whether or not parsing succeeds.
		try (InputStream inputStream = ctx.getAssets().open(name)) {
			loadFromInputStream(inputStream, handler);
		} catch (IOException ie) {
			Logger.w(ie);
		} catch (SAXException e) {
			Logger.w(e);
		}
	}
	
	public static void loadFromInputStream(InputStream in, ContentHandler handler)
			throws IOException, SAXException {
		try {
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			SAXParser saxParser = saxFactory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();
			// Do not resolve external entities; parsers without these features still work
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXNotRecognizedException | SAXNotSupportedException e) {
				Logger.w(e);
			}
			reader.setContentHandler(handler);
			// The 50K buffer cuts down the number of reads on the underlying stream.
			InputSource inputSource = new InputSource(new BufferedInputStream(in, BUFFER_SIZE));
			reader.parse(inputSource);
		} catch (SAXException e) {
			Logger.e(e);
			// Parse errors are logged and rethrown wrapped. A ParserConfigurationException is only
			// logged, and the handler then gets no events.
			throw new SAXException(e);
		} catch (ParserConfigurationException e) {
			Logger.w(e);
		}
	}
}
