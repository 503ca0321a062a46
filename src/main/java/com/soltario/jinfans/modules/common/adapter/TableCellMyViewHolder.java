/*
 * Holds a table_cell_my_item row's number and name TextViews, which ViewUtils.inject in
 * TableCellMyAdapter fills from tv_num and tv_name.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;

class TableCellMyViewHolder {
    final TableCellMyAdapter adapter;
    @ViewInject(R.id.tv_num)
    TextView numView;
    @ViewInject(R.id.tv_name)
    TextView nameView;

    TableCellMyViewHolder(TableCellMyAdapter adapter){
        this.adapter = adapter;
    }
}
