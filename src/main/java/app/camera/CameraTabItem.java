/*
 * Adapts one CameraTranslationMode into a CameraIndicator tab, resolving the title on each call
 * through the owning fragment's getString, so the text follows that fragment's current resources.
 */
package app.camera;

import com.raltevo.simple.module.camera.CameraTranslationMode;
import com.raltevo.simple.module.camera.preview.CameraIndicator;
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment;

public final class CameraTabItem implements CameraIndicator.Tab {
    public final CameraTranslationFragment fragment;
    public final CameraTranslationMode mode;

    public CameraTabItem(CameraTranslationFragment cameraTranslationFragment, CameraTranslationMode cameraTranslationMode) {
        this.fragment = cameraTranslationFragment;
        this.mode = cameraTranslationMode;
    }

    /** The mode's title, in the fragment's language. */
    @Override
    public String getTitle() {
        // Fragment.getString needs an attached context, so calling this on a detached fragment
        // throws.
        return fragment.getString(mode.getTitleResId());
    }
}
