// Stand-in for an interface of play-services-measurement (not on Maven Central; the app's R8 build named it so and merged its internals into project classes) that NetUtils implements; no member of it is called.
package b5;

public interface d_2 {
}
