/*
 * Lists the units that signed up for one meeting. startActivity passes the meeting entry as a
 * Serializable extra under KEY_DATA, and initView reads it into mDatas. initData then sends the
 * entry's id to getSignUnitLink, so initView must run first. The single response fills the
 * ListView while a loading dialog is shown, and a failure or an empty list is reported by toast.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.manager.ManagerSignUnitAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerListBean;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSignUnitListBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingSignUnitActivity extends BaseActivity {
    @BindView(R.id.lv_qingdan)
    ListView listView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private ManagerSignUnitAdapter adapter;


    /**
     * Rows shown; after the first non-empty response this becomes the response's list itself, and
     * later responses are appended to it.
     */
    private List<MeetingSignUnitListBean.ListBean> data =new ArrayList<>();
    private static final String KEY_DATA = "data";
    private MeetingManagerListBean.DataBean mDatas;

    @Override
    public void initView() {
        setTitleBarTitle("报名情况");
        mDatas = (MeetingManagerListBean.DataBean) this.getIntent().getSerializableExtra(KEY_DATA);
    }

    @Override
    public void initData() {
        getSignUnitLink(mDatas.getId());
    }

    private void getSignUnitLink(String meeting_id) {
        mLoadingDialog.show();
        MeetingModel.getSignUnitLink(meeting_id, new XHttpCallBack<MeetingSignUnitListBean>() {
            @Override
            public void onSuccess(MeetingSignUnitListBean bean, int id) {
                // Same flow as the person list: an empty list shows a toast, the first non-empty
                // list builds ManagerSignUnitAdapter, and later lists are added to data and passed
                // to update.
                if(bean.getList().size()!=0){
                    if (ValidateUtil.isEmpty(adapter)) {
                        data = bean.getList();
                        adapter = new ManagerSignUnitAdapter(MeetingSignUnitActivity.this, data);
                        listView.setAdapter(adapter);
                    } else {
                        data.addAll(bean.getList());
                        adapter.update(data);
                    }
                }else{
                    ToastUtils.show("未查询到数据");
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                // The dialog is closed before the error toast, and no retry is made.
                mLoadingDialog.dismiss();
                ToastUtils.show("获取清单数据错误");
            }
        });
    }

    /**
     * initView reads the bean back with getSerializableExtra under the same key.
     */
    public static void startActivity(Context context, MeetingManagerListBean.DataBean bean) {
        Intent intent = new Intent(context, MeetingSignUnitActivity.class);
        intent.putExtra(KEY_DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_sign_unit_list;
    }
}
