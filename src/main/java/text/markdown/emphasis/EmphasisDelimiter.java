/*
 * Implements CommonMark delimiter processing for a single emphasis character. The parser asks
 * getDelimiterUse how many characters of a matched opener and closer run to consume, then calls
 * process to wrap the sibling nodes between the two delimiter Text nodes. Subclasses only choose
 * the character.
 */
package text.markdown.emphasis;

import app.compose.helpers.PathHelpers;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public abstract class EmphasisDelimiter implements DelimiterProcessor {

    public final char character;

    public EmphasisDelimiter(char character) {
        this.character = character;
    }

    @Override
    public final char getOpeningCharacter() {
        return character;
    }

    @Override
    public final char getClosingCharacter() {
        return character;
    }

    @Override
    public final int getMinLength() {
        return 1;
    }

    @Override
    public final int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // No delimiters are used when the combined run length is a multiple of 3 but the closer's is not.
        if (opener.canClose() || closer.canOpen()) {
            // Example: an opener run of 2 and a closer run of 1 where one of them can act both
            // ways. Then 1 % 3 != 0 and 3 % 3 == 0, so 0 is returned and the pair is not matched.
            if (closer.originalLength() % 3 != 0 && (opener.originalLength() + closer.originalLength()) % 3 == 0) {
                return 0;
            }
        }
        // Example: runs of 3 and 2 give 2 (strong emphasis), and runs of 3 and 1 give 1.
        return opener.length() >= 2 && closer.length() >= 2 ? 2 : 1;
    }

    @Override
    public final void process(Text opener, Text closer, int delimiterUse) {
        String delimiter = String.valueOf(character);
        Node c;
        // One character wraps the nodes in Emphasis and two in StrongEmphasis, each labelled with the delimiter
        // text.
        if (delimiterUse == 1) {
            c = new Emphasis(delimiter);
        } else {
            c = new StrongEmphasis(PathHelpers.concatStrings(delimiter, delimiter));
        }
        // The next node is saved before each move because appendChild unlinks tmp from its current
        // siblings, which would otherwise end the walk after one node.
        Node tmp = opener.getNext();
        while (tmp != null && tmp != closer) {
            Node next = tmp.getNext();
            c.appendChild(tmp);
            tmp = next;
        }
        // Inserting c right after the opener puts the wrapped content between the two delimiter
        // Text nodes.
        opener.insertAfter(c);
    }

}
