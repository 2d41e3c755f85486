package app.markdown;

import org.commonmark.node.CustomNode;

/**
 * Adds no members to CustomNode; only the type distinguishes it.
 */
public final class Heading extends CustomNode {}
