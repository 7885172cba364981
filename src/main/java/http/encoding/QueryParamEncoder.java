/*
 * Formats one parameter as name=value, and the encoding mode index decides how the value is
 * written. Mode 0 passes the value through j_2.b only when j_2.a returns true, and mode 1 always
 * passes it through j_2.b. Mode 2 passes it through f8.a_2.f with false. Any other index throws
 * h1.c_2.
 */
package http.encoding;

import f8.h_2;
import f8.j_2;

import http.encoding.b_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import q.g_2;

public final class QueryParamEncoder extends Lambda<CharSequence> implements Function1<h_2, CharSequence> {
    public final b_2.a_2 $allowedSymbols;
    public final int $encoding;

    public QueryParamEncoder(b_2.a_2 allowedSymbols, int encoding) {
        super(1);
        this.$allowedSymbols = allowedSymbols;
        this.$encoding = encoding;
    }

    @Override
    public final CharSequence invoke(h_2 param) {
        StringBuilder builder = new StringBuilder();
        builder.append(param.a);
        builder.append('=');
        this.$allowedSymbols.getClass();
        // The index returned by g_2.c for the stored encoding selects the branch below.
        int encodingIndex = g_2.c(this.$encoding);
        String value = param.b;
        // 0: quote only when required, 1: always quote, 2: URL-encode
        if (encodingIndex != 0) {
            if (encodingIndex != 1) {
                if (encodingIndex != 2) {
                    throw new h1.c_2();
                }
                // This mode appends and returns early, skipping the shared append at the end.
                value = f8.a_2.f(value, false);
                builder.append(value);
                return builder.toString();
            }
            value = j_2.b(value);
        } else if (j_2.a(value)) {
            value = j_2.b(value);
        }
        builder.append(value);
        return builder.toString();
    }
}
