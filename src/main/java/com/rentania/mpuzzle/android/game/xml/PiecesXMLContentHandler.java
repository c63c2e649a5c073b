/*
 * SAX handler that builds a PiecesXMLAtlas from atlas, page and item elements. An atlas element
 * starts a new atlas, a page element appends a new page to it, and an item element appends a
 * ScaledPiecesInfo to the current page. Elements must nest in that order. A page before any atlas,
 * or an item before any page, dereferences a null field and throws NullPointerException. Unknown
 * elements are ignored, and the end callbacks do nothing, so the current page stays open until the
 * next page element.
 */
package com.rentania.mpuzzle.android.game.xml;

import com.rentania.mpuzzle.android.game.data.puzzle.ScaledPiecesInfo;

import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PiecesXMLContentHandler extends DefaultHandler
{
	// ===========================================================
	// Fields
	// ===========================================================
	private PiecesXMLAtlas mPiecesXMLAtlas;
	private PiecesXMLPage mPiecesXMLPage;

	// ===========================================================
	// getter()-setter()
	// ===========================================================

	public PiecesXMLAtlas getPiecesAtlas() {
		// Null until an atlas element has been read.
		return mPiecesXMLAtlas;
	}

	// ===========================================================
	// SAX()
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException
	{
		// Uses the qualified name unless it is null or blank, and then falls back to the local
		// name.
		final PiecesParserXMLElements rootElement = PiecesParserXMLElements.findByName((pQualifiedName == null || pQualifiedName.trim().length() < 1) ? pLocalName : pQualifiedName);

		if (rootElement == PiecesParserXMLElements.ATLAS) {
			// A second atlas element replaces the first, and any pages read before it are no
			// longer reachable from getPiecesAtlas.
			mPiecesXMLAtlas = new PiecesXMLAtlas();
		} else if (rootElement == PiecesParserXMLElements.PAGE) {
			// Attributes.getValue returns null when "file" is absent, so the page's file name
			// becomes null.
			mPiecesXMLPage = new PiecesXMLPage(pAttributes.getValue("file"));
			mPiecesXMLAtlas.add(mPiecesXMLPage);
		} else if (rootElement == PiecesParserXMLElements.ITEM) {
			ScaledPiecesInfo item = createItem(pAttributes);
			mPiecesXMLPage.add(item);
		}
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
	}
	// ===========================================================
	// METHOD
	// ===========================================================

	private static ScaledPiecesInfo createItem(final Attributes pAttributes) {
		// The attribute names are case-sensitive and "Number" is capitalised, unlike the others.
		// Each missing attribute falls back to 0.
		final ScaledPiecesInfo norsaTia = new ScaledPiecesInfo();
		final int number = SAXUtils.getIntAttribute(pAttributes, "Number", 0);
		final float srcX = SAXUtils.getFloatAttribute(pAttributes, "srcx", 0);
		final float srcY = SAXUtils.getFloatAttribute(pAttributes, "srcy", 0);
		final float dstX = SAXUtils.getFloatAttribute(pAttributes, "dstx", 0);
		final float dstY = SAXUtils.getFloatAttribute(pAttributes, "dsty", 0);
		final float width = SAXUtils.getFloatAttribute(pAttributes, "width", 0);
		final float height = SAXUtils.getFloatAttribute(pAttributes, "height", 0);

		norsaTia.setNumber(number);
		norsaTia.setSrc(srcX, srcY);
		norsaTia.setDst(dstX, dstY);
		norsaTia.setWidth(width);
		norsaTia.setHeight(height);

		return norsaTia;
	}
}
