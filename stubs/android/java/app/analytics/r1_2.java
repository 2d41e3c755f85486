// Stand-in for the flag-value supplier interface of play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names).
package app.analytics;

public interface r1_2<T> {
    T e();
}
