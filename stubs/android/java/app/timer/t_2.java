// Stand-in for an interface of play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names): CryptoHelper implements it; no member of it is called.
package app.timer;

public interface t_2 {
}
