package app.parser;

import vc.ParseMatch;
import yc.Token;
import app.injection.TokenSink;

/**
 * AbstractParserState supplies defaults for everything here except match and getToken.
 */
public interface ParserState {
    ParseMatch match(ParseContext matchContext);
    boolean accepts(Token token);
    void reset();
    void setTokenSink(TokenSink tokenSink);
    boolean isComment();
    Token getToken();
    void appendText(CharSequence chars);

    boolean isDone();
}
