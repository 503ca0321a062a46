/*
 * Shows the my-extension screen, a title bar and a list bound to six placeholder rows built in
 * initData. It uses the same layout as JoinMemberActivity but does not touch its submit button.
 */
package com.soltario.jinfans.modules.extension.activity;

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

/**
 * 我的推广
 */
public class MyExtensionActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;// 标题栏
    @ViewInject(R.id.mListView)
    private ListView listView;

    private TableCellAdapter adapter;
    private List<TableCellModel> items;

    @Override
    protected int getLayoutId() {
        return R.layout.my_extension_activity;
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();

        // Same sample rows as JoinMemberActivity: index i becomes id "i", name "超级玩家" plus i, and
        // the amount "10元".
        for (int i = 0; i < 6; i++) {
            TableCellModel m = new TableCellModel(i + "", "超级玩家" + i, "10元");
            items.add(m);
        }
        adapter = new TableCellAdapter(this, items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // First two title slots visible and last two gone; the tab fragments hide the first slot
        // too.
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.my_extension);
    }

}
