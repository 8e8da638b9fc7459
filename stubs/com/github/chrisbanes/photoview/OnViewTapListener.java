// Stand-in for PhotoView's tap callback (PhotoView library, served only by JitPack).
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    /** x and y are the tap position inside the view, in pixels. */
    void onViewTap(View view, float x, float y);
}
