/*
 * Adapts an XmlResourceParser's attributes to the SAX Attributes interface for name lookup only,
 * copying each name and value into a map when constructed.
 */
package com.rentania.utils.xml;

import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A thin wrapper to replace attributes in {@link org.xml.sax.Attributes} which
 * in turn only offers {@link #getValue(String)} and using {@link HashMap} to have even more faster access.
 */
public class AttributesFast implements Attributes {

    /**
     * Keyed by attribute name without namespace; adding a name twice keeps the last value.
     */
    private Map<String, String> mMap = new HashMap<String, String>();

    public AttributesFast() {
        super();
    }

    public AttributesFast(XmlResourceParser parser) {
        super();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            add(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
    }

    public void add(String name, String value) {
        mMap.put(name, value);
    }

    @Override
    public int getLength() {
        // Index-based queries report -1 or null, so attributes can only be looked up by name.
        return -1;
    }

    @Override
    public String getURI(int index) {
        return null;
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
    public String getValue(int index) {
        return null;
    }

    @Override
    public int getIndex(String uri, String localName) {
        return -1;
    }

    @Override
    public int getIndex(String qName) {
        return -1;
    }

    @Override
    public String getType(String uri, String localName) {
        return null;
    }

    @Override
    public String getType(String qName) {
        return null;
    }

    @Override
    public String getValue(String qName) {
        return getValue(null, qName);
    }

    @Override
    public String getValue(String uri, String localName) {
        // The uri is ignored, so same-named attributes from different namespaces share one entry;
        // a name never added returns null.
        return mMap.get(localName);
    }

}
