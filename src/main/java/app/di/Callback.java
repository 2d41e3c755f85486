/*
 * Declares a single no-argument action that implementers run when it is invoked.
 */
package app.di;

public interface Callback {

    void invoke();
}
