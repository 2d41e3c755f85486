// Stand-in for a flag supplier of play-services-measurement (not on Maven Central; the app's R8 build merged its internals into project classes under these names): shared instance b; with no measurement library here, its flags f() and h() have no value.
package app.data2;

public final class rb_2 {
    public static final rb_2 b = new rb_2();

    public rb_2 e() {
        return this;
    }

    public Long f() {
        return null;
    }

    public Object h() {
        return null;
    }
}
