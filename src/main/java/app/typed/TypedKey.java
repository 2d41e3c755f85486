/*
 * Marker interface with a type parameter and no methods.
 */
package app.typed;

public interface TypedKey<T> {
}
