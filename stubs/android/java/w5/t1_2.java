// Stand-in for the flag holder class of play-services-measurement (not on Maven Central; the app's R8 build named it so and merged its internals into project classes): its field c is read only to load the class.
package w5;

public final class t1_2 {
    public static final Object c = new Object();
}
