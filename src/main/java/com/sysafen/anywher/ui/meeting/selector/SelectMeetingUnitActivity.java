/*
 * Shows the top-level units from the meeting unit tree request and lets the user search units by
 * keyword into a separate list. On save, it posts a SelectMeetingUnit event with the chosen names
 * and ids taken from the selected tree nodes, then closes. ButterKnife binds the views and routes
 * clicks on the search icon and the title-bar right text to click. The launch type decides the
 * save rules: undertake mode needs exactly one selected node, while join mode accepts several and
 * joins them with commas. nodeList holds the tree's current top-level nodes so clearNode can
 * remove them before a reload.
 */
package com.sysafen.anywher.ui.meeting.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.manager.MeetingSearchOrganAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingTreeSearchBean;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingUnit;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.adapter.DanWeiItemFactory;
import com.sysafen.anywher.ui.meeting.selector.bean.MeetingWoDeDanWei;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;

public class SelectMeetingUnitActivity extends BaseActivity {

    public static final String KEY_MEETING_ID = "KEY_MEETING_ID";
    public static final String KEY_UNIT = "key_unit";
    /**
     * Launch types: TYPE_UNDERTAKE allows one unit, TYPE_JOIN allows one or more.
     */
    public static final int TYPE_UNDERTAKE=1;
    public static final int TYPE_JOIN=2;
    public static final String KEY_TYPE = "KEY_TYPE";


    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.treeLayout)
    LinearLayout treeLayout;
    @BindView(R.id.lv_unit)
    ListView listView;

    private TreeNode mRootNode;
    private TreeView mTreeView;

    /**
     * Filled by getUnitTree and emptied by clearNode; a non-empty list implies mTreeView and
     * mRootNode are already set.
     */
    private List<TreeNode> nodeList = new ArrayList<>();
    private MeetingSearchOrganAdapter mAdapter;
    private LoadingPopupView mLoadingPopupView;
    private Handler mHandler = new Handler();

    private int mType;
    /**
     * Search hits kept after filtering to the unit type; this list backs the search list adapter.
     */
    private List<MeetingTreeSearchBean.RowsBean> mSelectDatas = new ArrayList<>();

    /**
     * meetingId is stored under KEY_MEETING_ID, and type selects the mode read in initView.
     */
    public static void startActivity(Context mContext, String meetingId, int type) {
        Intent intent = new Intent(mContext, SelectMeetingUnitActivity.class);
        intent.putExtra(KEY_MEETING_ID, meetingId);
        intent.putExtra(KEY_TYPE, type);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("选择单位");
        mLoadingPopupView = DialogUtil.showXLoadingDialog(this);
        // A missing extra gives -1. With -1, neither save branch matches, so save shows nothing
        // and keeps the screen open.
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
    }

    @Override
    public void initData() {
        // No listener is set here; the binding class routes taps on this view to click.
        titleBarView.getTitleRightTextView().setText("保存");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        getUnitTree();
    }


    /**
     * 获取单位树数据
     */
    private void getUnitTree() {
        // Removes nodes from an earlier load before fetching. On the first call nodeList is empty,
        // so clearNode skips work while mTreeView is still null.
        clearNode();
        mLoadingPopupView.show();
        MeetingModel.getMeetingUnitTree(new XHttpCallBack<MeetingWoDeDanWei>() {
            @Override
            public void onSuccess(MeetingWoDeDanWei data, int id) {
                // Dismissal waits 500 ms after the response arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopupView.dismiss();
                    }
                }, 500);
                // If the success flag is false, no tree is built, and save answers with the
                // select-a-unit toast.
                if (data.map.rootRecord.success) {
                    mRootNode = TreeNode.root();
                    for (int i = 0; i < data.map.rootRecord.rows.size(); i++) {
                        String name = data.map.rootRecord.rows.get(i).deptName;
                        TreeNode unitNode = new TreeNode(name);
                        unitNode.setLevel(0);
                        // Nodes start collapsed and clickable. Each keeps its response row as its
                        // value for sendSelectDatas to cast back.
                        unitNode.setExpanded(false);
                        unitNode.setItemClickEnable(true);
                        unitNode.setValue(data.map.rootRecord.rows.get(i));
                        nodeList.add(unitNode);
                    }

                    // All collected nodes are attached to the new root in one setChildren call.
                    mRootNode.setChildren(nodeList);
                    mTreeView = new TreeView(mRootNode, SelectMeetingUnitActivity.this, new DanWeiItemFactory(mLoadingDialog));
                    View view = mTreeView.getView();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    treeLayout.addView(view);
                }
            }

            @Override
            public void onFailure() {
                // A failure only dismisses the popup, leaving the tree area empty.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopupView.dismiss();
                    }
                });
            }
        });
    }

    @OnClick({R.id.search, R.id.tv_title_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.search:
                searchUnit(etSearch.getText().toString());
                break;
            case R.id.tv_title_right:
                sendSelectDatas();
                break;
        }
    }

    /**
     * Validates the selection against mType, builds the names and ids, posts SelectMeetingUnit
     * with mType, and finishes. Every rejected case shows a toast and returns with the screen
     * still open.
     */
    private void sendSelectDatas() {
        String unitIds = "";
        String unitNames = "";
        if (mTreeView == null) {
            ToastUtil.showShort("请选择单位！");
            return;
        }
        List<TreeNode> selectedNodes = mTreeView.getSelectedNodes();
        // Undertake mode needs exactly one node: zero or two or more selections are refused before
        // any cast.
        if (mType== TYPE_UNDERTAKE){
            LogUtil.e("SelectUnitActivity", "selectedNodes " + selectedNodes.size());
            if (selectedNodes.size()==0){
                ToastUtil.showShort("请选择单位！");
                return;
            }
            if (selectedNodes.size()>1){
                ToastUtil.showShort("最多只能选择一个单位！");
                return;
            }

            // The value is the response row stored in getUnitTree; its organName and organId
            // become the event's strings as they are.
            MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean selectData= (MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) selectedNodes.get(0).getValue();
            unitNames=selectData.organName;
            unitIds=selectData.organId;

            EventBus.getDefault().post(new SelectMeetingUnit(unitNames, unitIds, mType));
            finish();
        }else if (mType==TYPE_JOIN){
            // Join mode refuses an empty selection but puts no upper limit on the count.
            if (selectedNodes.size()==0){
                ToastUtil.showShort("请选择单位！");
                return;
            }
            StringBuilder namesBuilder = new StringBuilder();
            StringBuilder idsBuilder = new StringBuilder();

            for (TreeNode node : selectedNodes) {
                MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean unitBean = (MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) node.getValue();
                namesBuilder.append(unitBean.organName + ",");
                idsBuilder.append(unitBean.organId + ",");
            }


            LogUtil.e("SelectUnitActivity", "nameBuilder " + namesBuilder);
            LogUtil.e("SelectUnitActivity", "organIdBuilder " + idsBuilder);
            // At least one node was appended, so each builder ends with a comma and substring
            // drops it; for example, "A,B," becomes "A,B".
            try {
                unitNames = namesBuilder.substring(0, namesBuilder.length() - 1);
                unitIds = idsBuilder.substring(0, idsBuilder.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort("请选择单位！");
            }
            EventBus.getDefault().post(new SelectMeetingUnit(unitNames, unitIds, mType));
            finish();
        }




    }

    /**
     * 查询单位
     */
    private void searchUnit(String wholekey) {
        mSelectDatas.clear();
        mAdapter = null;
        mLoadingDialog.show();
        MeetingModel.searchOrgan(wholekey, new XHttpCallBack<MeetingTreeSearchBean>() {
            @Override
            public void onSuccess(MeetingTreeSearchBean data, int id) {
                // Any successful response hides the tree and shows the list, even when the
                // response's own success flag is false.
                treeLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                mLoadingDialog.dismiss();
                if (data.isSuccess()) {
                    // mAdapter was set to null before the request, so this branch runs on each
                    // response that reaches it.
                    if (ValidateUtil.isEmpty(mAdapter)) {
                        for (int i = 0; i < data.getRows().size(); i++) {
                            // Only rows whose organ type name equals "单位" (unit) are kept.
                            if (data.getRows().get(i).getORGAN_TYPE_NAME().equals("单位")){
                                mSelectDatas.add(data.getRows().get(i));
                            }
                        }

                        mAdapter = new MeetingSearchOrganAdapter(SelectMeetingUnitActivity.this, mSelectDatas);
                        listView.setAdapter(mAdapter);
                    }
                } else {
                    ToastUtils.show("暂无搜索到相关单位");
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取相关单位数据错误");
            }
        });
    }

    /**
     * Removes each stored node from both the tree view and the root, then empties nodeList and
     * redraws the tree. When nodeList is empty, it does nothing.
     */
    private void clearNode() {
        if (ValidateUtil.isNotEmpty(nodeList)) {
            for (int i = 0; i < nodeList.size(); i++) {
                mTreeView.deleteNode(nodeList.get(i));
                mRootNode.removeChild(nodeList.get(i));
            }
            nodeList.clear();
            mTreeView.refreshTreeView();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_tree_selector;
    }
}
