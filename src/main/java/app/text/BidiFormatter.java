/*
 * Wraps text for display in a left-to-right or right-to-left context by adding Unicode direction
 * marks and embedding characters around it. wrap takes the text's overall direction from the given
 * heuristic, adds an LRM or RLM before the text when flag 2 is set, encloses the text in an LRE or
 * RLE ... PDF pair when its direction differs from the context, and then adds a trailing mark.
 * entryDirection and exitDirection look at the text's leading and trailing strong characters while
 * tracking embedding levels. DirectionalityScanner supplies per-code-point directionality from a
 * cached table or from Character.getDirectionality.
 */
package app.text;

import android.text.SpannableStringBuilder;

import app.text.e_2;
import app.text.f_2;

public final class BidiFormatter {
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;
    public static final String LRM;
    public static final String RLM;
    /**
     * True when the surrounding text is right-to-left; it decides which mark wrap writes and
     * whether the text needs an embedding.
     */
    public final boolean rtlContext;
    /**
     * Only bit 2 is tested, in wrap, where it enables the mark before the text.
     */
    public final int flags;
    public final e_2 defaultHeuristic;

    public static final class DirectionalityScanner {

        // Directionality of every char below U+0700, looked up instead of computed.
        public static final byte[] DIRECTIONALITY_CACHE = new byte[1792];

        /**
         * The char most recently read; after a surrogate pair is stepped over backwards, it holds
         * the low surrogate.
         */
        public char lastChar;

        public final int length;

        public final CharSequence text;
        /**
         * Index of the next char going forward; reading backwards consumes the char just before
         * it. entryDirection sets it to 0 and exitDirection to length before scanning.
         */
        public int position;

        static {
            for (int i = 0; i < 1792; i++) {
                DIRECTIONALITY_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityScanner(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        // Steps back over one code point and returns its directionality.
        public final byte previousDirectionality() {
            CharSequence charSequence = this.text;
            // Precondition: position > 0, otherwise charAt(-1) throws.
            char charAt = charSequence.charAt(this.position - 1);
            this.lastChar = charAt;
            if (Character.isLowSurrogate(charAt)) {
                // An unpaired low surrogate comes back as itself with charCount 1, so the scanner
                // still moves back by exactly one char.
                int codePointBefore = Character.codePointBefore(charSequence, this.position);
                this.position -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.position--;
            char c = this.lastChar;
            return c < '\u0700' ? DIRECTIONALITY_CACHE[c] : Character.getDirectionality(c);
        }
    }

    static {
        f_2.d_2 heuristic = f_2.c;
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        // Both defaults set flag 2, so their wrap can add a direction mark before the text as well
        // as after it.
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, heuristic);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, heuristic);
    }

    public BidiFormatter(boolean rtlContext, int flags, f_2.d_2 heuristic) {
        this.rtlContext = rtlContext;
        this.flags = flags;
        this.defaultHeuristic = heuristic;
    }

    // Direction at the start of the text: -1 for LTR, 1 for RTL, 0 if it can't be told.
    public static int entryDirection(CharSequence charSequence) {
        DirectionalityScanner directionalityScanner = new DirectionalityScanner(charSequence);
        directionalityScanner.position = 0;
        int firstLevel = 0;
        int levelDirection = 0;
        int level = 0;
        while (true) {
            int position = directionalityScanner.position;
            // The forward scan stops at the end of the text or once a character inside an
            // embedding sets firstLevel; a strong character at level 0 returns at once.
            if (position < directionalityScanner.length && firstLevel == 0) {
                CharSequence text = directionalityScanner.text;
                byte directionality;
                directionalityScanner.lastChar = text.charAt(position);
                if (Character.isHighSurrogate(directionalityScanner.lastChar)) {
                    int codePointAt = Character.codePointAt(text, directionalityScanner.position);
                    directionalityScanner.position += Character.charCount(codePointAt);
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    directionalityScanner.position++;
                    char lastChar = directionalityScanner.lastChar;
                    if (lastChar < '\u0700') {
                        directionality = DirectionalityScanner.DIRECTIONALITY_CACHE[lastChar];
                    } else {
                        directionality = Character.getDirectionality(lastChar);
                    }
                }
                // The values follow Character's directionality constants: 0 is strong LTR, 1 and 2
                // are strong RTL and Arabic letter, 9 is boundary neutral (skipped), 14 and 15 are
                // LRE and LRO, 16 and 17 are RLE and RLO, and 18 is PDF.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                // Each opening embedding or override raises the level and records
                                // its direction; PDF lowers the level and clears that direction.
                                level++;
                                levelDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                level++;
                                levelDirection = 1;
                                continue;
                            case 18:
                                level--;
                                levelDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (level == 0) {
                        return 1;
                    }
                } else if (level == 0) {
                    // This break leaves the while loop and reaches the final return -1 of the
                    // method.
                    break;
                }
                // Any other character inside an embedding fixes firstLevel there; a neutral at
                // level 0 leaves it at 0, and the scan goes on.
                firstLevel = level;
                continue;
            }
            // Empty text, or text holding only neutrals and boundary neutrals at level 0, ends
            // here with 0.
            if (firstLevel == 0) {
                return 0;
            }
            // Example: for RLE followed by a, the a sits at level 1, so firstLevel becomes 1 and
            // the levelDirection set by the RLE gives 1.
            if (levelDirection != 0) {
                return levelDirection;
            }
            // Walk back to find the embedding that opened the first non-neutral level.
            while (directionalityScanner.position > 0) {
                // Going backwards, each opener closes one level and each PDF reopens one; the
                // opener met at firstLevel decides the result.
                switch (directionalityScanner.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstLevel == level) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstLevel == level) {
                            return 1;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }
            return 0;
        }
        return -1;
    }

    // Direction at the end of the text: -1 for LTR, 1 for RTL, 0 if it can't be told.
    public static int exitDirection(CharSequence charSequence) {
        DirectionalityScanner directionalityScanner = new DirectionalityScanner(charSequence);
        // Scans backwards from the end; level counts the embeddings entered while walking back,
        // each starting at a PDF.
        directionalityScanner.position = directionalityScanner.length;
        int level = 0;
        int lastLevel = 0;
        while (directionalityScanner.position > 0) {
            byte directionality = directionalityScanner.previousDirectionality();
            // At level 0, a strong LTR character returns -1 and a strong RTL one returns 1. Inside
            // embeddings, the first character other than a boundary neutral records its level in
            // lastLevel, and the opener reached at that level then gives the result.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    // Example: for RLE, a, PDF, the PDF raises the level to 1, a records lastLevel
                    // 1, and the RLE at level 1 returns 1.
                    switch (directionality) {
                        case 14:
                        case 15:
                            if (lastLevel == level) {
                                return -1;
                            }
                            // An opener that does not match lastLevel closes one level going
                            // backwards.
                            level--;
                            continue;
                        case 16:
                        case 17:
                            if (lastLevel == level) {
                                return 1;
                            }
                            level--;
                            continue;
                        case 18:
                            level++;
                            continue;
                        default:
                            if (lastLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (level == 0) {
                        return 1;
                    }
                    if (lastLevel != 0) {
                        continue;
                    }
                }
            } else {
                if (level == 0) {
                    return -1;
                }
                if (lastLevel != 0) {
                    continue;
                }
            }
            lastLevel = level;
        }
        // Reached for empty text or when no opener matches lastLevel.
        return 0;
    }

    // Wraps the text in direction embedding and surrounds it with marks fitting the context.
    public final SpannableStringBuilder wrap(CharSequence charSequence, e_2 heuristic) {
        // Null text gives null, not an empty builder.
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        // heuristic is cast to f_2.c_2, so any other e_2 throws ClassCastException; the result of
        // its b call becomes isRtl.
        boolean isRtl = ((f_2.c_2) heuristic).b(length, charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Bit 2 of flags gates only the leading mark; the trailing mark below is added regardless
        // of flags.
        if ((this.flags & 2) != 0) {
            boolean isRtlBefore = (isRtl ? f_2.b : f_2.a).b(charSequence.length(), charSequence);
            // In an LTR context an LRM goes first when isRtlBefore holds or the text starts RTL;
            // in an RTL context an RLM goes first when isRtlBefore is false or the text starts
            // LTR; otherwise nothing goes first. entryDirection runs only when the test before it
            // in each branch does not settle the choice.
            spannableStringBuilder.append(!this.rtlContext && (isRtlBefore || entryDirection(charSequence) == 1) ? LRM : this.rtlContext && (!isRtlBefore || entryDirection(charSequence) == -1) ? RLM : "");
        }
        // Text whose direction differs from the context is enclosed in RLE or LRE and closed by
        // PDF (U+202C).
        if (isRtl != this.rtlContext) {
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean isRtlAfter = (isRtl ? f_2.b : f_2.a).b(charSequence.length(), charSequence);
        // LTR context: LRM if isRtlAfter holds or the text ends RTL, else nothing. RTL context:
        // nothing if isRtlAfter holds and exitDirection is not -1, else RLM.
        String markAfter = RLM;
        if (!this.rtlContext && (isRtlAfter || exitDirection(charSequence) == 1)) {
            markAfter = LRM;
        } else if (!this.rtlContext || isRtlAfter && exitDirection(charSequence) != -1) {
            markAfter = "";
        }
        spannableStringBuilder.append(markAfter);
        // Example: DEFAULT_LTR_INSTANCE with both heuristic calls true returns LRM, RLE, the text,
        // PDF, LRM.
        return spannableStringBuilder;
    }
}
