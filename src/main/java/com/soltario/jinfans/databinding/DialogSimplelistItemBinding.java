/*
 * Data-binding class for a list-item layout with a text view and an icon. It maps the two views by
 * id into public fields and holds no variables, so executing bindings only clears the dirty flag.
 */
package com.soltario.jinfans.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltario.jinfans.R;
import com.soltario.jinfans.view.HandyTextView;

public class DialogSimplelistItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ImageView dialogIcon;
    public final HandyTextView dialogText;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DialogSimplelistItemBinding(View root) {
        super(null, root, 0);
        // Three slots: index 0 is the root LinearLayout, and sViewsWithIds places the text at 1
        // and the icon at 2.
        Object[] bindings = mapBindings(null, root, 3, sIncludes,
                sViewsWithIds);
        this.dialogIcon = (ImageView) bindings[2];
        this.dialogText = (HandyTextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        // invalidateAll() sets the dirty flag to 2, so hasPendingBindings reports true until executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1 with every bit set and stays nonzero until executeBindings
            // resets it, so a fresh binding reports pending work.
            return this.mDirtyFlags != 0 ? true
                    : false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are cleared under the same lock used by invalidateAll and hasPendingBindings;
            // with no expressions, nothing else is updated.
            this.mDirtyFlags = 0;
        }
    }

    static
    {
        sViewsWithIds.put(R.id.listitem_dialog_text, 1);
        sViewsWithIds.put(R.id.listitem_dialog_icon, 2);
    }

    public static DialogSimplelistItemBinding bind(View view) {
        // The root view must carry exactly this layout tag; any other tag, or none, throws a
        // RuntimeException.
        if ("layout/include_dialog_simplelist_item_0".equals(view.getTag())) {
            return new DialogSimplelistItemBinding(view);
        } else
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
