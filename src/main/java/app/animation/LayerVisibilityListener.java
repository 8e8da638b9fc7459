/*
 * Animation listener tied to one BaseLayer: each callback recomputes the layer's x flag from r.l()
 * and calls invalidateSelf on o, but only when the flag actually changes.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerVisibilityListener implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    public LayerVisibilityListener(BaseLayer baseLayer) {
        this.layer = baseLayer;
    }

    // The layer is visible only while the animation value is exactly 1.
    @Override // com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener
    public final void e() {
        BaseLayer baseLayer = this.layer;
        boolean z = baseLayer.r.l() == 1.0f;
        // Comparing before writing means repeated callbacks at the same value trigger no extra
        // redraw.
        if (z != baseLayer.x) {
            baseLayer.x = z;
            baseLayer.o.invalidateSelf();
        }
    }
}
