/*
 * List adapter that shows TableCellModel items as table_cell_item rows with number, name and
 * price. Rows are reused through TableCellViewHolder: xUtils fills the holder's annotated views
 * once per inflated row, and the holder is kept in the view's tag.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.adapter.base.BaseListAdapter;
import com.soltario.jinfans.modules.common.model.TableCellModel;

import java.util.List;

public class TableCellAdapter extends BaseListAdapter<TableCellModel> {
    private int layoutRes=R.layout.table_cell_item;
    private TableCellModel currentItem;
    public TableCellAdapter(Context context, List<TableCellModel> items) {
        super(context,items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableCellViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so one is inflated without
        // attaching it to the parent and its views are injected.
        if (null == convertView) {
            convertView = inflater.inflate(layoutRes, parent, false);
            viewHolder = new TableCellViewHolder(this);
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so no view lookup is repeated.
            viewHolder = (TableCellViewHolder) convertView.getTag();
        }
        // The field is overwritten on every call and only holds the item for the row being bound.
        currentItem=items.get(position);

        viewHolder.numView.setText(currentItem.getNum());
        viewHolder.nameView.setText(currentItem.getName());
        viewHolder.priceView.setText(currentItem.getPrice());
        return convertView;
    }
}
