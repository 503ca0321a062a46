/*
 * Builds the extension tab, a four-cell icon grid where the click position, not the label, chooses
 * the screen to open. initView sets the title, fills the item list, then attaches the adapter and
 * this fragment as the click listener. The order of items must therefore match the case numbers in
 * onItemClick.
 */
package com.soltario.jinfans.modules.extension.fragment;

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
 * 推广
 */
public class ExtensionFatherFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;// 标题栏
    @ViewInject(R.id.gvType)
    private GridView gridView;

    private TypeGridAdapter adapter;
    private List<TypeGrid> items;

    private void setupTitle() {
        // First title slot hidden and second shown, as on the other tab fragments; the screens
        // pushed from here show the first slot as well.
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.extension);
    }

    @Override
    protected void initView() {
        setupTitle();
        items = new ArrayList<>();

        // Index 0 to 3 of this list are the positions onItemClick handles, so reordering these
        // lines changes which screen each cell opens.
        items.add(new TypeGrid(R.mipmap.my_extension, "我的推广"));
        items.add(new TypeGrid(R.mipmap.join_member, "加入会员"));
        items.add(new TypeGrid(R.mipmap.game_play, "游戏玩法"));
        items.add(new TypeGrid(R.mipmap.game_raider, "游戏攻略"));

        adapter = new TypeGridAdapter(getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extension_father_activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the grid, so with four items it ranges 0 to 3; any other value falls
        // through the switch with no effect.
        switch (position) {
            case 0:// 我的推广
                // A failure to start the activity is printed and swallowed, and the user stays on
                // the grid.
                try {
                    startActivity(new Intent(getActivity(), MyExtensionActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:// 加入会员
                try {
                    startActivity(new Intent(getActivity(), JoinMemberActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:// 游戏玩法

                break;
            case 3:// 游戏攻略

                break;
        }
    }

}
