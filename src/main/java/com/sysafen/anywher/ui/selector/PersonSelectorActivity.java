/*
 * Lets the user pick people from an organisation tree and hands the chosen names and ids back over
 * EventBus. initView reads the button text and type from the launching Intent. initData registers
 * for events, reads the corporation organ id from the stored login result and loads the top level,
 * which is wrapped in a TreeView and added to treeLayout. Deeper levels come from TreeNodeBinder
 * and from SelectCallback events handled here. On commit, the selected person nodes are joined
 * into comma-separated names and ids and posted as an event picked by the type, and then the
 * screen closes.
 */
package com.sysafen.anywher.ui.selector;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingPerson;
import com.sysafen.anywher.ui.selector.adapter.TreeNodeBinder;
import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;
import com.sysafen.anywher.ui.selector.event.SelectCallback;
import com.sysafen.anywher.ui.selector.event.SelectEmailPersonEvent;
import com.sysafen.anywher.ui.selector.model.PersonSelectModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtils;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonSelectorActivity extends BaseActivity {
    private static final String KEY_TITLE = "title";
    private static final String KEY_BUTTON = "button";
    private static final String KEY_TYPE = "type";
    public static final int TYPE_ACCOUNT = 1;//返回选中的姓名、id到发起会议页面
    public static final int TYPE_SERVICE = 2;//返回选中的姓名、id到业务页面的发起页面
    public static final int TYPE_SIGN_UP = 3;//返回选中的姓名、id到业务页面的发起页面

    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.treeLayout)
    LinearLayout treeLayout;

    private String title, button_text;
    /**
     * Stays -1 when the activity is started through the three-argument startActivity, and
     * getSelectedNodes then posts a SelectEmailPersonEvent.
     */
    int mType = -1;
    private TreeView treeView;
    private TreeNode rootNode;

    @Override
    public void initView() {
        LogUtil.e("PersonSelectorActivity", "in PersonSelectorActivity");
        title = getIntent().getStringExtra(KEY_TITLE);
        button_text = getIntent().getStringExtra(KEY_BUTTON);
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
        initToolbarBack("");
    }

    @Override
    public void initData() {
        btn_commit.setText(button_text);
        // Must be registered before any SelectCallback is posted; onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册EventBus
        // The whole tree hangs off the corporation's organ id, read from the login result saved in
        // shared preferences.
        String corpId = ((LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT)).userInfo.corporationOrganId;
        queryPersonList(corpId);
    }

    //处理查到数据下级人员后的操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectCallback event) {
        // Children loaded for a checked branch sit one level below it and start checked.
        // Non-leaf children request their own children in turn, so checking a branch pulls in its
        // whole subtree.
        for (int i = 0; i < event.getData().size(); i++) {
            TreeNode treeNode = new TreeNode(event.getData().get(i).getOrganName());
            treeNode.setLevel(event.getParent().getLevel() + 1);
            treeNode.setExpanded(false);
            treeNode.setItemClickEnable(true);
            treeNode.setValue(event.getData().get(i));
            treeNode.setSelected(true);
            if (event.getData().get(i).getIsLeaf().equals("0")) {
                PersonSelectModel.setChild(treeView, treeNode, event.getData().get(i).getOrganId());
            }
            // Added through treeView rather than straight onto the parent, so the new child
            // reaches the shown tree; treeView exists only after queryPersonList succeeded.
            treeView.addNode(event.getParent(), treeNode);

        }

    }

    //查询人员
    private void queryPersonList(String organId) {
        // Both callbacks dismiss the dialog, so it never stays up after a reply.
        mLoadingDialog.show();
        PersonSelectModel.queryPerson(organId, new XHttpCallBack<QueryPersonBean>() {
            @Override
            public void onSuccess(QueryPersonBean result, int id) {
                // Status is compared as the string "true"; any other value shows the failure toast
                // and builds no tree.
                if (result.getStatus().equals("true")) {//查询返回成功
                    // Top-level nodes are hung on a fresh root, and treeView is created only here,
                    // so a failed load leaves it null for getSelectedNodes to catch.
                    rootNode = TreeNode.root();//获取根节点
                    for (int i = 0; i < result.getResult().size(); i++) {
                        String name = result.getResult().get(i).getOrganName();
                        TreeNode treeNode = new TreeNode(name);
                        // Level 0 makes nodeMargin hide both spacers; these nodes start unselected
                        // and collapsed, with children fetched on expand or check.
                        treeNode.setLevel(0);
                        treeNode.setExpanded(false);//设置为未展开
                        treeNode.setItemClickEnable(true);//设置为点击节点可展开
                        treeNode.setValue(result.getResult().get(i));
                        rootNode.addChild(treeNode);
                    }
                    // ItemViewFactory gives every row a TreeNodeBinder sharing this activity's
                    // loading dialog.
                    treeView = new TreeView(rootNode, PersonSelectorActivity.this, new ItemViewFactory());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    View view = treeView.getView();
                    view.setLayoutParams(params);

                    treeLayout.addView(view);
                } else {//获取数据失败
                    ToastUtils.show("获取数据失败");
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取数据失败");
            }
        });
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_selector;
    }

    /**
     * With no type extra, mType stays -1 and the selection is posted as an email event.
     */
    public static void startActivity(Context context, String title, String button) {
        Intent intent = new Intent(context, PersonSelectorActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_BUTTON, button);
        context.startActivity(intent);
    }

    /**
     * A type other than the three TYPE_ constants posts nothing on commit, though the screen still
     * closes.
     */
    public static void startActivity(Context context, String title, String button, int type) {
        Intent intent = new Intent(context, PersonSelectorActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_BUTTON, button);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 获取选中的接收人
     */
    private void getSelectedNodes() {
        if (treeView == null) {
            ToastUtils.show("获取数据失败");
            return;
        }
        // Checked organisation nodes come back as well; only items whose organType is "8" are
        // collected as people.
        List<TreeNode> selectedNodeList = treeView.getSelectedNodes();
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (TreeNode selectedNode : selectedNodeList) {
            QueryPersonBean.QueryResult item = (QueryPersonBean.QueryResult) selectedNode.getValue();
            if ("8".equals(item.organType)) {//organType如果等于"8"说明它是人
                names.append(item.organName + ",");
                ids.append(item.organId + ",");
            }
        }
        String name, id;
        try {
            // Drops the trailing comma: picking A (id 11) and B (id 12) builds "A,B," and
            // "11,12,", giving "A,B" and "11,12". With no person picked the length is 0,
            // substring(0, -1) throws, and the catch shows a prompt and keeps the screen open.
            name = names.substring(0, names.length() - 1);
            id = ids.substring(0, ids.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("请选择人员！");
            return;
        }

        // The three TYPE_ cases post the same event kind, telling receivers apart by the type
        // field.
        if (mType == -1) {//邮件发送请求
            EventBus.getDefault().post(new SelectEmailPersonEvent(name, id));
        } else if (mType == TYPE_ACCOUNT) {//发起会议请求
            EventBus.getDefault().post(new SelectMeetingPerson(name, id, mType));
        } else if (mType == TYPE_SERVICE) {//业务发起请求
            EventBus.getDefault().post(new SelectMeetingPerson(name, id, mType));
        } else if (mType == TYPE_SIGN_UP) {//业务发起签核选人
            EventBus.getDefault().post(new SelectMeetingPerson(name, id, mType));
        }
        // Reached after any dispatch, including when no branch matched.
        finish();

    }

    @OnClick({R.id.btn_commit})
    public void click(View view) {
        if (view.getId() == R.id.btn_commit) {
            getSelectedNodes();
        }
    }

    /**
     * Every level gets the same binder; children sit one level below their parent.
     */
    public class ItemViewFactory extends BaseNodeViewFactory {
        @Override
        public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
            // The level is ignored; the dialog lets child queries show loading progress.
            return new TreeNodeBinder(view, mLoadingDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //解绑
    }
}
