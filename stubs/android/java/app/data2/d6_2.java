// Stand-in for the serializable memoizing supplier of the Guava copy inside play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names): wraps a supplier.
package app.data2;

import java.io.Serializable;

public final class d6_2 implements c6_2, Serializable {
    public final c6_2 delegate;

    public d6_2(c6_2 delegate) {
        this.delegate = delegate;
    }
}
