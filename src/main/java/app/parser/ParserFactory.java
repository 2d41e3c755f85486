package app.parser;

import org.commonmark.parser.block.BlockStart;
import org.commonmark.parser.block.MatchedBlockParser;

public interface ParserFactory {
    /**
     * Builds a BlockStart from the current context and the given options.
     */
    BlockStart createMatcher(org.commonmark.parser.block.ParserState parseContext, MatchedBlockParser parseOptions);
}
