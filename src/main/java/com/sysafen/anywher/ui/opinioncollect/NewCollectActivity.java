/*
 * Screen for creating a new opinion solicitation: a two-tab pager holds the form and the
 * attachment tab, and the title bar's right button submits. A UUID is generated once and handed to
 * the tab adapter for the attachment tab. It is later stamped on the form as solicitId, so both
 * tabs share one id, and it is saved and restored across recreation. A successful submit shows the
 * server message, posts RefreshCollectInfoListEvent on the EventBus and closes the screen.
 */
package com.sysafen.anywher.ui.opinioncollect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.bean.CollectInfoBean;
import com.sysafen.anywher.ui.opinioncollect.bean.EditSolicitResult;
import com.sysafen.anywher.ui.opinioncollect.event.RefreshCollectInfoListEvent;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.UuidUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class NewCollectActivity extends BaseActivity {
    /**
     * Bundle key under which mUUid survives recreation.
     */
    private static final String KEY_UUID = "KEY_UUID";
    private LoadingPopupView mLoadingDialog;
    /**
     * Id shared by the attachment tab and the submitted form; initData needs it set before
     * building the adapter.
     */
    private String mUUid;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_collect;
    }

    @Override
    public void initView() {
        setTitleBarTitle("新建意见征集");
        mLoadingDialog = DialogUtil.showXLoadingDialog(this);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setText("发送");

        mUUid = UuidUtil.getUuid();
    }

    @Override
    public void initData() {
        // The adapter receives mUUid at construction, so it must be set before this line; the
        // attachment fragment keeps that value for its lifetime.
        mAdapter = new NewCollectTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mUUid);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is read from the adapter's current form fragment, which instantiateItem
                // keeps pointed at a restored instance after recreation.
                CollectInfoBean form = mAdapter.getNewCollectInfoFragment().getForm();
                // When the form fails ValidateUtil.isNotEmpty, the click does nothing and shows no
                // message.
                if (ValidateUtil.isNotEmpty(form)){
                    form.solicitId = mUUid;
                    mLoadingDialog.show();
                    OpinionCollectModel.createSolicit(form, new XHttpCallBack<EditSolicitResult>() {
                        @Override
                        public void onSuccess(EditSolicitResult result, int id) {
                            mLoadingDialog.dismiss();
                            // Success needs a result, a non-null map and map.code equal to 1. Any
                            // other reply, for example code 0, gets the generic failure toast, and
                            // the screen stays open for another try.
                            if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.map) && result.map.code.intValue() == 1){
                                ToastUtil.showShort(result.map.msg);
                                //发动消息进行刷新列表
                                EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                                finish();
                            }else {
                                ToastUtil.showShort("新建意见征集失败！");
                            }
                        }

                        @Override
                        public void onFailure() {
                            mLoadingDialog.dismiss();
                            ToastUtil.showShort("新建意见征集失败！");
                        }
                    });
                }
            }
        });
    }

    /**
     * A recreated screen shows the restored attachment tab, which keeps the id it was made with, so
     * that id is kept for solicitId too.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_UUID, mUUid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overwrites the id generated for this instance with the saved one, so it matches the
        // restored attachment tab.
        mUUid = savedInstanceState.getString(KEY_UUID);
    }

    NewCollectTabAdapter mAdapter;

    TabLayout mTabLayout;
    ViewPager mViewPager;
}
