// Stand-in for a flag supplier of play-services-measurement (not on Maven Central; the app's R8 build named it so and merged its internals into project classes): shared instance b; with no measurement library here, its flag w() has no value.
package n5;

public final class na_2 {
    public static final na_2 b = new na_2();

    public na_2 e() {
        return this;
    }

    public Object w() {
        return null;
    }
}
