/*
 * List screen that binds six generated rows to a ListView through TableCellAdapter and sets its
 * own title. initData builds and binds the rows and initView configures the title bar; both need
 * the injected views in place first.
 */
package com.soltario.jinfans.modules.red.activity;

import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;
import com.soltario.jinfans.modules.common.adapter.TableCellAdapter;
import com.soltario.jinfans.modules.common.model.TableCellModel;
import com.soltario.jinfans.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ReceivedRedActivity extends BaseActivity {

    @ViewInject(R.id.mListView)
    private ListView listView;
    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;

    private List<TableCellModel> cells; // 数据集合
    private TableCellAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.received_red_activity;
    }

    @Override
    protected void initData() {

        cells = new ArrayList<>();

        // Row i gets the label 第i层 (level i), the index as text and the fixed amount 10元, so
        // labels run from 第0层 to 第5层.
        for (int i = 0; i < 6; i ++) {
            cells.add(new TableCellModel("第" + i + "层", "" + i, "10元"));
        }

        adapter = new TableCellAdapter(this, cells);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.received_red);
    }
}
