/*
 * Detaches the given view from its FrameLayout when the animation it listens to ends, exactly as
 * ViewRemovalAnimationListener does. Start and repeat events are ignored.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public final class ViewRemovalListener implements Animation.AnimationListener {
    public final FrameLayout layout;
    public final View view;

    public ViewRemovalListener(FrameLayout frameLayout, View view) {
        this.layout = frameLayout;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.layout.removeView(this.view);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
