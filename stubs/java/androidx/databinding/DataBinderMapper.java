// Stand-in for androidx.databinding's DataBinderMapper (not served on Maven Central): the base of the
// committed DataBinderMapperImpl classes, which turn a layout id (or a root tag) into its binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a root inflated from layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout with several roots, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id for a root tag such as "layout/activity_main_0", or 0 when unknown here. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null when unknown here. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on; they are consulted as well. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
