/*
 * Data-binding class for a layout holding an avatar image, two image views and two linear layouts.
 * It looks the views up by id into public fields, defines no variables and only tracks a dirty
 * flag that executeBindings clears.
 */
package com.soltario.jinfans.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltario.jinfans.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IndexFatherFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final RoundedImageView avatarImage;
    public final ImageView ivFound;
    public final ImageView ivRed;
    public final LinearLayout llExtension;
    public final LinearLayout llMy;
    /**
     * Starts at -1, so every bit is set before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public IndexFatherFragmentBinding(View root) {
        super(null, root, 0);
        // Six slots: 0 is the root LinearLayout, and sViewsWithIds assigns 1 to the avatar
        // (imageView1), 2 to ll_extension, 3 to iv_red, 4 to iv_found and 5 to ll_my, matching the
        // casts below.
        Object[] bindings = mapBindings(null, root, 6, sIncludes,
                sViewsWithIds);
        this.avatarImage = (RoundedImageView) bindings[1];
        this.ivFound = (ImageView) bindings[4];
        this.ivRed = (ImageView) bindings[3];
        this.llExtension = (LinearLayout) bindings[2];
        this.llMy = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        // invalidateAll() sets the dirty flag to 1, so a pending binding is reported until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 ? true
                    : false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no binding variables, any id is rejected, and onFieldChange likewise never triggers
        // a rebind.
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
            this.mDirtyFlags = 0;
        }
    }

    static
    {
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.ll_extension, 2);
        sViewsWithIds.put(R.id.iv_red, 3);
        sViewsWithIds.put(R.id.iv_found, 4);
        sViewsWithIds.put(R.id.ll_my, 5);
    }

    public static IndexFatherFragmentBinding bind(View view) {
        // Only a root tagged with this layout's tag is accepted; otherwise a RuntimeException
        // reports the tag that was found.
        if ("layout/index_father_fragment_0".equals(view.getTag())) {
            return new IndexFatherFragmentBinding(view);
        } else
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
