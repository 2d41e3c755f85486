/*
 * An abstract base type with one concrete nested subclass, Leaf, which adds no members.
 */
package app.model;

public abstract class Node {
    public static final class Leaf extends Node {
    }
}
