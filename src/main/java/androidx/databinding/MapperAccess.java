package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's data-binding mapper builds some bindings itself (their constructors were inlined into
 * it): it reaches the binding runtime's protected helpers through here, as the binding classes do.
 */
public final class MapperAccess {
    private MapperAccess() {}

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }
}
