/*
 * Holds character sets and patterns for scanning HTTP-style header text, plus helpers that move an
 * index through that text. isTokenChar accepts ASCII letters, digits and the fifteen listed
 * symbols. skipSpaces passes over spaces. addAndAdvance records a parsed item and steps past the
 * comma that separates it from the next.
 */
package http.encoding;

import http.encoding.b_2;

import java.util.ArrayList;
import java.util.Set;

import kotlin.text.Regex;

public final class EncodingConstants {
    public static final Set<Character> TOKEN_CHARS;
    public static final Set<Character> ALLOWED_SYMBOLS;
    public static final Regex TOKEN68_PATTERN;
    public static final Regex DOT_PATTERN;

    public static final boolean isTokenChar(char c) {
        // Upper bounds are exclusive: '{' follows 'z', '[' follows 'Z' and ':' follows '9', so the
        // ranges are a-z, A-Z and 0-9.
        return ('a' <= c && c < '{') ? true : ('A' <= c && c < '[') ? true : ('0' <= c && c < ':') ? true : TOKEN_CHARS.contains(Character.valueOf(c));
    }

    /**
     * Adds header only when index is at the end of text or on a comma; otherwise returns null and
     * leaves list unchanged. At the end it returns -1, else the index after the comma, e.g. text
     * "a,b" with index 1 gives 2.
     */
    public static final Integer addAndAdvance(ArrayList<b_2> list, b_2 header, int index, String text) {
        if (index != text.length() && text.charAt(index) != ',') {
            return null;
        }
        list.add(header);
        if (index == text.length()) {
            return -1;
        }
        if (text.charAt(index) != ',') {
            throw new IllegalStateException("".toString());
        }
        return Integer.valueOf(index + 1);
    }

    /**
     * Returns the first index at or after index that is not a space, or text.length() if only
     * spaces remain; tabs are not skipped.
     */
    public static final int skipSpaces(String text, int index) {
        while (index < text.length() && text.charAt(index) == ' ') {
            index++;
        }
        return index;
    }

    static {
        Character[] symbols = new Character[15];
        symbols[0] = '!';
        symbols[1] = '#';
        symbols[2] = '$';
        symbols[3] = '%';
        symbols[4] = '&';
        symbols[5] = '\'';
        symbols[6] = '*';
        Character plus = '+';
        symbols[7] = plus;
        Character minus = '-';
        symbols[8] = minus;
        Character dot = '.';
        symbols[9] = dot;
        symbols[10] = '^';
        Character underscore = '_';
        symbols[11] = underscore;
        symbols[12] = '`';
        symbols[13] = '|';
        Character tilde = '~';
        symbols[14] = tilde;
        // One or more base64-style characters, including '-', '.', '_', '~', '+' and '/', followed
        // by optional '=' padding.
        Regex token68Regex = new Regex("[a-zA-Z0-9\\-._~+/]+=*");
        TOKEN68_PATTERN = token68Regex;
        TOKEN_CHARS = c.a_2.R(symbols);
        ALLOWED_SYMBOLS = c.a_2.R(new Character[]{minus, dot, underscore, tilde, plus, '/'});
        // Matches a backslash followed by any single character, an escape pair.
        Regex escapeRegex = new Regex("\\\\.");
        DOT_PATTERN = escapeRegex;
    }
}
