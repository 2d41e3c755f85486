/*
 * Emphasis delimiter processor for runs of asterisk characters.
 */
package text.markdown.emphasis;

public final class AsteriskDelimiter extends EmphasisDelimiter {
    public AsteriskDelimiter() {
        super('*');
    }

}
