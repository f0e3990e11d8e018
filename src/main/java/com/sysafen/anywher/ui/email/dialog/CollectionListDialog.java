/*
 * Shows the parties linked to one mail, lets the user tick any number of them, and submits the
 * ticked parties' ids for that mail. startActivity puts the mail id in the intent, and initViews
 * reads it once and starts the party query. initData then wires the two buttons. The nested
 * adapter keeps ticks in a map keyed by row position. The confirm handler reads that map through
 * getMulCheckedData, so ticks only make sense against the list the query filled.
 */
package com.sysafen.anywher.ui.email.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.email.bean.MailParties;
import com.sysafen.anywher.ui.email.model.EmailModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CollectionListDialog extends NewBaseActivity {

    public static final String KEY_MSG_ID = "key_msg_id";
    private RecyclerView mRecyclerView;
    private CollectionAdapter mAdapter;
    private View mBtnConfirm;
    private View mBtnCancel;
    private String mMsgId;

    /**
     * Callers should open the screen through this method so the mail id is under KEY_MSG_ID.
     * Without the extra, mMsgId is null for both requests.
     */
    public static void startActivity(Context context, String msgId) {
        Intent starter = new Intent(context, CollectionListDialog.class);
        starter.putExtra(KEY_MSG_ID, msgId);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mMsgId = getIntent().getStringExtra(KEY_MSG_ID);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnCancel = findViewById(R.id.btn_cancel);
        // The base adapter gets isOpenLoadMore false. CollectionAdapter tracks its own
        // multi-selection in mMap.
        mAdapter = new CollectionAdapter(this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The list fills only when the response status is true. Otherwise, and on failure, it
        // stays empty and confirm reports that nothing is selected.
        EmailModel.queryMailParties(mMsgId, new XHttpCallBack<ApiResponseBase<List<MailParties>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<MailParties>> response, int id) {
                if (response.status) {
                    mAdapter.setData(response.data);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_list_dialog;
    }

    @Override
    public void initData() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = mAdapter.getMulCheckedData().size();
                LogUtil.e("vvvv", count + "");
                // Ids are joined with commas in the map's key iteration order, not in tick order,
                // and the trailing comma is then cut: ids 7 and 9 give "7,9," and then "7,9". The
                // cut runs only inside the non-empty branch, so the string always holds at least
                // one id and a comma there.
                String partyIds = "";
                if (ValidateUtil.isNotEmpty(mAdapter.getMulCheckedData())) {
                    for (MailParties item : mAdapter.getMulCheckedData()) {
                        partyIds += item.partyId + ",";
                    }
                    partyIds = partyIds.substring(0, partyIds.length() - 1);
                    EmailModel.getCuishouMail(mMsgId, partyIds, new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> response, int id) {
                            // A true status closes the screen, but the server message is toasted
                            // either way. A rejection therefore keeps the screen open and shows
                            // its reason.
                            if (ValidateUtil.isNotEmpty(response)) {
                                if (response.status) {
                                    finish();
                                }
                                ToastUtil.showShort(response.msg);
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    ToastUtil.showShort("没有选中催收人！");
                }


            }
        });
    }

    /**
     * Adapter for the party rows with multi-selection. mMap holds a key for each ticked row
     * position, and checkedPosition is the last position ticked, reset to -1 only once every tick
     * is gone.
     */
    public static class CollectionAdapter extends CommonBaseFixAdapter<MailParties> {
        private int checkedPosition = -1;// 选中的位置
        private HashMap<Integer, Boolean> mMap = new HashMap<>();//多选，用户是否被选中

        public CollectionAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, MailParties data, final int position) {
            holder.setText(R.id.tv_name, data.partyName);
            holder.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click toggles this row's key: a present key is removed and an absent one
                    // is added. The full refresh then rebinds every row so each box matches mMap.
                    if (mMap.get(position) != null && mMap.get(position)) {
                        mMap.remove(position);
                        if (mMap.size() == 0) {
                            checkedPosition = -1;
                        }
                    } else {
                        mMap.put(position, true);
                        checkedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
            // The box state is set from mMap on every bind, so a recycled row view never keeps the
            // tick of the row it showed before.
            if (mMap == null || !mMap.containsKey(position)) {
                holder.getCheckbox(R.id.checkbox).setChecked(false);
            } else {
                holder.getCheckbox(R.id.checkbox).setChecked(true);
            }

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_collection;
        }

        /**
         * Maps each ticked position back to its item in the adapter's current data. The result
         * follows the map's iteration order and is empty when nothing is ticked.
         */
        public List<MailParties> getMulCheckedData() {
            LogUtil.e("SelectPersonAdapter", "in getMulCheckedData");
            List<MailParties> result = new ArrayList<>();
            Set<Integer> keys = mMap.keySet();
            for (int key : keys) {
                result.add(getData().get(key));
            }
            LogUtil.e("SelectPersonAdapter", "" + result.size());
            return result;
        }

    }
}
