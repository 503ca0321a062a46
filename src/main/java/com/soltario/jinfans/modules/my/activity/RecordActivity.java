/*
 * List screen that binds six generated records to a ListView through TableCellAdapter and sets its
 * own title. Rows are built in initData and the title bar in initView; both use the injected
 * views, so injection has to happen first.
 */
package com.soltario.jinfans.modules.my.activity;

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

public class RecordActivity extends BaseActivity {

    @ViewInject(R.id.mListView)
    private ListView listView;
    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;

    private List<TableCellModel> records; // 数据集合
    private TableCellAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.record_activity;
    }

    @Override
    protected void initData() {

        records = new ArrayList<>();

        // Each row gets its index as text plus the same fixed timestamp and amount strings, so
        // only the first field differs from row to row.
        for (int i = 0; i < 6; i ++) {
            records.add(new TableCellModel(""+i, "2015-10-20 17:50:00", "1000元"));
        }

        adapter = new TableCellAdapter(this, records);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.record);
    }
}
