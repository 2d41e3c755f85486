package text.markdown.emphasis;

import app.compose.helpers.PathHelpers;

import vc.f_2;

import yc.g;
import yc.s_2;
import yc.w_2;
import yc.x_2;

public abstract class EmphasisDelimiter implements bd.a_2 {

    public final char character;

    public EmphasisDelimiter(char character) {
        this.character = character;
    }

    @Override
    public final char c() {
        return character;
    }

    @Override
    public final char e() {
        return character;
    }

    @Override
    public final int d() {
        return 1;
    }

    @Override
    public final int a(f_2 opener, f_2 closer) {
        // No delimiters are used when the combined run length is a multiple of 3 but the closer's is not.
        if (opener.d || closer.c) {
            // For example, an opener run of 2 and a closer run of 1 sum to 3, and 1 is not a
            // multiple of 3, so the result is 0.
            if (closer.h % 3 != 0 && (opener.h + closer.h) % 3 == 0) {
                return 0;
            }
        }
        // Two characters are used only when both runs have at least two; otherwise one.
        return opener.g >= 2 && closer.g >= 2 ? 2 : 1;
    }

    @Override
    public final void b(x_2 opener, x_2 closer, int delimiterUse) {
        String delimiter = String.valueOf(character);
        s_2 c;
        // One character wraps the nodes in g and two in w_2, each labelled with the delimiter
        // text.
        if (delimiterUse == 1) {
            c = new g(delimiter);
        } else {
            c = new w_2(PathHelpers.concatStrings(delimiter, delimiter));
        }
        s_2 tmp = opener.e;
        while (tmp != null && tmp != closer) {
            s_2 next = tmp.e;
            c.b(tmp);
            tmp = next;
        }
        opener.d(c);
    }

}
