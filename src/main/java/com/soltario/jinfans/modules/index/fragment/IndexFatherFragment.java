package com.soltario.jinfans.modules.index.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.fragment.base.BaseDataBindingFragment;

/**
 * 首页
 */
public class IndexFatherFragment extends BaseDataBindingFragment {

    /**
     * One handler for four views. The view id picks which bottom tab is checked, and that tab shows
     * its new fragment.
     */
    @OnClick({R.id.ll_extension, R.id.iv_red, R.id.iv_found, R.id.ll_my})
    private void onClick(View v) {
        try {
            // Unlisted ids do nothing, and any exception from the tab change is printed and
            // swallowed.
            switch (v.getId()) {
                case R.id.ll_extension:// 推广
                    ((RadioGroup) getActivity().findViewById(R.id.main_bottom_tabs)).check(R.id.main_extension);
                    break;
                case R.id.iv_red:// 红包
                    ((RadioGroup) getActivity().findViewById(R.id.main_bottom_tabs)).check(R.id.main_red);
                    break;
                case R.id.iv_found:// 发现
                    ((RadioGroup) getActivity().findViewById(R.id.main_bottom_tabs)).check(R.id.main_found);
                    break;
                case R.id.ll_my:// 我的
                    ((RadioGroup) getActivity().findViewById(R.id.main_bottom_tabs)).check(R.id.main_my);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_father_fragment;
    }

}
