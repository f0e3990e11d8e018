/*
 * Lets the user search a paged pool of subjects, tick some and save them to the meeting whose uuid
 * came in the Intent. Ticks arrive as SelectEvent over EventBus, which is registered in initData
 * and unregistered in onDestroy, and they collect in select_id. Paging state is shared: mPage
 * counts the non-empty pages received, and load-more asks for offset mPage * 20 with mKey. The
 * search button, the keyboard search action and a RESULT_OK return each reset the offset and page,
 * empty the adapter and query page one with the search box text. bt_save sends the ticked ids
 * through MeetingModel.postSubject.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.IssuesEditActivity;
import com.sysafen.anywher.ui.meeting.adapter.manager.SelectSubjectAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAddSubBean;
import com.sysafen.anywher.ui.meeting.event.manager.SelectEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:选择议题
 */
public class SubjectListActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.lv_selector_subject)
    ListView listView;
    @BindView(R.id.subject_search_edit_view)
    EditText et_search;
    @BindView(R.id.bt_save)
    TextView bt_save;
    @BindView(R.id.search)
    ImageView search;
    private SelectSubjectAdapter mAdapter;
    private static final String KEY_UUID = "uuid";

    private String mUuid = "";
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Counts non-empty pages received. Example: after two such pages mPage is 2, so load-more asks
     * from offset 40.
     */
    private int mPage = 0;
    private int mStart = 0;
    /** The key of the last first-page query, which load-more goes on with. */
    private String mKey = "";

    /**
     * Ticked subject ids in tick order, without duplicates because adding checks contains first.
     */
    private List<String> select_id = new ArrayList<>();


    private List<MeetingAddSubBean.DataBean> mData = new ArrayList<>();

    @Override
    public void initView() {
        setTitleBarTitle("选择议题");
        mUuid = this.getIntent().getStringExtra(KEY_UUID);
        titleBarView.getTitleRightTextView().setText("添加议题");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Registered before any query so SelectEvents from the list are caught; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        et_search.setOnEditorActionListener(this);

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more queries with the key of the list shown.
                mStart = mPage * 20;
                selectSubject(mStart, mKey);
            }
        });

        mAdapter = new SelectSubjectAdapter(this, mData);
        mAdapter.setData(mData);
        listView.setAdapter(mAdapter);
        // The first query uses start 0 and an empty key, which also sets mKey to empty.
        selectSubject(mStart, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEvent event) {
        // A checked event adds the id once; an unchecked one removes it if present.
        if (event.getCheck()) {
            if (!select_id.contains(event.getId())) {
                select_id.add(event.getId());
            }
        } else {
            if (!event.getCheck()) {
                if (select_id.contains(event.getId())) {
                    select_id.remove(event.getId());
                }
            }
        }

    }

    /**
     * @des 查询选择议题
     **/
    private void selectSubject(int start, String key) {
        // Text typed into the box but not searched never reaches mKey, since only a start-0 query
        // writes it.
        if (start == 0) {
            mKey = key;
        }
        mLoadingDialog.show();
        MeetingModel.selectSubject(start, key, new XHttpCallBack<MeetingAddSubBean>() {
            @Override
            public void onSuccess(MeetingAddSubBean result, int id) {
                if (mRefresh != null) {
                    // Both states are finished, because the same callback serves first-page
                    // queries and load-more.
                    mRefresh.finishRefresh().finishLoadMore();
                }
                if (ValidateUtil.isNotEmpty(result)) {
                    // An empty or missing page leaves mPage unchanged, so the next load-more asks
                    // for the same offset again.
                    if (ValidateUtil.isNotEmpty(result.getData())) {
                        mData = result.getData();
                        // Each page is passed to addData on top of the rows already shown; the
                        // search paths empty the adapter first.
                        mAdapter.addData(mData);
                        mAdapter.notifyDataSetChanged();
                        mPage++;
                    }
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                if (mRefresh != null) {
                    mRefresh.finishRefresh().finishLoadMore();
                }
                mLoadingDialog.dismiss();
                ToastUtils.show("获取会议议题失败");
            }
        });
    }

    @OnClick({R.id.tv_title_right, R.id.bt_save, R.id.search})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.search:
                // A search resets the offset and mPage, so a later load-more continues the new
                // result set.
                mStart = 0;
                mPage = 0;
                mAdapter.update(new ArrayList<>());
                selectSubject(mStart, et_search.getText().toString());
                break;

            case R.id.tv_title_right:
                // No subject is passed; a RESULT_OK back in onActivityResult reloads the pool.
                IssuesEditActivity.startActivity(this, "添加议题", null);
                break;
            case R.id.bt_save:
                // select_id.toString() yields the bracketed list form, for example [a, b], which
                // the StringUtils helpers turn into the posted id string.
                String subjectIds = StringUtils.replaceTrim(StringUtils.listToString(select_id.toString()));
                MeetingModel.postSubject(this, mLoadingDialog, mUuid, subjectIds);
                break;
        }
    }

    /**
     * initView reads the uuid back with the same key, and bt_save passes it on to postSubject.
     */
    public static void startActivity(Context context, String meetingUuid) {
        Intent intent = new Intent(context, SubjectListActivity.class);
        intent.putExtra(KEY_UUID, meetingUuid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_selector_subject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An item saved through 添加议题 comes back with RESULT_OK: the pool is loaded again to show it.
        if (resultCode == RESULT_OK) {
            mStart = 0;
            mPage = 0;
            mAdapter.update(new ArrayList<>());
            selectSubject(mStart, et_search.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ticked ids are dropped along with the screen.
        select_id.clear();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH reports the action as handled; other actions return false and
        // keep their default behaviour.
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Hides the keyboard, then resets the list exactly as the search button does.
                KeyboardUtil.hideKeyboard(this, et_search);
                mStart = 0;
                mPage = 0;
                mAdapter.update(new ArrayList<>());
                selectSubject(mStart, et_search.getText().toString());
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }
}
