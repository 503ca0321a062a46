/*
 * Tab fragment showing a two-entry grid, each entry opening its own screen. initView sets the
 * title, fills the items in a fixed order, binds them with TypeGridAdapter and registers the
 * fragment as click listener. onItemClick turns the tapped position back into a screen by that
 * same order, so adding an entry means changing both places. initData is empty.
 */
package com.soltario.jinfans.modules.red.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.fragment.base.BaseFragment;
import com.soltario.jinfans.modules.common.adapter.TypeGridAdapter;
import com.soltario.jinfans.modules.common.model.TypeGrid;
import com.soltario.jinfans.modules.red.activity.ReceivedRedActivity;
import com.soltario.jinfans.modules.red.activity.RedDetailActivity;
import com.soltario.jinfans.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class RedFatherFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;
    @ViewInject(R.id.gvType)
    private GridView gridView;

    private TypeGridAdapter adapter;
    private List<TypeGrid> items;

    private void initTitleBar() {
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.red);
    }

    @Override
    protected void initView() {
        initTitleBar();

        // Insertion order fixes the grid positions: received red packets is 0 and details is 1,
        // matching the switch in onItemClick.
        items = new ArrayList<>();
        items.add(new TypeGrid(R.mipmap.grid_red, "我收到的红包"));
        items.add(new TypeGrid(R.mipmap.grid_detail, "红包详情"));

        adapter = new TypeGridAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_father_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 opens ReceivedRedActivity and 1 opens RedDetailActivity; any other position
        // does nothing.
        switch (position) {
            case 0:
                // A failure to start the screen is only printed, so the tap quietly does nothing.
                try {
                    startActivity(new Intent(getActivity(), ReceivedRedActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    startActivity(new Intent(getActivity(), RedDetailActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
