/*
 * Lets a manager reorder a meeting's subjects by dragging and then save the new order. The
 * MeetingSubjectBean from the Intent supplies mList. initData hands mList to
 * ManagerSubjectSortAdapter, with this activity as its StartDragListener, and an ItemTouchHelper
 * built on MyItemTouchHelperCallback around the same adapter performs the drags. The title bar's
 * right text acts as the save button: it collects the ids from mList in their current order and
 * posts them. A successful save posts RefreshMeetingSubjectEvent and closes the screen.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.manager.ManagerSubjectSortAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSubjectBean;
import com.sysafen.anywher.ui.meeting.callback.MyItemTouchHelperCallback;
import com.sysafen.anywher.ui.meeting.callback.StartDragListener;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingSubjectEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: 会议议题排序
 */
public class MeetingSubjectSortActivity extends BaseActivity implements StartDragListener {

    /**
     * Extra key shared by startActivity and initView.
     */
    private static String KEY_DATA = "data";
    @BindView(R.id.rv_sort)
    RecyclerView mRecyclerView;
    private ManagerSubjectSortAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;

    private MeetingSubjectBean mData;


    /**
     * Replaced in initData by the bean's own list, the same object the adapter receives, so the
     * save reads whatever order that list holds at click time.
     */
    private List<MeetingSubjectBean.DataBean> mList = new ArrayList<>();


    @Override
    public void initView() {
        setTitleBarTitle("议题排序");
        mData = (MeetingSubjectBean) getIntent().getSerializableExtra(KEY_DATA);
    }

    @Override
    public void initData() {
        // The right title text becomes the save button; its clicks reach click through
        // tv_title_right.
        titleBarView.getTitleRightTextView().setText("保存");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);

        mList = mData.getData();
        mAdapter = new ManagerSubjectSortAdapter(this, mList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // The helper is attached only after the adapter is set, and onStartDrag relies on the
        // mItemTouchHelper assigned here.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    @OnClick({R.id.tv_title_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                List<String> idList =  new ArrayList<>();
                // Example: rows ordered B, A give idList [B's id, A's id], which StringUtils turns
                // into one string before posting.
                for (int i = 0; i < mList.size(); i++) {
                    idList.add(mList.get(i).getId());
                }

                postSort(StringUtils.replaceTrim(StringUtils.listToString(idList)));
                break;
        }
    }

    /**
     * @des 保存议题排序
     **/
    private void postSort(String sortIds) {
        mLoadingDialog.show();
        MeetingModel.postSort(sortIds, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                // Only a non-empty result with success true shows the toast, sends the event and
                // finishes; success false just closes the dialog and leaves the screen open.
                if (ValidateUtil.isNotEmpty(result)) {
                    if (result.success) {
                        ToastUtil.showShort("议题排序保存成功！");
                        // Subscribers to this event can reload the subjects in their new order.
                        EventBus.getDefault().post(new RefreshMeetingSubjectEvent());
                        finish();
                    }
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                ToastUtils.show("议题排序保存失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_subject_sort;
    }

    public static void startActivity(Context context, MeetingSubjectBean data) {
        Intent intent = new Intent(context, MeetingSubjectSortActivity.class);
        intent.putExtra(KEY_DATA, data);
        context.startActivity(intent);
    }
}
