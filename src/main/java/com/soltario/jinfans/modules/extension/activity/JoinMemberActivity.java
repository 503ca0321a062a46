/*
 * Fills a shared extension layout with six placeholder membership rows and relabels its submit
 * button; initView sets the title bar and initData builds and binds the list.
 */
package com.soltario.jinfans.modules.extension.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;
import com.soltario.jinfans.modules.common.adapter.TableCellAdapter;
import com.soltario.jinfans.modules.common.model.TableCellModel;
import com.soltario.jinfans.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class JoinMemberActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;
    @ViewInject(R.id.mListView)
    private ListView listView;
    @ViewInject(R.id.btn_submit)
    private Button submitButton;

    private TableCellAdapter adapter;
    private List<TableCellModel> items;

    @Override
    protected int getLayoutId() {
        return R.layout.my_extension_activity;
    }

    @Override
    protected void initData() {
        // MyExtensionActivity inflates the same layout but leaves this button's text alone, so
        // only this screen relabels it.
        submitButton.setText(R.string.join_member_btn);
        items = new ArrayList<>();

        // Rows are fixed sample data: for i = 2 the row is ("2", "超级玩家2", "10元").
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
        // setCommonTitle takes four visibilities: this screen shows the first two and hides the
        // last two, while the tab fragments hide the first one as well.
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.join_member);
    }

}
