/*
 * Builds the found tab, a four-cell icon grid where the click position picks an activity to start.
 * initView sets the title, fills the item list, and wires the adapter and click listener.
 * onItemClick maps position 0 to MyExtensionActivity and positions 1 through 3 to
 * JoinMemberActivity, whatever labels the cells show. Launch failures are printed and ignored.
 */
package com.soltario.jinfans.modules.found.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.fragment.base.BaseFragment;
import com.soltario.jinfans.modules.common.adapter.TypeGridAdapter;
import com.soltario.jinfans.modules.common.model.TypeGrid;
import com.soltario.jinfans.modules.extension.activity.JoinMemberActivity;
import com.soltario.jinfans.modules.extension.activity.MyExtensionActivity;
import com.soltario.jinfans.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FoundFatherFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;// 标题栏
    @ViewInject(R.id.gvType)
    private GridView gridView;

    private TypeGridAdapter adapter;
    private List<TypeGrid> items;

    private void setupTitle() {
        // Matches the extension tab: first title slot hidden, second visible.
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.found);
    }

    @Override
    protected void initView() {
        setupTitle();
        items = new ArrayList<>();

        // Cell i here is position i in onItemClick; the case comments repeat these labels, so keep
        // both in step when editing.
        items.add(new TypeGrid(R.mipmap.grid_message, "通知公告"));
        items.add(new TypeGrid(R.mipmap.grid_advice, "投票建议"));
        items.add(new TypeGrid(R.mipmap.grid_game, "游戏"));
        items.add(new TypeGrid(R.mipmap.grid_report, "媒体报道"));

        adapter = new TypeGridAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        // The fragment itself is the listener, so every cell click goes to onItemClick below.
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
        // With four cells, position is 0 to 3 and unmatched values do nothing; three of the four
        // cases start the same activity.
        switch (position) {
            case 0:// 通知公告
                // Each launch is wrapped on its own; an exception is printed and the fragment
                // stays as it is.
                try {
                    startActivity(new Intent(getActivity(), MyExtensionActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:// 投票建议
                try {
                    startActivity(new Intent(getActivity(), JoinMemberActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:// 游戏
                try {
                    startActivity(new Intent(getActivity(), JoinMemberActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:// 媒体报道
                try {
                    startActivity(new Intent(getActivity(), JoinMemberActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
