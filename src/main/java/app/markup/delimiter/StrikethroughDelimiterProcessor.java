package app.markup.delimiter;

import vc.f_2;

import yc.s_2;
import yc.x_2;

public final class StrikethroughDelimiterProcessor implements bd.a_2 {
    @Override
    public final int a(f_2 closer, f_2 opener) {
        // Returns 2 only when both g values are at least 2, otherwise 0.
        int strikethroughCount = (closer.g >= 2 && opener.g >= 2) ? 2 : 0;
        return strikethroughCount;
    }

    @Override
    public final char c() {
        return '~';
    }

    @Override
    public final int d() {
        return 2;
    }

    @Override
    public final char e() {
        return '~';
    }

    @Override
    public final void b(x_2 opener, x_2 closer, int delimiterUse) {
        rc.a_2 strikethrough = new rc.a_2();

        // move every node between the delimiters into the strikethrough node
        s_2 next;
        for (s_2 node = opener.e; node != null && node != closer; node = next) {
            // Read the next sibling before moving the node, because moving it changes its links.
            next = node.e;
            strikethrough.b(node);
        }

        opener.d(strikethrough);
    }
}
