/*
 * Declares an abstract ParserFactory base with no members of its own.
 */
package app.parser;

public abstract class AbstractParser implements ParserFactory {
}
