/*
 * Screen that inflates its own layout and only sets up the shared title bar, since initData is
 * empty and loads nothing.
 */
package com.soltario.jinfans.modules.my.activity;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;
import com.soltario.jinfans.view.TitleBarView;

public class CashActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private TitleBarView titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.cash_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The four flags show the first two title-bar elements and hide the last two, the same
        // pattern every sub-screen here uses.
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.cash);
    }
}
