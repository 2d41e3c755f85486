package app.markdown;

import app.markdown.node.ContentNode;

/**
 * Adds no members to ContentNode; only the type distinguishes it.
 */
public final class Heading extends ContentNode {}
