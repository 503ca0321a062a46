/*
 * Holds a table_cell_red_item row's number, name and price TextViews, which ViewUtils.inject fills
 * from tv_num, tv_name and tv_price.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;

class TableCellRedViewHolder {
    final TableCellRedAdapter adapter;
    @ViewInject(R.id.tv_num)
    TextView numView;
    @ViewInject(R.id.tv_name)
    TextView nameView;
    @ViewInject(R.id.tv_price)
    TextView priceView;

    TableCellRedViewHolder(TableCellRedAdapter adapter){
        this.adapter = adapter;
    }
}
