/*
 * Grid adapter that shows TypeGrid items as type_grid_item cells, each with an image and a name.
 * Cells are reused through TypeGridViewHolder, which xUtils fills once per inflated cell and which
 * is kept in the view's tag.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.adapter.base.BaseListAdapter;
import com.soltario.jinfans.modules.common.model.TypeGrid;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TypeGridAdapter extends BaseListAdapter<TypeGrid> {
    private int layoutRes=R.layout.type_grid_item;
    private TypeGrid currentItem;
    public TypeGridAdapter(Context context, List<TypeGrid> items) {
        super(context,items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeGridViewHolder viewHolder = null;
        // With no recycled cell, a new one is inflated unattached to the parent and its holder is
        // filled by ViewUtils.inject.
        if (null == convertView) {
            convertView = inflater.inflate(layoutRes, parent, false);
            viewHolder = new TypeGridViewHolder(this);
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TypeGridViewHolder) convertView.getTag();
        }
        currentItem=items.get(position);

        // Picasso loads the item's getResId() into the cell's image view; a recycled cell gets the
        // new item's image.
        Picasso.with(context).load(currentItem.getResId())
                .into(viewHolder.imageView);
        viewHolder.nameView.setText(currentItem.getName());
        return convertView;
    }
}
