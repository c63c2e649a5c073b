/*
 * Measures text from per-character glyph metrics supplied by TextPaintMetrics and breaks it into
 * lines no wider than a limit. measureRangeWithOffsets is the single measuring routine:
 * measureText, measureRange and measureTextWithOffsets delegate to it, and the three wrap
 * strategies call measureRange on candidate ranges. wrapText picks a strategy from the
 * LineBreakMode. Each strategy appends subsequences of the input to the caller's list and returns
 * that same list, so lines build up if the list is reused. splitLines cuts only at newline
 * characters and measures nothing.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public class TextWrapper {
  /**
   * Sums glyph advances with kerning between neighbours: each glyph adds its spacing, except the
   * last, which adds top + width instead. Example: glyph A with spacing 10, then B with top 1 and
   * width 8, kerning -2: width becomes 10, then 10 - 2 + 9 = 17.
   */
  public static float measureRangeWithOffsets(TextPaintMetrics textPaint,
                                              CharSequence text,
                                              int startIndex, int endIndex,
                                              float[] offsets) {
    if (startIndex == endIndex) {
      return 0;
    }
    final int count = endIndex - startIndex;
    if (count == 1) {
      // A single glyph counts its width field alone, and offsets is not written.
      return textPaint.getGlyphMetrics(text.charAt(startIndex)).width;
    }
    float width = 0;
    int oi = 0;
    GlyphMetrics prevChar = null;
    for (int i = startIndex; i < endIndex; i++) {
      GlyphMetrics currChar = textPaint.getGlyphMetrics(text.charAt(i));
      if (prevChar != null) {
        // Kerning is looked up on the previous glyph, using the current glyph's code.
        width += prevChar.getKerning(currChar.code);
      }
      float glyphSpacing =
        (i == startIndex + count - 1) ? (currChar.top + currChar.width) : currChar.spacing;
      width += glyphSpacing;
      // offsets is indexed from 0 for the first glyph of the range, so it needs endIndex -
      // startIndex slots; in the example above it receives 10 and 17.
      if (offsets != null) {
        offsets[oi] = width;
      }
      oi++;
      prevChar = currChar;
    }
    return width;
  }

  /**
   * Returns spacing minus (top + width), the extra a glyph costs inside a range compared with
   * being its last glyph.
   */
  private static float getGlyphHeight(TextPaintMetrics textPaint, CharSequence cs, int chari) {
    GlyphMetrics metrics = textPaint.getGlyphMetrics(cs.charAt(chari));
    return -(metrics.top + metrics.width) + metrics.spacing;
  }

  /**
   * Greedy word wrapping: runs of spaces separate words, each line holds whole words, and a word
   * wider than the limit gets a line of its own instead of being split. allItemsDoesNotFit is true
   * while the current line holds no word. elemstart and elemend bound the line's words without
   * trailing spaces, and stroffset marks the end of its last word. Example: with limit 100 and
   * words measuring 60 and 50, the first leaves 40, the second does not fit, so each word gets its
   * own line.
   */
  private static <L extends List<CharSequence>> L wrapWords(
    TextPaintMetrics textPaint, CharSequence cs, L result, float maxTextWidth) {
    final int strend = cs.length();
    // Empty input adds nothing.
    if (strend == 0) return result;

    // Spaces between words are charged at the space glyph's spacing, once per space.
    final float spaceWidth = textPaint.getGlyphMetrics(' ').spacing;
    float textAvailableWidth = maxTextWidth;
    boolean allItemsDoesNotFit = true;

    int elemstart = -1;
    int elemend = -1;
    int stroffset = -1;

    for (int chari = 0; chari < strend;) {
      int wc = 0;
      while (chari < strend && cs.charAt(chari) == ' ') {
        chari++;
        wc++;
      }

      if (elemstart == -1) {
        elemstart = chari;
      }

      final int wordStart = chari;
      while (chari < strend && cs.charAt(chari) != ' ') {
        chari++;
      }

      if (wordStart == chari) {
        // Only spaces are left.
        if (allItemsDoesNotFit) {
          // With no word pending, trailing spaces produce no line; otherwise the pending words are
          // emitted without those spaces.
          return result;
        } else {
          result.add(cs.subSequence(elemstart, elemend));
          return result;
        }
      }

      final float wordWidth = measureRange(textPaint, cs, wordStart, chari);
      float elemWidth = wordWidth;
      // Gap spaces count only when the word joins a line that already has words; spaces before a
      // line's first word cost nothing.
      if (!allItemsDoesNotFit) {
        elemWidth += spaceWidth * wc;
      }

      if (elemWidth <= textAvailableWidth) {
        // This item fits into single line with previous items.
        if (allItemsDoesNotFit) {
          allItemsDoesNotFit = false;
        } else {
          // The previous word was measured with its last glyph at top + width; now that more text
          // follows, that glyph costs its full spacing, so the getGlyphHeight difference is taken
          // off as well.
          textAvailableWidth -= getGlyphHeight(textPaint, cs, stroffset - 1);
        }
        textAvailableWidth -= elemWidth;
        if (chari == strend) {
          result.add(cs.subSequence(elemstart, chari));
          return result;
        }

        elemend = chari;
        stroffset = elemend;

      } else {
        // This item doesn't fit into single line with previous items.
        // Need to wrap.
        if (allItemsDoesNotFit) {
          // First element doesn't fit into current line.

          if (elemWidth >= maxTextWidth) {
            // This item doesn't fit entirely into a line.
            result.add(cs.subSequence(elemstart, chari));
            // The overlong word has been emitted, so the next line starts with the full width.
            textAvailableWidth = maxTextWidth;

          } else {
            // This item fits into a line all by itself.
            textAvailableWidth = maxTextWidth - elemWidth;

            if (chari == strend) {
              result.add(cs.subSequence(elemstart, chari));
              return result;
            }
          }

          elemstart = -1;
          elemend = -1;
          stroffset = -1;
          allItemsDoesNotFit = true;

        } else {
          // Has at least one element.
          // Assume they are exists because allItemsDoesNotFit is false.
          result.add(cs.subSequence(elemstart, elemend));

          if (chari == strend) {
            result.add(cs.subSequence(wordStart, chari));
            return result;
          }

          // The word that did not fit starts the next line, and its leading spaces are not
          // counted.
          textAvailableWidth = maxTextWidth - wordWidth;
          elemstart = wordStart;
          elemend = chari;
          stroffset = elemend;
          allItemsDoesNotFit = false;
        }
      }
    }

    return result;
  }

  public static float measureText(TextPaintMetrics textPaint, CharSequence text) {
    return measureTextWithOffsets(textPaint, text, null);
  }

  public static float measureRange(TextPaintMetrics textPaint, CharSequence text, int offset, int limit) {
    return measureRangeWithOffsets(textPaint, text, offset, limit, null);
  }

  /**
   * Character-level wrapping that ignores word boundaries: leading spaces are skipped, then each
   * line grows one character at a time until measuring it exceeds the limit. The whole prefix is
   * re-measured at every step, so cost grows with the square of the line length. Example: if each
   * n-character prefix measures 10n and the limit is 25, the three-character prefix measures 30,
   * so the line keeps two characters.
   */
  private static <L extends List<CharSequence>> L wrapCjk(TextPaintMetrics textPaint, CharSequence cs, L result, float maxTextWidth) {
    final int strend = cs.length();
    int stringOffset = 0;

    // Skip spaces at the beginning
    for (int chari = 0; chari < strend; chari++, stringOffset++) {
      if (cs.charAt(chari) != ' ') break;
    }

    int lineOffset = stringOffset;
    while (stringOffset < strend) {
      // start new iteration
      int nextOffset = lineOffset;
      boolean addRemaining = false;

      while (true) {
        if (nextOffset >= strend) { // check if it is last char
          nextOffset = strend;
          stringOffset = strend;
          // Whatever remains since lineOffset becomes the last line, and nothing is added if that
          // remainder is empty.
          addRemaining = (lineOffset != nextOffset);
          break;
        }

        // check if only spaces are left till the end
        int spaceEnd = nextOffset;
        while (spaceEnd < strend && cs.charAt(spaceEnd) == ' ') {
          spaceEnd++;
        }

        // Trailing spaces are dropped: the pending text ends the output and the spaces get no
        // line.
        if (spaceEnd == strend) {
          stringOffset = strend;
          addRemaining = (lineOffset != nextOffset);
          break;
        }

        // shift to new char to check if it exceeds line width
        nextOffset++;
        float lineWidth = measureRange(textPaint, cs, lineOffset, nextOffset);
        if (lineWidth > maxTextWidth) {
          // shift back one char from new one, unless it is the only char of the line
          if (lineOffset < nextOffset - 1) {
            nextOffset--;
          }

          result.add(cs.subSequence(lineOffset, nextOffset));
          stringOffset = nextOffset;
          break;
        }
      }

      if (addRemaining) {
        result.add(cs.subSequence(lineOffset, nextOffset));
      }

      // Spaces after a break are not skipped, so a line may begin with one.
      lineOffset = nextOffset;
    }

    return result;
  }

  /**
   * Character wrapping that tracks the current line: wstart is its first non-space character, wend
   * is one past its latest non-space character, and end is the last end that still fit. Spaces
   * never move wend, so spaces inside a line are kept, but trailing ones are neither counted nor
   * emitted.
   */
  private static <L extends List<CharSequence>> L wrapLetters(TextPaintMetrics textPaint, CharSequence cs, L result, float maxTextWidth) {
    final int strend = cs.length();
    int wstart = -1;
    int wend = -1;
    int end = -1;

    for (int chari = 0; chari < strend; chari++) {
      final char curr = cs.charAt(chari);
      if (curr != ' ') {
        if (wstart != -1) {
          wend = chari + 1;
        } else {
          wstart = chari;
          wend = chari + 1;
          end = wend;
        }
      }

      if (wstart != -1) {
        // The line is re-measured after every character, spaces included; for a space wend is
        // unchanged, so the width repeats.
        float wordWidth = measureRange(textPaint, cs, wstart, wend);
        // At the last character, a line that fits is emitted whole; otherwise the part that fit
        // comes first and the final character follows on its own line.
        if (chari == strend - 1) {
          if (wordWidth <= maxTextWidth) {
            result.add(cs.subSequence(wstart, wend));
          } else {
            result.add(cs.subSequence(wstart, end));
            if (wstart != chari) {
              result.add(cs.subSequence(chari, wend));
            }
          }
        } else if (wordWidth <= maxTextWidth) {
          end = wend;
        } else {
          // Emits the part that fit and sets chari to end - 1, so after the loop's increment
          // scanning restarts at end with a fresh line whose leading spaces are skipped while
          // wstart is -1. A single character wider than the limit is still emitted alone, since
          // end already covered it.
          result.add(cs.subSequence(wstart, end));
          chari = end - 1;
          wstart = -1;
          wend = -1;
        }
      }
    }

    return result;
  }

  /**
   * Chooses the strategy by mode: a mode with no case throws IllegalArgumentException, and a null
   * mode makes the switch throw NullPointerException.
   */
  public static <L extends List<CharSequence>> L wrapText(TextPaintMetrics textPaint, CharSequence cs, L result, LineBreakMode lineBreakMode, float maxTextWidth) {
    switch (lineBreakMode) {
      case WORDS:
        return wrapWords(textPaint, cs, result, maxTextWidth);
      case LETTERS:
        return wrapLetters(textPaint, cs, result, maxTextWidth);
      case CJK:
        return wrapCjk(textPaint, cs, result, maxTextWidth);
      default:
        throw new IllegalArgumentException("Unexpected " + LineBreakMode.class.getSimpleName() + ": '" + lineBreakMode + "'.");
    }
  }

  /**
   * Splits only on '\n', through LineSplitter, into the given list; no widths are involved.
   */
  public static <L extends List<CharSequence>> L splitLines(CharSequence cs, L result) {
    return LineSplitter.split(cs, '\n', result);
  }

  /**
   * Measures the whole text; offsets needs text.length() slots whenever more than one character is
   * measured.
   */
  public static float measureTextWithOffsets(TextPaintMetrics textPaint,
                                             CharSequence text,
                                             float[] offsets) {
    return measureRangeWithOffsets(textPaint, text, 0, text.length(), offsets);
  }
}
