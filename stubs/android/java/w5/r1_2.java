// Stand-in for the flag-value supplier interface of play-services-measurement (not on Maven Central; the app's R8 build named it so and merged its internals into project classes).
package w5;

public interface r1_2 {
    Object e();
}
