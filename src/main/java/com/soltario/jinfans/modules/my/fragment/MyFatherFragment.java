/*
 * Tab fragment showing a grid of three entries, each opening its own screen. initView fills the
 * items in a fixed order, binds them with TypeGridAdapter and registers the fragment as click
 * listener. onItemClick maps the tapped position back to a screen by that same order, so the item
 * list and the switch must change together. initData is empty.
 */
package com.soltario.jinfans.modules.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.fragment.base.BaseFragment;
import com.soltario.jinfans.modules.common.adapter.TypeGridAdapter;
import com.soltario.jinfans.modules.common.model.TypeGrid;
import com.soltario.jinfans.modules.my.activity.CashActivity;
import com.soltario.jinfans.modules.my.activity.FriendActivity;
import com.soltario.jinfans.modules.my.activity.RecordActivity;
import com.soltario.jinfans.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MyFatherFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;
    @ViewInject(R.id.gvType)
    private GridView gridView;

    private TypeGridAdapter adapter;
    private List<TypeGrid> items;

    private void initTitleBar() {
        // Unlike the sub-screens it opens, this title bar hides its first element and shows only
        // the second.
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.my);
    }

    @Override
    protected void initView() {
        initTitleBar();

        // Insertion order fixes the grid positions: friends is 0, cash is 1 and record is 2, which
        // onItemClick relies on.
        items = new ArrayList<>();
        items.add(new TypeGrid(R.mipmap.grid_friend, "我的好友"));
        items.add(new TypeGrid(R.mipmap.grid_cash, "我要提现"));
        items.add(new TypeGrid(R.mipmap.grid_record, "提现记录"));

        adapter = new TypeGridAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with the red tab, so it must keep the title_bar and gvType ids that
        // the injected fields need.
        return R.layout.red_father_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 opens FriendActivity, 1 opens CashActivity and 2 opens RecordActivity; any
        // other position does nothing.
        switch (position) {
            case 0:
                // Any exception from starting the screen, such as one that is not declared in the
                // manifest, is only printed, so the tap leaves the user where they are.
                try {
                    startActivity(new Intent(getActivity(), FriendActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    startActivity(new Intent(getActivity(), CashActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    startActivity(new Intent(getActivity(), RecordActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
