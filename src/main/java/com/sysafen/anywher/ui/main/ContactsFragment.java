/*
 * Contacts tab whose tree of organisation members and keyword search list share one area. initData
 * restores the stored login result and loads the corporation's tree; the unit and department
 * labels reload it by corporation or department organ id. getData clears the tree container on the
 * UI thread, then queries; on success buildTree adds a TreeView, shows the container and hides the
 * list. Pressing send or Enter in the search field calls onSearch, which fills TreeSearchAdapter,
 * shows the list and hides the tree. Each successful load shows one of the two views and hides the
 * other.
 */
package com.sysafen.anywher.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.main.adapter.ContactsAdapter;
import com.sysafen.anywher.ui.main.adapter.ContactsNodeViewFactory;
import com.sysafen.anywher.ui.main.adapter.TreeSearchAdapter;
import com.sysafen.anywher.ui.main.bean.ContactsTreeBean;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * 通讯录界面
 */
public class ContactsFragment extends BaseInitFragment implements ContactsAdapter.OnActionListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * buildTree replaces the root and the view on every successful tree load.
     */
    private TreeView mTreeView;
    private TreeNode mTreeNode;
    private RecyclerView mRecyclerView;
    /**
     * 单位
     */
    TextView mTvUnit;
    /**
     * 本部门
     */
    TextView mTvDepartment;
    /**
     * 输入框
     */
    AppCompatEditText mAppCompatEditText;
    /**
     * 布局(树形结构)
     */
    LinearLayout mTreeLayout;
    /**
     * 记录用户信息
     */
    LoginResult mLoginResult;
    /**
     * Holds the search results shown in mRecyclerView.
     */
    TreeSearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initViews(View view) {
        mTvUnit = view.findViewById(R.id.tv_unit);
        mTvDepartment = view.findViewById(R.id.tv_department);
        mAppCompatEditText = view.findViewById(R.id.contacts_search_edit_view);
        mTreeLayout = view.findViewById(R.id.treeLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        // Empties the tree container.
        mTreeLayout.removeAllViews();
        mAppCompatEditText.setOnEditorActionListener(this);

    }

    @Override
    protected void initData() {
        mAdapter = new TreeSearchAdapter(getActivity(), false);
        mRecyclerView.setAdapter(mAdapter);
        // If no login result is stored this stays null, so no tree is loaded and both label taps
        // do nothing.
        mLoginResult = ((LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT));
        if (mLoginResult != null) {
            getData(mLoginResult.userInfo.corporationOrganId);//显示单位
        }
        mTvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginResult != null) {
                    getData(mLoginResult.userInfo.corporationOrganId);
                }
            }
        });
        mTvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginResult != null) {
                    getData(mLoginResult.userInfo.departmentOrganId);
                }
            }
        });
    }

    /**
     * 接口请求生成数据
     */
    private void getData(final String id) {
        // post queues the work on the view's UI thread, so the container is cleared there before
        // the request starts.
        mTreeLayout.post(new Runnable() {
            @Override
            public void run() {
                mTreeLayout.removeAllViews();
                MainModel.queryTreelist(id, new XHttpCallBack<ApiResponseBase<ContactsTreeBean>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<ContactsTreeBean> response, int id) {
                        // Only a response that passes isNotEmpty with status true builds a tree. A
                        // failure or false status leaves the container empty, since it was cleared
                        // above.
                        if (ValidateUtil.isNotEmpty(response) && response.status) {
                            buildTree(response.data.child, "121313");
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
    }

    /**
     * Each child becomes a level-0 node under a new root and keeps its bean as its value. A new
     * TreeView is then added to the container and shown in place of the search results.
     */
    private void buildTree(final List<ContactsTreeBean.Child> list, final String deptId) {
        mTreeNode = TreeNode.root();
        for (int i = 0; i < list.size(); i++) {
            // Each node shows the child's name as its label and holds the whole Child bean as its
            // value.
            TreeNode treeNode = new TreeNode(list.get(i).name);
            treeNode.setLevel(0);
            treeNode.setValue(list.get(i));
            mTreeNode.addChild(treeNode);
        }
        // ContactsNodeViewFactory supplies the views for the nodes.
        mTreeView = new TreeView(mTreeNode, getActivity(), new ContactsNodeViewFactory());
        View view = mTreeView.getView();
        // MATCH_PARENT on both axes makes the tree fill the container it is added to.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        mTreeLayout.addView(view);
        mTreeLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void callPhone(int position) {
        Toast.makeText(getActivity(), "打电话", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void sendEmail(int position) {
        Toast.makeText(getActivity(), "发邮件", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getActivity(), "查看好友信息", Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The soft keyboard's send action arrives with a null event. A hardware Enter arrives as a
        // key event and fires for both ACTION_DOWN and ACTION_UP.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The ACTION_DOWN of Enter is consumed without searching, so one key press runs a
            // single search on ACTION_UP.
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            // The keyword is trimmed but not checked, so an empty string is still sent to the
            // search.
            String keyWord = mAppCompatEditText.getText().toString().trim();
            LogUtil.d("ContactsFragment", "keyWord " + keyWord);
            onSearch(keyWord);
            return true;
        }
        return false;
    }

    /**
     * 按关键字搜索联系人并显示结果列表
     */
    public void onSearch(String keyword) {
        MainModel.queryTreeSearch(keyword, new XHttpCallBack<ApiResponseBase<List<ContactsTreeBean.Child>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<ContactsTreeBean.Child>> response, int id) {
                // A successful result replaces the adapter data and swaps the list in for the
                // tree.
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.setData(response.data);
                    mTreeLayout.setVisibility(View.GONE);
                } else if (response != null) {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
