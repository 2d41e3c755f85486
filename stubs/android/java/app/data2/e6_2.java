// Stand-in for the non-serializable memoizing supplier of the Guava copy inside play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names): wraps a supplier.
package app.data2;

public final class e6_2 implements c6_2 {
    public final c6_2 delegate;

    public e6_2(c6_2 delegate) {
        this.delegate = delegate;
    }
}
