/*
 * Declares one method that takes a MainActivity and supplies its injected dependencies.
 */
package app.di;

import ph.com.talribex.gomo.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
