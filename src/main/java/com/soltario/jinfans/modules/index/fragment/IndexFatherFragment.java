package com.soltario.jinfans.modules.index.fragment;

import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.fragment.base.BaseDataBindingFragment;
import com.soltario.jinfans.modules.extension.fragment.ExtensionFatherFragment;
import com.soltario.jinfans.modules.found.fragment.FoundFatherFragment;
import com.soltario.jinfans.modules.my.fragment.MyFatherFragment;
import com.soltario.jinfans.modules.red.fragment.RedFatherFragment;
import com.soltario.jinfans.utils.FragmentUtils;

/**
 * 首页
 */
public class IndexFatherFragment extends BaseDataBindingFragment {

    /**
     * One handler for four views. The view id picks which new tab fragment replaces this one,
     * always passing true, while MainActivity's first load of the index passes false.
     */
    @OnClick({R.id.ll_extension, R.id.iv_red, R.id.iv_found, R.id.ll_my})
    private void onClick(View v) {
        try {
            // Unlisted ids do nothing, and any exception from the replacement is printed and
            // swallowed.
            switch (v.getId()) {
                case R.id.ll_extension:// 推广
                    FragmentUtils.replaceFragment(getActivity(), new ExtensionFatherFragment(), true);
                    break;
                case R.id.iv_red:// 红包
                    FragmentUtils.replaceFragment(getActivity(), new RedFatherFragment(), true);
                    break;
                case R.id.iv_found:// 发现
                    FragmentUtils.replaceFragment(getActivity(), new FoundFatherFragment(), true);
                    break;
                case R.id.ll_my:// 我的
                    FragmentUtils.replaceFragment(getActivity(), new MyFatherFragment(), true);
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
