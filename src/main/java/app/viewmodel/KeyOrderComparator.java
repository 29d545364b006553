/*
 * Sorts string keys by their index in the view model's keyOrder, read again on every compare. A
 * key missing from keyOrder has index -1 and sorts first, so with keyOrder [b, a] the order is x,
 * b, a.
 */
package app.viewmodel;

import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class KeyOrderComparator implements Comparator {
    public final MainViewModel source;

    public KeyOrderComparator(MainViewModel viewModel) {
        this.source = viewModel;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(source.keyOrder.indexOf(((String) t1)), source.keyOrder.indexOf(((String) t2)));
    }
}
