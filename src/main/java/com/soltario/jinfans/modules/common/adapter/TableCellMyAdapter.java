/*
 * List adapter that shows TableCellMyModel items as table_cell_my_item rows with only a number and
 * a name. Rows are reused through TableCellMyViewHolder: xUtils injects the views once per
 * inflated row, and recycled rows get their holder back from the view's tag.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.adapter.base.BaseListAdapter;
import com.soltario.jinfans.modules.common.model.TableCellMyModel;

import java.util.List;

public class TableCellMyAdapter extends BaseListAdapter<TableCellMyModel> {
    private int layoutRes=R.layout.table_cell_my_item;
    private TableCellMyModel currentItem;
    public TableCellMyAdapter(Context context, List<TableCellMyModel> items) {
        super(context,items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableCellMyViewHolder viewHolder = null;
        // With no recycled row, a new one is inflated unattached to the parent and its holder is
        // filled by ViewUtils.inject.
        if (null == convertView) {
            convertView = inflater.inflate(layoutRes, parent, false);
            viewHolder = new TableCellMyViewHolder(this);
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TableCellMyViewHolder) convertView.getTag();
        }
        // Overwritten on each bind; it only reflects the row most recently bound.
        currentItem=items.get(position);
        viewHolder.numView.setText(currentItem.getNum());
        viewHolder.nameView.setText(currentItem.getName());
        return convertView;
    }
}
