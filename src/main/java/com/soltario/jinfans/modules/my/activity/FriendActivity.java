/*
 * List screen that fills a ListView through TableCellMyAdapter with six generated rows. initData
 * builds the rows, binds the adapter and asks for a refresh, while initView only sets the title
 * bar. Both methods dereference the @ViewInject fields, so those must be filled before either
 * runs.
 */
package com.soltario.jinfans.modules.my.activity;

import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;
import com.soltario.jinfans.modules.common.adapter.TableCellMyAdapter;
import com.soltario.jinfans.modules.common.model.TableCellMyModel;
import com.soltario.jinfans.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity {

    @ViewInject(R.id.mListView)
    private ListView listView;
    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;

    private List<TableCellMyModel> cells; // 数据集合
    private TableCellMyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.friend_activity;
    }

    @Override
    protected void initData() {

        cells = new ArrayList<>();

        // Six placeholder rows, indices 0 to 5: the first field is the index as text and the
        // second a fixed name prefix with the same index appended.
        for (int i = 0; i < 6; i ++) {
            cells.add(new TableCellMyModel(""+i, "张三" + i));
        }

        adapter = new TableCellMyAdapter(this, cells);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.friend);
    }
}
