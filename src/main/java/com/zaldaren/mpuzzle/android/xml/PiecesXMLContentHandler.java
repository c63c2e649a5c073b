/*
 * SAX handler that builds a PiecesXMLAtlas from atlas, page and item elements. An atlas element
 * creates a fresh atlas, and each page element appends a new page named by its file attribute.
 * Each item element appends a piece to the most recent page, so pages must follow an atlas element
 * and items must follow a page. End events are ignored, and getPiecesAtlas returns the result, or
 * null if no atlas element was seen.
 */
package com.zaldaren.mpuzzle.android.xml;

import com.zaldaren.mpuzzle.android.data.puzzle.ScaledPiecesInfo;

import org.andengine.e.k;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PiecesXMLContentHandler extends DefaultHandler {

	/**
	 * Copies the Number, srcx, srcy, dstx, dsty, width and height attributes into a new piece: its
	 * number, source point, destination point and size.
	 */
	private static ScaledPiecesInfo createItem(Attributes attributes) {
		final ScaledPiecesInfo item = new ScaledPiecesInfo();
		
		final int number = k.a(attributes, "Number", 0);
		final float srcx = k.a(attributes, "srcx", 0.0f);
		final float srcy = k.a(attributes, "srcy", 0.0f);
		final float dstx = k.a(attributes, "dstx", 0.0f);
		final float dsty = k.a(attributes, "dsty", 0.0f);
		final float width = k.a(attributes, "width", 0.0f);
		final float height = k.a(attributes, "height", 0.0f);
		
		item.setNumber(number);
		item.setSrc(srcx, srcy);
		item.setDst(dstx, dsty);
		item.setWidth(width);
		item.setHeight(height);
		return item;
	}
	/**
	 * Atlas being built; a second atlas element replaces it.
	 */
	private PiecesXMLAtlas mPiecesXMLAtlas;

	/**
	 * Page that receives the item elements that follow it.
	 */
	private PiecesXMLPage mPiecesXMLPage;


	@Override
	public void endDocument() {
	}

	@Override
	public void endElement(final String uri, final String localName, final String name) {
	}

	public PiecesXMLAtlas getPiecesAtlas() {
		return mPiecesXMLAtlas;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(final String uri, final String localName, final String name, final Attributes attributes) {
		// Prefers the qualified name and falls back to the local name when it is null or blank, so
		// tags match whether or not the parser is namespace-aware. Unknown tags match no branch
		// and are skipped.
		final String element = (null == name || name.trim().length() < 1) ? localName : name;
		final String szImageFileName;
		final PiecesParserXMLElements e = PiecesParserXMLElements.findByName(element);
		
		if (e == PiecesParserXMLElements.ATLAS) {
			mPiecesXMLAtlas = new PiecesXMLAtlas();
		} else if (e == PiecesParserXMLElements.PAGE) {
			szImageFileName = attributes.getValue("file");
			mPiecesXMLPage = new PiecesXMLPage(szImageFileName);
			mPiecesXMLAtlas.add(mPiecesXMLPage);
		} else if (e == PiecesParserXMLElements.ITEM) {
			final ScaledPiecesInfo item = createItem(attributes);
			mPiecesXMLPage.add(item);
		}
	}
}
