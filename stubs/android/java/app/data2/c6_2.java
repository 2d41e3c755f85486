// Stand-in for the supplier interface of the Guava copy inside play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names).
package app.data2;

public interface c6_2 {
}
