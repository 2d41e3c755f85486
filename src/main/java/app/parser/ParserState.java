/*
 * Declares a block-parsing state over commonmark: matching the next line, deciding whether to
 * accept a Block, exposing its Block, taking inline text and reporting completion.
 */
package app.parser;

import org.commonmark.node.Block;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.block.BlockContinue;

public interface ParserState {
    BlockContinue match(org.commonmark.parser.block.ParserState matchContext);
    boolean accepts(Block token);
    void reset();
    void setTokenSink(InlineParser tokenSink);
    boolean isComment();
    Block getToken();
    void appendText(CharSequence chars);

    boolean isDone();
}
