/*
 * Emphasis delimiter processor for runs of underscore characters.
 */
package text.markdown.emphasis;

public final class UnderscoreDelimiter extends EmphasisDelimiter {
    public UnderscoreDelimiter() {
        super('_');
    }

}
