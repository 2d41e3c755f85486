package app.markdown;

import app.markdown.node.ContentNode;

public final class Table extends ContentNode {

    public boolean hasHeader;
    /**
     * One alignment for the whole table; null until assigned.
     */
    public Alignment2 alignment;

    public enum Alignment2 {
        LEFT, CENTER, RIGHT;

        private Alignment2() {
        }
    }
}
