/*
 * Supplies data-binding lookup tables for the app module. Every table is empty except BR id 0, so
 * most lookups return defaults. getDataBinder reads tagRequiredIds, getLayoutId reads LayoutIdMap
 * and convertBrIdToString reads BrIdNames. collectDependencies hands the framework the library's
 * base-adapters mapper.
 */
package ph.com.talribex.gomo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing is ever put here, so get() returns the SparseIntArray default 0 for every layout id
     * and both getDataBinder overloads return null at their first check.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public static final class BrIdNames {

        public static final SparseArray<String> idNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            idNames = sparseArray;
            // Id 0 is named "_all"; convertBrIdToString returns null for any other id.
            sparseArray.put(0, "_all");
        }
    }

    public static final class LayoutIdMap {

        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int id = layoutId;
        if (tagRequiredIds.get(id) <= 0) {
            return null;
        }
        if (view.getTag() != null) {
            return null;
        }
        // Reached only when the layout id maps to a positive value and the view has no tag.
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        int id = layoutId;
        // A null or empty array is checked before views[0] is read, so it yields null instead of
        // an exception.
        if (views == null || views.length == 0 || tagRequiredIds.get(id) <= 0) {
            return null;
        }
        if (views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or one absent from layoutIds yields 0; assigning inside the condition avoids
        // a second map lookup.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        return BrIdNames.idNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
