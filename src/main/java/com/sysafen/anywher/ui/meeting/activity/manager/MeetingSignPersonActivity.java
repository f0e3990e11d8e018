/*
 * Shows the people signed up from one unit for one meeting in a ListView. startActivity puts the
 * unit entry into the Intent as a Serializable extra, and initView reads it back into mDatas.
 * initData takes the meeting and unit ids from that entry for a single request, so initView must
 * have run before initData. getSignPersonList fills the list from the response and keeps a loading
 * dialog up for the whole request.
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
import com.sysafen.anywher.ui.meeting.adapter.manager.MeetingSignPersonAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerSignPersonListBean;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSignUnitListBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingSignPersonActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.lv_xinxi)
    ListView listView;

    private MeetingSignPersonAdapter adapter;
    private static final String KEY_DATA = "data";
    /**
     * Unit entry from the Intent; it is read in initView and supplies both ids in initData.
     */
    private MeetingSignUnitListBean.ListBean mDatas;
    @Override
    public void initView() {
        setTitleBarTitle("报名情况");
        mDatas = (MeetingSignUnitListBean.ListBean) this.getIntent().getSerializableExtra(KEY_DATA);
    }

    @Override
    public void initData() {
        getSignPersonList(mDatas.getMeeting_id(),mDatas.getOrgan_id());
    }
    /**
     * Rows behind the adapter; after the first non-empty response this is the response's own list.
     */
    private  List<MeetingManagerSignPersonListBean.DataBean> data =new ArrayList<>();
    private void getSignPersonList(String meeting_id, String organ_id) {
        mLoadingDialog.show();
        MeetingModel.getSignPersonList(meeting_id, organ_id, new XHttpCallBack<MeetingManagerSignPersonListBean>() {
            @Override
            public void onSuccess(MeetingManagerSignPersonListBean bean, int id) {
                // An empty result only shows a toast. The first non-empty result builds the
                // adapter on data; any later one is appended to data and pushed with update, so
                // rows add up rather than replace.
                if(bean.getData().size()!=0){
                    if (ValidateUtil.isEmpty(adapter)) {
                        data = bean.getData();
                        adapter = new MeetingSignPersonAdapter(MeetingSignPersonActivity.this, data);
                        listView.setAdapter(adapter);
                    } else {
                        data.addAll(bean.getData());
                        adapter.update(data);
                    }
                }else{
                    ToastUtils.show("未查询到数据");
                }
                // Reached on both branches, so the dialog closes even when nothing came back.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取清单数据错误");
            }
        });
    }
    public static void startActivity(Context context, MeetingSignUnitListBean.ListBean bean) {
        Intent intent = new Intent(context, MeetingSignPersonActivity.class);
        intent.putExtra(KEY_DATA, bean);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_sign_person_list;
    }
}
