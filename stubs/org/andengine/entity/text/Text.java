// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.text;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * A piece of text in a font. Its lines are the text's own line breaks, further broken at words or
 * letters when the options ask for wrapping; its size follows from the font's measurements.
 * Setting more characters than the maximum throws, as the buffer would be too small.
 */
public class Text extends RectangularShape {
    protected final Font mFont;
    protected final TextOptions mTextOptions;
    protected final int mCharactersMaximum;
    protected final VertexBufferObjectManager mVertexBufferObjectManager;
    protected CharSequence mText;
    protected final List<CharSequence> mLines = new ArrayList<CharSequence>();
    protected float mLineWidthMaximum;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, null);
        mFont = pFont;
        mTextOptions = pTextOptions != null ? pTextOptions : new TextOptions();
        mCharactersMaximum = pCharactersMaximum;
        mVertexBufferObjectManager = pVertexBufferObjectManager;
        setBlendingEnabled(true);
        setText(pText);
    }

    public Font getFont() {
        return mFont;
    }

    public TextOptions getTextOptions() {
        return mTextOptions;
    }

    public int getCharactersMaximum() {
        return mCharactersMaximum;
    }

    public CharSequence getText() {
        return mText;
    }

    public List<CharSequence> getLines() {
        return mLines;
    }

    public float getLineWidthMaximum() {
        return mLineWidthMaximum;
    }

    public HorizontalAlign getHorizontalAlign() {
        return mTextOptions.mHorizontalAlign;
    }

    public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
        mTextOptions.mHorizontalAlign = pHorizontalAlign;
    }

    public AutoWrap getAutoWrap() {
        return mTextOptions.mAutoWrap;
    }

    public void setAutoWrap(AutoWrap pAutoWrap) {
        mTextOptions.mAutoWrap = pAutoWrap;
        setText(mText);
    }

    public float getAutoWrapWidth() {
        return mTextOptions.mAutoWrapWidth;
    }

    public void setAutoWrapWidth(float pAutoWrapWidth) {
        mTextOptions.mAutoWrapWidth = pAutoWrapWidth;
        setText(mText);
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void setText(CharSequence pText) throws OutOfCharactersException {
        CharSequence text = pText == null ? "" : pText;
        int visibleCharacters = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '\n') {
                visibleCharacters++;
            }
        }
        if (visibleCharacters > mCharactersMaximum) {
            throw new OutOfCharactersException("Characters: maximum: '" + mCharactersMaximum + "' required: '" + visibleCharacters + "'.");
        }
        mText = text;
        mLines.clear();
        for (String paragraph : text.toString().split("\n", -1)) {
            wrap(paragraph);
        }
        float widest = 0;
        for (CharSequence line : mLines) {
            widest = Math.max(widest, measure(line));
        }
        mLineWidthMaximum = widest;
        float width = mTextOptions.mAutoWrap != AutoWrap.NONE && mTextOptions.mAutoWrapWidth > 0 ? mTextOptions.mAutoWrapWidth : widest;
        float lineHeight = mFont == null ? 0 : mFont.getLineHeight();
        int lines = mLines.size();
        float height = lines * lineHeight + Math.max(0, lines - 1) * mTextOptions.mLeading;
        mWidth = width;
        mHeight = height;
        onUpdateVertices();
    }

    private float measure(CharSequence pLine) {
        return mFont == null ? 0 : mFont.getTextWidth(pLine);
    }

    private void wrap(String pParagraph) {
        float limit = mTextOptions.mAutoWrapWidth;
        if (mTextOptions.mAutoWrap == AutoWrap.NONE || limit <= 0 || measure(pParagraph) <= limit) {
            mLines.add(pParagraph);
            return;
        }
        if (mTextOptions.mAutoWrap == AutoWrap.LETTERS) {
            StringBuilder line = new StringBuilder();
            for (char c : pParagraph.toCharArray()) {
                if (line.length() > 0 && measure(line.toString() + c) > limit) {
                    mLines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
            mLines.add(line.toString());
            return;
        }
        StringBuilder line = new StringBuilder();
        for (String word : pParagraph.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && measure(candidate) > limit) {
                mLines.add(line.toString());
                line.setLength(0);
                line.append(word);
            } else {
                line.setLength(0);
                line.append(candidate);
            }
        }
        mLines.add(line.toString());
    }

    public static class OutOfCharactersException extends RuntimeException {
        public OutOfCharactersException(String pMessage) {
            super(pMessage);
        }
    }
}
