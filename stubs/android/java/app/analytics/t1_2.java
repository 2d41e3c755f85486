// Stand-in for the flag holder class of play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names): its field c is read only to load the class.
package app.analytics;

public final class t1_2 {
    public static final Object c = new Object();
}
