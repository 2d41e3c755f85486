// Stand-in for a state type of play-services-measurement (not on Maven Central; the app's R8 build named it so and merged its internals into project classes): NetUtils only declares a field of it.
package s5;

public class a_2 {
}
