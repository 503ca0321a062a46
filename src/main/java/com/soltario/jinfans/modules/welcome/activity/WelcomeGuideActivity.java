/*
 * Guide screen that pages through four full-screen images and leaves for the main screen when its
 * button is tapped. initData builds the page views, then attaches a GuidePagerAdapter and a
 * GuidePageListener, which both read guidePages and guideButton straight from this activity. The
 * button's visibility is driven by the listener, so it shows only on the last page.
 */
package com.soltario.jinfans.modules.welcome.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;
import com.soltario.jinfans.modules.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BaseActivity {

    @ViewInject(R.id.welcome_pager)
    private ViewPager pager;
    /**
     * Left public so the adapter and listener can read it; it is filled only in initGuidePages.
     */
    public List<View> guidePages;
    @ViewInject(R.id.welcome_guide_btn)
    Button guideButton;

    /**
     * Finishing after starting the main screen removes the guide from the back stack, so Back does
     * not return to it.
     */
    @OnClick(R.id.welcome_guide_btn)
    private void click(View v) {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }

    /**
     * List order is page order, and the adapter is attached only after all four views are added,
     * because getCount reads the list size.
     */
    private void initGuidePages() {
        guidePages = new ArrayList<>();

        ImageView mImg1 = new ImageView(this);
        mImg1.setScaleType(ImageView.ScaleType.FIT_XY);
        mImg1.setImageResource(R.mipmap.guide_01);
        guidePages.add(mImg1);

        ImageView mImg2 = new ImageView(this);
        mImg2.setScaleType(ImageView.ScaleType.FIT_XY);
        mImg2.setImageResource(R.mipmap.guide_02);
        guidePages.add(mImg2);

        ImageView mImg3 = new ImageView(this);
        mImg3.setScaleType(ImageView.ScaleType.FIT_XY);
        mImg3.setImageResource(R.mipmap.guide_03);
        guidePages.add(mImg3);

        ImageView mImg4 = new ImageView(this);
        mImg4.setScaleType(ImageView.ScaleType.FIT_XY);
        mImg4.setImageResource(R.mipmap.guide_04);
        guidePages.add(mImg4);

        // 设置数据
        pager.setAdapter(new GuidePagerAdapter(this));

        // 设置Listener监听页码变化
        pager.setOnPageChangeListener(new GuidePageListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_guide;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initGuidePages();
    }
}
