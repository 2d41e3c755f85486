/*
 * Gives ParserState default behaviour. Accepting and completion both depend on whether the
 * instance is a TextNode, and isComment depends on CommentNode. The reset, sink and text hooks do
 * nothing.
 */
package app.parser;

import org.commonmark.node.Block;
import org.commonmark.parser.InlineParser;
import uc.CommentNode;
import vc.TextNode;

public abstract class AbstractParserState implements ParserState {

    @Override
    public boolean accepts(Block token) {
        return this instanceof TextNode;
    }

    @Override
    public boolean isDone() {
        return this instanceof TextNode;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setTokenSink(InlineParser tokenSink) {
    }

    @Override
    public boolean isComment() {
        return this instanceof CommentNode;
    }

    @Override
    public void appendText(CharSequence chars) {

    }

}
