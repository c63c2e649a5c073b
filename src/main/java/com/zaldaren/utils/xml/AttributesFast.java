/*
 * Stores attribute name-value pairs in a HashMap so that parser attributes can be passed to SAX
 * ContentHandler code. Only lookup by name works: both getValue overloads that take a name read
 * the map by local name and ignore the namespace. The index-based and type methods return -1 or
 * null.
 */
package com.zaldaren.utils.xml;

import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Very simple and fast implementation of Attributes, which can store only name:value of
 * XmlResourceParser, which enough for parsing xml files
 */
public class AttributesFast implements Attributes {
	private Map<String, String> mMap;

	public AttributesFast() {
		mMap = new HashMap<String, String>();
	}

	/**
	 * A repeated name overwrites the earlier value, so only the last value is kept.
	 */
	public void add(String name, String value) {
		mMap.put(name, value);
	}

	/**
	 * Copies every attribute of the parser's current element, reading indices 0 to count-1, at
	 * construction time.
	 */
	public AttributesFast(XmlResourceParser parser) {
		this();
		final int count = parser.getAttributeCount();
		for (int i = 0; i < count; i++)
			add(parser.getAttributeName(i), parser.getAttributeValue(i));
	}

	@Override
	public int getIndex(String qName) {
		return -1;
	}

	@Override
	public int getIndex(String uri, String localName) {
		return -1;
	}

	@Override
	public int getLength() {
		return -1;
	}

	@Override
	public String getLocalName(int index) {
		return null;
	}

	@Override
	public String getQName(int index) {
		return null;
	}

	@Override
	public String getType(int index) {
		return null;
	}

	@Override
	public String getType(String qName) {
		return null;
	}

	@Override
	public String getType(String uri, String localName) {
		return null;
	}

	@Override
	public String getURI(int index) {
		return null;
	}

	@Override
	public String getValue(int index) {
		return null;
	}

	@Override
	public String getValue(String qName) {
		return getValue(null, qName);
	}

	@Override
	public String getValue(String uri, String localName) {
		return mMap.get(localName);
	}
}
