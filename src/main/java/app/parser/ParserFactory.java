package app.parser;

import vc.NodeMatcher;

public interface ParserFactory {
    /**
     * Builds a NodeMatcher from the current context and the given options.
     */
    NodeMatcher createMatcher(ParseContext parseContext, ParseOptions parseOptions);
}
