/*
 * Maps a layout id or a root-view tag to a binding for one layout only. getLayoutId turns the tag
 * "layout/index_father_fragment_0" into that layout's id, and getDataBinder with that id binds the
 * view through IndexFatherFragmentBinding.
 */
package android.databinding;

import android.view.View;
import com.soltario.jinfans.R;
import com.soltario.jinfans.databinding.IndexFatherFragmentBinding;

/** The class the data binding compiler would have generated for the app's one data-bound layout. */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 14;

    public DataBinderMapper() {
    }

    /**
     * The component argument is ignored. Any other layout id gives null, so callers must treat
     * null as "no binding".
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.index_father_fragment) {
            return IndexFatherFragmentBinding.bind(view);
        }
        return null;
    }

    /**
     * Bindings with several root views are not supported and always come back null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/index_father_fragment_0".equals(tag)) {
            return R.layout.index_father_fragment;
        }
        // 0 means the tag names no known layout.
        return 0;
    }

    String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
