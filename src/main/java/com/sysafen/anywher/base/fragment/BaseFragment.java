/*
 * Base fragment that inflates its layout once, binds views with ButterKnife and puts off initViews
 * and initData until the view is bound and the fragment is reported visible. onViewCreated binds,
 * marks the fragment prepared and registers it with EventBus, and onDestroyView undoes the binding
 * and the registration. lazyLoad is tried from both setUserVisibleHint and onActivityCreated, and
 * the first call that finds both conditions met does the single load. It also wraps runtime
 * permission requests, holding one caller callback until the result arrives.
 */
package com.sysafen.anywher.base.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysafen.anywher.ui.document.event.SignEvent;
import com.sysafen.anywher.utils.MPermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    /**
     * Set by the first lazyLoad that passes its checks and never cleared, so initViews and
     * initData run at most once per fragment instance.
     */
    boolean isLoad = false;
    boolean isPrepared = false;
    Unbinder unbinder;

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a later
     * onCreateView returns the same view object.
     */
    View mView= null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before any view exists; lazyLoad then returns early because isPrepared is still
        // false.
        lazyLoad(null,mView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null){
            mView = inflater.inflate(getLayoutId(), container, false);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles a fragment whose visible hint is already true when its view is created, since no
        // later setUserVisibleHint call may come.
        lazyLoad(savedInstanceState,mView);
    }

    public void lazyLoad(@Nullable Bundle savedInstanceState,View view) {
        // Example: prepared=true with visible=false returns here, and the later
        // setUserVisibleHint(true) passes and loads; any call after that returns because isLoad is
        // true.
        if (!isPrepared || !getUserVisibleHint() || isLoad) {
            return;
        }
        isLoad = true;

        initViews(view);
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Marked prepared only after binding, so initViews always sees bound views.
        setPrepare(true);
        // Paired with unregister in onDestroyView; EventBus throws if the same object is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignEvent event) {
    }


    /*****************
     * 权限处理
     **************/
    private static final int RequestPermissionCodeRW = 88;
    /**
     * The two request codes tell the storage request and the map request apart when the result
     * comes back.
     */
    private static final int RequestPermissionCodeMap = 99;
    /**
     * Only one pending callback is held, so a second request made before the first result
     * overwrites it.
     */
    private MPermissionUtils.MPermissionsCallBack mCallBack;

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**
         * 具体处理请求权限的返回值
         */
        if (mCallBack != null && requestCode == RequestPermissionCodeRW) {
            MPermissionUtils.handleRWPermissionsResult(grantResults, mCallBack);
        } else if (mCallBack != null && requestCode == RequestPermissionCodeMap) {
            MPermissionUtils.handelMapPermissionNotRequest(grantResults, mCallBack);
        }
        // Cleared after every result, including unknown request codes, so a stored callback is
        // handed on at most once.
        mCallBack = null;
    }

    /**
     * 请求存储权限
     */
    public void requestRWPermissionsCallback(MPermissionUtils.MPermissionsCallBack callBack) {
        // When the permission is already granted, the callback runs synchronously and nothing is
        // stored.
        if (MPermissionUtils.checkRWPermissionNotRequest(getActivity())) {
            callBack.onGranted();
        } else {
            mCallBack = callBack;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, RequestPermissionCodeRW);
        }
    }

    /**
     * 请求地图的权限
     */
    public void requestMapPermissionsCallback(MPermissionUtils.MPermissionsCallBack callBack) {
        if (MPermissionUtils.checkMapPermissionNotRequest(getActivity())) {
            callBack.onGranted();
        } else {
            mCallBack = callBack;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionCodeMap);
        }
    }


    /**********
     * 抽象的方法
     **********/
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews(View view);


    /**
     * 初始化数据
     */
    protected abstract void initData();

    public void setPrepare(Boolean prepare) {
        isPrepared = prepare;
    }
}
