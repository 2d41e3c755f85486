/*
 * Keeps the splash screen visible for as long as MainActivity's first-draw flag reads true; the
 * condition is polled repeatedly until it returns false.
 */
package app.di;

import androidx.core.splashscreen.SplashScreen;

import ph.com.talribex.gomo.MainActivity;

public final class SplashKeepOnScreenCondition implements SplashScreen.KeepOnScreenCondition {
    public final MainActivity activity;

    public SplashKeepOnScreenCondition(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return activity.getFirstDraw().get();
    }
}
