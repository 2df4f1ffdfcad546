/*
 * Splits a string into runs, each a GlyphLine paired with the PdfFont that shapes it; for each
 * code point the font is the first one in the selector's order that has its glyph. b walks the
 * text once, and each run starts at the next unconsumed index. A run's font comes from its first
 * non-whitespace char. The run ends where the subclass hook c allows a font change, where a
 * combining mark needs another font, or where the Unicode script changes. When a run selects no
 * glyphs, the selector's first font takes the leading whitespace and then glyphs one at a time.
 */
package com.itextpdf.layout.font.selectorstrategy;

import com.itextpdf.commons.datastructures.Tuple2;
import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.io.util.TextUtil;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.font.FontInfo;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.font.FontSelector;
import com.itextpdf.layout.font.FontSet;
import com.itextpdf.layout.renderer.TextPreprocessingUtil;

import java.util.ArrayList;

public abstract class AbstractFontSelectorStrategy implements IFontSelectorStrategy {

    public final FontProvider a;
    public final FontSet b;
    public final FontSelector c;

    public AbstractFontSelectorStrategy(FontProvider fontProvider, FontSelector fontSelector, FontSet fontSet) {
        this.a = fontProvider;
        this.b = fontSet;
        this.c = fontSelector;
    }

    /**
     * Returns Tuple2 pairs of GlyphLine and PdfFont in text order; an empty string yields an empty
     * list.
     */
    public final ArrayList b(String text) {
        // Index of a combining mark whose font must start the next run, or -1. It is kept across
        // runs so that the retry after a split can pick that mark's font.
        int nextCharPosition = -1;
        int startIndexOfNewGlyphLine = 0;

        ArrayList glyphLines = new ArrayList<>();

        while (startIndexOfNewGlyphLine < text.length()) {
            // Skip over any whitespace characters at the start of this glyph line
            int positionOfNextNonWhiteSpace = startIndexOfNewGlyphLine;
            while (positionOfNextNonWhiteSpace < text.length() && TextUtil.isWhitespaceOrNonPrintable(text.charAt(positionOfNextNonWhiteSpace))) {
                positionOfNextNonWhiteSpace++;
            }

            Character.UnicodeScript prevScript = null;

            PdfFont font = null;
            if (positionOfNextNonWhiteSpace < text.length()) {
                int currentCharPosition = positionOfNextNonWhiteSpace;
                if (nextCharPosition != -1) {
                    // Continue from the char position left off by the previous glyph line
                    currentCharPosition = nextCharPosition;
                }
                // If no selector font has this char, font stays null and the fallback below builds
                // the run.
                font = d(a(currentCharPosition, text), this.c, this.a, this.b);
            }

            ArrayList selectedGlyphs = new ArrayList<>();
            if (font != null) {
                int newLineGlyph = positionOfNextNonWhiteSpace;
                int lastValidGlyph = newLineGlyph;

                boolean curFontPopulated = false;
                for (int i = newLineGlyph; i < text.length(); i++) {
                    int currentChar = a(i, text);
                    // lastValidGlyph = i then points at the low surrogate, so the end index given
                    // to appendGlyphs covers the whole pair.
                    if (currentChar > 0x00ffff) {
                        // A supplementary code point takes two chars, so the low surrogate is skipped
                        i += 1;
                    }

                    if (c()) {
                        // The char just before the pending mark is the mark's base, so a font
                        // change on it must not end the run.
                        if (i != nextCharPosition - 1) {
                            PdfFont currentFont = d(currentChar, this.c, this.a, this.b);
                            int endOfWhiteSpace = i;
                            while (endOfWhiteSpace < text.length() && TextUtil.isWhitespaceOrNonPrintable(text.charAt(endOfWhiteSpace))) {
                                endOfWhiteSpace++;
                            }
                            if (endOfWhiteSpace != i && endOfWhiteSpace < text.length()) {
                                // There are white space characters and the string goes on after them
                                int nonWhiteSpaceCodePoint = a(endOfWhiteSpace, text);
                                PdfFont nonWhiteSpaceFont = d(nonWhiteSpaceCodePoint, this.c, this.a, this.b);
                                // Whitespace ends the run only if neither its own font nor the
                                // following non-whitespace char's font is the run font. For
                                // example, with run font F1, a space first found in F2 and
                                // followed by a char in F1 stays in the run.
                                if (font != currentFont && nonWhiteSpaceFont != font) {
                                    curFontPopulated = true;
                                }
                            } else if (currentFont != null && font != currentFont) {
                                curFontPopulated = true;
                            }
                        }
                    }

                    // Chars at or before nextCharPosition were already judged; past it, any
                    // non-combining char clears the pending mark.
                    if (i > nextCharPosition) {
                        // Unicode 0300 - 036F contains combining characters
                        if (!(currentChar >= 0x300 && currentChar <= 0x36F)) {
                            nextCharPosition = -1;
                        } else {
                            PdfFont currentFontForCombine = d(currentChar, this.c, this.a, this.b);
                            // The mark's font suits the pair only if it also has the base char, or
                            // if the mark sits at index 0, or if no font has the mark.
                            boolean combineFontPopulated = i == 0 || currentFontForCombine == null || currentFontForCombine.containsGlyph(a(i - 1, text));
                            if (currentFontForCombine != null) {
                                if (font != currentFontForCombine && combineFontPopulated) {
                                    if (nextCharPosition != i - 1) {
                                        curFontPopulated = true;
                                    }
                                    // Example: 'e' then U+0301, with 'e' in F1 and the mark first
                                    // found in F2, which also has 'e'. At i=1 the run ends with
                                    // lastValidGlyph -1. The outer loop then retries index 0 with
                                    // nextCharPosition 1, takes F2 from the mark, and puts both
                                    // chars in one F2 run.
                                    if (curFontPopulated) {
                                        // Keep the base character of the combining characters out of this glyph line
                                        lastValidGlyph = i - 2;
                                        nextCharPosition = i;
                                    } else {
                                        nextCharPosition = i;
                                    }
                                }
                            }
                        }
                    }

                    // COMMON and INHERITED chars such as spaces, digits and marks join any script.
                    // The first other script seen fixes the run's script, and a different one ends
                    // the run.
                    Character.UnicodeScript script = Character.UnicodeScript.of(currentChar);
                    if (script != Character.UnicodeScript.COMMON && script != Character.UnicodeScript.INHERITED) {
                        if (prevScript == null) {
                            prevScript = script;
                        } else if (prevScript != script) {
                            curFontPopulated = true;
                        }
                    }

                    if (curFontPopulated) {
                        // The glyph line to the left of this char position is as large as we want it to be.
                        break;
                    }
                    lastValidGlyph = i;
                }

                // Nothing fits yet, for instance after the base-char step-back, so the outer loop
                // runs again from the same start with nextCharPosition set.
                if (lastValidGlyph < startIndexOfNewGlyphLine) {
                    continue;
                }
                // appendGlyphs starts at the run start, so leading whitespace joins this run; its
                // return value advances the start.
                startIndexOfNewGlyphLine += font.appendGlyphs(startIndexOfNewGlyphLine, lastValidGlyph, text, selectedGlyphs);
            }
            // Falls back on the first font of the selector when no glyphs were selected
            if (selectedGlyphs.isEmpty()) {
                boolean isSplit = false;
                // The fallback reads the selector's first font, so the selector needs at least one
                // font here.
                font = this.a.getPdfFont((FontInfo) this.c.fonts.get(0), this.b);
                int newNextGlyph = 0;
                if (startIndexOfNewGlyphLine != positionOfNextNonWhiteSpace) {
                    newNextGlyph = font.appendGlyphs(startIndexOfNewGlyphLine, positionOfNextNonWhiteSpace - 1, text, selectedGlyphs);
                } else {
                    isSplit = true;
                }
                // Adds each appendAnyGlyph result to the start, one glyph at a time, until the
                // start passes the first non-whitespace index or reaches the end. For example,
                // with text of two spaces and x, start 0, appendGlyphs reporting 2 and
                // appendAnyGlyph reporting 1, the start goes 0, 2, 3.
                while (true) {
                    if (isSplit) {
                        if (startIndexOfNewGlyphLine <= positionOfNextNonWhiteSpace) {
                            if (startIndexOfNewGlyphLine >= text.length()) {
                                break;
                            }
                            isSplit = false;
                            newNextGlyph = font.appendAnyGlyph(text, startIndexOfNewGlyphLine, selectedGlyphs);
                            continue;
                        }
                        break;
                    }
                    isSplit = true;
                    startIndexOfNewGlyphLine += newNextGlyph;
                }
            }

            GlyphLine newGlyphLine = new GlyphLine(selectedGlyphs);
            TextPreprocessingUtil.replaceSpecialWhitespaceGlyphs(newGlyphLine, font);
            glyphLines.add(new Tuple2<>(newGlyphLine, font));
        }

        return glyphLines;
    }

    /**
     * Subclass hook: when true, a char whose first font differs from the run font ends the run;
     * when false, only combining marks and script changes split it.
     */
    public abstract boolean c();

    /**
     * Callers step i past the low surrogate themselves whenever the returned value exceeds 0xFFFF.
     */
    public static int a(int index, String text) {
        // If charCode is a high surrogate, the low surrogate is included for compare
        return TextUtil.isSurrogatePair(index, text) ? TextUtil.convertToUtf32(index, text) : text.charAt(index);
    }

    /**
     * Each FontInfo is turned into a PdfFont through the provider on every call, in selector
     * order, until one has the code point.
     */
    public static PdfFont d(int codePoint, FontSelector fontSelector,
            FontProvider fontProvider, FontSet fontSet) {
        // Loops through every font in the FontSelector
        for (Object item : fontSelector.fonts) {
            FontInfo fontInfo = (FontInfo) item;
            PdfFont font = fontProvider.getPdfFont(fontInfo, fontSet);

            // If it contains the glyph, return the font to be used for the next character
            if (font.containsGlyph(codePoint)) {
                return font;
            }
        }
        // No font supports the code point
        return null;
    }
}
