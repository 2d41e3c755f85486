// Stand-in for a supplier interface of play-services-measurement (not on Maven Central; the app's R8 build named it so and merged its internals into project classes).
package m8;

public interface o_2<T> {
    T d();
}
