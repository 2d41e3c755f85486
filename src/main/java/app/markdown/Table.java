/*
 * A table node that records whether it has a header row, plus one alignment of three options.
 */
package app.markdown;

import org.commonmark.node.CustomNode;

public final class Table extends CustomNode {

    public boolean hasHeader;
    public Alignment2 alignment;

    public enum Alignment2 {
        LEFT, CENTER, RIGHT;

        private Alignment2() {
        }
    }
}
