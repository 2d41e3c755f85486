/*
 * Handles double-tilde strikethrough in the CommonMark parser. Tilde runs of at least two
 * characters consume two from each side, and the nodes between them are moved into a Strikethrough
 * node placed right after the opener.
 */
package app.markup.delimiter;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public final class StrikethroughDelimiterProcessor implements DelimiterProcessor {
    @Override
    public final int getDelimiterUse(DelimiterRun closer, DelimiterRun opener) {
        // Returns 2 only when both runs are at least 2 long, otherwise 0.
        int strikethroughCount = (closer.length() >= 2 && opener.length() >= 2) ? 2 : 0;
        return strikethroughCount;
    }

    @Override
    public final char getOpeningCharacter() {
        return '~';
    }

    @Override
    public final int getMinLength() {
        return 2;
    }

    @Override
    public final char getClosingCharacter() {
        return '~';
    }

    @Override
    public final void process(Text opener, Text closer, int delimiterUse) {
        Strikethrough strikethrough = new Strikethrough();

        // move every node between the delimiters into the strikethrough node
        Node next;
        for (Node node = opener.getNext(); node != null && node != closer; node = next) {
            // The next node is saved first because appendChild unlinks the node from its siblings,
            // after which getNext would no longer lead toward the closer.
            next = node.getNext();
            strikethrough.appendChild(node);
        }

        opener.insertAfter(strikethrough);
    }
}
