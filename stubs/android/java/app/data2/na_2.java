// Stand-in for a flag supplier of play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names): shared instance b; with no measurement library here, its flag g() has no value.
package app.data2;

public final class na_2 {
    public static final na_2 b = new na_2();

    public na_2 e() {
        return this;
    }

    public Object g() {
        return null;
    }
}
