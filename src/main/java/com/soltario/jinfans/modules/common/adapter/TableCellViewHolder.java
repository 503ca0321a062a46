/*
 * Holds a table_cell_item row's number, name and price TextViews; TableCellAdapter's
 * ViewUtils.inject call fills them from their view ids.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;

class TableCellViewHolder {
    final TableCellAdapter adapter;
    @ViewInject(R.id.tv_num)
    TextView numView;
    @ViewInject(R.id.tv_name)
    TextView nameView;
    @ViewInject(R.id.tv_price)
    TextView priceView;

    TableCellViewHolder(TableCellAdapter adapter){
        this.adapter = adapter;
    }
}
