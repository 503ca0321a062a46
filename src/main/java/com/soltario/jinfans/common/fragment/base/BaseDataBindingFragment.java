/*
 * Fragment base that inflates its layout through data binding once and reuses the same root view
 * on later onCreateView calls. The first inflation stores binding, passes any saved state to
 * processArguments, injects views, creates a bitmap loader for the host activity and then calls
 * initView. onAttach keeps the host as activity, and onDestroy closes the shared loading dialog.
 */
package com.soltario.jinfans.common.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.utils.LoadingDialogHelper;

public abstract class BaseDataBindingFragment extends Fragment {
    private View rootView;
    public Context activity;
    protected BitmapUtils bitmapUtils;
    protected ViewDataBinding binding;
    protected LayoutInflater inflater;
    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        try {
            this.inflater = inflater;
            // Inflation happens only when getActivity() returns non-null. Otherwise, with no cached view,
            // null is returned.
            if (rootView == null && getActivity() != null) {
                binding = DataBindingUtil.inflate(inflater, getLayoutId(),container,false);
                // rootView doubles as the inflate-once flag: while it is set, initView is not
                // called again.
                rootView = binding.getRoot();
                if (savedInstanceState != null) {
                    processArguments(savedInstanceState);
                }
                ViewUtils.inject(this, rootView);
                bitmapUtils = new BitmapUtils(getActivity());
					initView();
            } else if (rootView != null) {
                // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            // Any failure returns null; if it happens after rootView is assigned, later calls
            // return that cached view without rerunning initView.
            return null;
        }
        return rootView;
    }

    /**
     * 处理传过来的参数，可重写
     *
     * @param args
     */
    protected void processArguments(Bundle args) {

    }

    /**
     * 取消进度条Dialog
     */
    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy() runs.
        LoadingDialogHelper.dismissIfDialogSet();
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

}
