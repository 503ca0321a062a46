/*
 * Fragment base that inflates its layout once, caches the root view and returns it on later
 * onCreateView calls. The first inflation passes any saved state to processArguments, captures the
 * current user from LocalApplication, injects views, creates a bitmap loader and then calls
 * initView followed by initData. onAttach keeps the host as activity, and onDestroy closes the
 * shared loading dialog.
 */
package com.soltario.jinfans.common.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.modules.application.LocalApplication;
import com.soltario.jinfans.modules.model.User;
import com.soltario.jinfans.utils.LoadingDialogHelper;

public abstract class BaseFragment extends Fragment {
    protected final String className = getClass().getName();
    private View rootView;
    public Context activity;
    protected BitmapUtils bitmapUtils;
    protected User user;
    protected LayoutInflater inflater;
    /**
     * 以下方法继承后必须实现
     */
    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        try {
            this.inflater = inflater;
            // With no cached view and no host activity, nothing is inflated and null is returned.
            if (rootView == null && getActivity() != null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
                if (savedInstanceState != null) {
                    processArguments(savedInstanceState);
                }
                // user is read only on the first inflation; if currentUser is replaced later, this
                // field keeps the earlier reference.
                user = LocalApplication.getInstance().currentUser;
                ViewUtils.inject(this, rootView);
                bitmapUtils = new BitmapUtils(getActivity());
					initView();
					// initView runs first and initData second; both see the injected views.
					initData();
            } else if (rootView != null) {
                // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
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
