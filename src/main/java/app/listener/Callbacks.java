/*
 * Nests one listener interface whose onComplete takes no arguments.
 */
package app.listener;

public interface Callbacks {

    interface CompletionListener {
        void onComplete();
    }
}
