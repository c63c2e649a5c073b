package com.rentania.utils.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.rentania.logging.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers that feed SAX events to a ContentHandler from an asset, a compiled XML resource
 * or a stream.
 */
public final class SAXLoader
{
	/**
	 * 50 * 1024 = 51200 bytes of read buffer.
	 */
	public static final int BUFFER_SIZE = 50 * 1024;

	/**
	 * Loads SAX resource and uses provided handler to retrieve SAX Events.
	 * 
	 * @param ctx
	 *            {@link Context}, usually an {@link Application}
	 * @param sax_path
	 *            Actually the {@link AssetManager} path instead of
	 *            {@link Context#getResources()}
	 * @param scr
	 *            SAX handler (doesn't even need to extend
	 *            {@link DefaultHandler}, only {@link ContentHandler}, to avoid
	 *            memory usage
	 */
	public static void loadFromAsset(final Context ctx, final String sax_path,
			final ContentHandler scr)
	{
		// I/O and parse errors are logged, not thrown, so the handler may already have received
		// partial events.
		try (InputStream in_st = ctx.getAssets().open(sax_path))
		{
			loadFromInputStream(in_st, scr);
		}
		catch (final IOException e)
		{
			Logger.w(e);
		}
		catch (final SAXException e)
		{
			Logger.w(e);
		}

	}

	/**
	 * Loads SAX from xml resource
	 * 
	 * @param ctx
	 *            {@link Context}, usually an {@link Application}
	 * @param resId
	 *            XML resource ID
	 * @param handler
	 *            SAX handler (doesn't even need to extend
	 *            {@link DefaultHandler}, only {@link ContentHandler}, to avoid
	 *            memory usage
	 */
	public static void loadFromXMLResource(final Context ctx, final int resId,
			final ContentHandler handler)
	{
		XmlResourceParser parser = null;
		try
		{
			// The compiled resource is read with a pull parser and translated into SAX calls, so
			// the same handlers serve both sources.
			parser = ctx.getResources().getXml(resId);
			handler.startDocument();
			// Only start tags, end tags and text are forwarded; other event types are passed over
			// by next().
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT)
			{
				if (parser.getEventType() == XmlPullParser.START_TAG)
				{
					// These attributes can be read by name only.
					Attributes attributes = new AttributesFast(parser);
					String name = parser.getName();
					// The uri is always null and the qName equals the local name, so handlers
					// should match on the name alone.
					handler.startElement(null, name, name, attributes);
				}
				else if (parser.getEventType() == XmlPullParser.END_TAG)
				{
					String name = parser.getName();
					handler.endElement(null, name, name);
				}
				else if (parser.getEventType() == XmlPullParser.TEXT)
				{
					String text = parser.getText();
					handler.characters(text.toCharArray(), 0, text.length());
				}

				parser.next();
			}
			// endDocument is only sent after a complete pass; any error skips it.
			handler.endDocument();
		}
		catch (final SAXException e)
		{
			Logger.w(e);
		}
		catch (final XmlPullParserException e)
		{
			Logger.w(e);
		}
		catch (final IOException e)
		{
			Logger.w(e);
		}
		finally
		{
			if (parser != null)
			{
				parser.close();
			}
		}
	}

	/**
	 * Loads SAX resource from {@link InputStream} and uses provided handler to
	 * retrieve SAX Events.
	 * 
	 * @param inputStream
	 *            {@link InputStream}
	 * @param scr
	 *            SAX handler (doesn't even need to extend
	 *            {@link DefaultHandler}, only {@link ContentHandler}, to avoid
	 *            memory usage
	 * @throws IOException
	 * @throws SAXException
	 */
	public static void loadFromInputStream(final InputStream inputStream,
			final ContentHandler scr) throws IOException, SAXException
	{
		// The caller keeps ownership of inputStream; it is not closed here.
		SAXParserFactory factory = null;
		SAXParser parser = null;

		try
		{
			factory = SAXParserFactory.newInstance();
			parser = factory.newSAXParser();
			final XMLReader xmlReader = parser.getXMLReader();
			// do not resolve external entities; ignored where the parser lacks these features
			try
			{
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (final SAXNotRecognizedException | SAXNotSupportedException e)
			{
				Logger.w(e);
			}
			xmlReader.setContentHandler(scr);
			xmlReader.parse(new InputSource(new BufferedInputStream(
					inputStream, BUFFER_SIZE)));
		}
		catch (final SAXException e)
		{
			// A SAXException is logged and rethrown wrapped so callers see it. A
			// ParserConfigurationException is only logged, and nothing is parsed.
			Logger.e(e);
			throw new SAXException(e);

		}
		catch (final ParserConfigurationException e)
		{
			Logger.w(e);
		}
	}

	private SAXLoader()
	{
		super();
	}

}
