/*
 * Shows one kind of mail list, chosen by the KEY_TYPE argument, as pages of 20 rows fetched from
 * EmailModel. The user can open a mail, search the loaded rows, or pick one mail in edit mode. The
 * base class asks for pages through sendRequestData, and each page with rows advances mPage.
 * Selection lives in the adapter's mMap and checkedPosition, which clearChecked resets before
 * every reload or search so no position outlives the list it indexed.
 */
package com.sysafen.anywher.ui.email.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.email.EmailDetailActivity;
import com.sysafen.anywher.ui.email.bean.EmailBean;
import com.sysafen.anywher.ui.email.event.BackEvent;
import com.sysafen.anywher.ui.email.model.EmailModel;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.othershe.baseadapter.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewEmailListFragment extends BaseRecycleFragment<EmailBean> {

    public static final String KEY_TYPE = "type_type";

    public static final int TYPE_SHOUJIAN = 0;
    public static final int TYPE_FAJIAN = 1;

    public static final int TYPE_CAOGAO = 2;
    private TextView mSearchBtn;
    private EditText mSearchEditText;

    public static NewEmailListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        NewEmailListFragment fragment = new NewEmailListFragment();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequestData() {
        getData(mPage);
    }

    int mType;
    EmailListAdapter mAdapter;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mType = getArguments() != null ? getArguments().getInt(KEY_TYPE) : TYPE_SHOUJIAN;
        mAdapter = new EmailListAdapter(getActivity(), true);
        mSearchBtn = (TextView)rootView.findViewById(R.id.tv_search);
        mSearchEditText = (EditText)rootView.findViewById(R.id.et_search);
        mAdapter.setOnItemClickListener(new OnItemClickListener<EmailBean>() {
            @Override
            public void onItemClick(ViewHolder holder, EmailBean data, int position) {
                // The list type is mapped to the detail screen's own code. TYPE_SHOUJIAN gives 1,
                // TYPE_FAJIAN gives 0, and TYPE_CAOGAO or any other value gives 2, so a
                // TYPE_FAJIAN list opens its mails with 0.
                int type = 1;
                switch (mType) {
                    case TYPE_SHOUJIAN:
                        type = 1;
                        break;
                    case TYPE_FAJIAN:
                        type = 0;
                        break;
                    case TYPE_CAOGAO:
                    default:
                        type = 2;
                        break;
                }
                EmailDetailActivity.startActivity(getContext(), "邮件信息", data,type);
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<EmailBean>() {
            @Override
            public void onItemLongClick(ViewHolder holder, EmailBean data, int position) {
                // A long press only turns on edit mode. Every row then shows its checkbox, but the
                // pressed row is not checked by it.
                mAdapter.setIsShowCheckbox(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mSearchEditText.getText() != null) {
                    searchEmail(mSearchEditText.getText().toString());
                }
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, after hiding the keyboard. Any
                // other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(getActivity(),v);
                    if(mSearchEditText.getText() != null) {
                        searchEmail(mSearchEditText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void getData(int page) {
        // Each request asks for 20 rows of the current type. mPage advances only after a page with
        // rows, so an empty or failed reply ends loading and the next request asks for the same
        // page again.
        EmailModel.queryEmailList(mType, page, 20, new XHttpCallBack<ApiResponseBase<List<EmailBean>>>() {
            public void onSuccess(ApiResponseBase<List<EmailBean>> base, int id) {
                if (ValidateUtil.isNotEmpty(base) && base.status && ValidateUtil.isNotEmpty(base.result)) {
                    loadDataSuccess(base.result);
                    mPage++;
                } else {
                    loadDataCompleteNoData();
                }
            }

            public void onFailure() {
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    public void onQuery(String text) {
        super.onQuery(text);
    }

    public void searchEmail(String name) {
        // Filters only the rows already loaded, using a case-sensitive substring match on the
        // title. Mails on pages not yet fetched are never found, and an empty term matches every
        // loaded row.
        List<EmailBean> list = mAdapter.getData();
        List<EmailBean> findList = new ArrayList<>();
        for (EmailBean data : list) {
            if (data.title.contains(name)) {
                findList.add(data);
            }
        }
        // The check is cleared before the rows are replaced because its positions index the old
        // list. The matches are then handed to loadSearchDataSuccess.
        clearChecked();
        mAdapter.cleanData();
        loadSearchDataSuccess(findList);
    }

    @Override
    protected CommonBaseFixAdapter getAdapter() {
        return mAdapter;
    }

    public String getEmailId() {
        String mailId = null;
        // Returns null while nothing is checked. Otherwise it returns the MSG_ID of the row at
        // checkedPosition; for example, position 3 gives the fourth loaded mail.
        if (mAdapter.getCheckedPosition() != -1) {
            mailId = mAdapter.getData().get(mAdapter.getCheckedPosition()).MSG_ID;
        }
        return mailId;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /** Every reload, a delete's included, drops the check, as the rows it indexed go. */
    @Override
    public void refreshData() {
        clearChecked();
        super.refreshData();
    }

    /**
     * Both values are reset together so the checkboxes and getEmailId agree. The fragment can
     * reach these private fields because the adapter is its inner class.
     */
    private void clearChecked() {
        mAdapter.mMap.clear();
        mAdapter.checkedPosition = -1;
    }

    /** A mail deleted in the detail screen leaves the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackEvent event) {
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_email_list;
    }

    /**
     * Adapter for mail rows with single selection. mMap holds at most one position, and
     * checkedPosition is that position or -1.
     */
    class EmailListAdapter extends CommonBaseFixAdapter<EmailBean> {

        private int checkedPosition = -1;
        /**
         * True only while convert sets the box itself, so the check listener can tell a bind from
         * a user tap.
         */
        private boolean onBind;// 运行标识
        private HashMap<Integer, Boolean> mMap = new HashMap<>();//单选，用户是否被选中
        boolean mIsShowCheckbox = false;// 编辑模式

        public EmailListAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        public void setIsShowCheckbox(boolean value) {
            mIsShowCheckbox = value;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, EmailBean data, final int position) {
            holder.setText(R.id.tv_sender, ValidateUtil.isNullDefult(data.PARTY_NAME) + "（发件人）");
            holder.setText(com.lxj.xpopupext.R.id.tv_title, data.title);
            holder.setText(R.id.tv_time, DateUtil.TimeFormatter(data.CREATE_TIME));
            // Only a STAT of exactly "1" marks the mail unread. Any other value, null included,
            // shows the read label and background.
            if ("1".equals(data.STAT)) {
                holder.getTextView(R.id.tv_status).setText("未读");
                holder.getTextView(R.id.tv_status).setBackgroundResource(R.drawable.round_unread);
            } else {
                holder.getTextView(R.id.tv_status).setText("已读");
                holder.getTextView(R.id.tv_status).setBackgroundResource(R.drawable.round_readed);
            }
            // The listener is replaced before the setChecked below. A box change made while
            // binding therefore updates the map under this row's position, not under the position
            // the recycled view held before.
            holder.getCheckbox(R.id.checkBox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // Checking clears the map first, which keeps one choice. With row 2 checked,
                    // checking row 5 leaves {5} and position 5. The refresh then rebinds row 2
                    // unchecked, and its listener removes an absent key; with one entry left, it
                    // keeps position 5.
                    if (isChecked) {
                        mMap.clear();
                        mMap.put(position, true);
                        checkedPosition = position;
                    } else {
                        mMap.remove(position);
                        if (mMap.size() == 0) {
                            checkedPosition = -1;
                        }
                    }
                    // 绑定过程中不刷新列表
                    if (!onBind) {
                        notifyDataSetChanged();
                    }
                }
            });
            onBind = true;
            if (mMap == null || !mMap.containsKey(position)) {
                holder.getCheckbox(R.id.checkBox).setChecked(false);

            } else {
                holder.getCheckbox(R.id.checkBox).setChecked(true);
            }
            if (mIsShowCheckbox) {
                holder.getCheckbox(R.id.checkBox).setVisibility(View.VISIBLE);
            } else {
                holder.getCheckbox(R.id.checkBox).setVisibility(View.GONE);
            }
            onBind = false;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_email;
        }

        public int getCheckedPosition() {
            return checkedPosition;
        }
    }
}
