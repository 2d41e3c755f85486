/*
 * A token whose accept method always dispatches to an ExtendedVisitor.
 */
package app.markdown;

import app.render.ExtendedVisitor;

import app.markdown.node.Token;
import app.markdown.node.Visitor;

public final class ParagraphAcceptor extends Token {
    /**
     * The cast throws ClassCastException if the visitor is not an ExtendedVisitor.
     */
    @Override
    public final void accept(Visitor visitor) {
        ((ExtendedVisitor) visitor).visit(this);
    }

}
