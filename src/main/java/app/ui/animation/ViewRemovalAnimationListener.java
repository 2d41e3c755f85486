/*
 * Removes the given view from its FrameLayout once the animation ends, so a view can be animated
 * out and then detached. Start and repeat events are ignored.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public final class ViewRemovalAnimationListener implements Animation.AnimationListener {
    public final FrameLayout layout;
    public final View view;

    public ViewRemovalAnimationListener(FrameLayout frameLayout, View view) {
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
