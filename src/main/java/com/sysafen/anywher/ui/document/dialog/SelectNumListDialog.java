/*
 * Shows a single-choice list of serial numbers for a process definition. onCreate builds the
 * RecyclerView. initData then attaches an empty adapter and requests the items from
 * DocumentModel.getScWordNumberList, filling a per-position checked map before setting the data.
 * Tapping a row's checkbox toggles it and unchecks the previous choice, which mCheckedPosition
 * tracks. The sure button hands the chosen serNumberValue, or null when nothing is checked, to the
 * SelectCallback.
 */
package com.sysafen.anywher.ui.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.ScWordNumber;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

import java.util.HashMap;
import java.util.List;

public class SelectNumListDialog extends Dialog implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private RvAdapter mAdapter;
    private Context mContext;
    private String mProcDefUniqueId;
    private Button mBtnCancel;
    private Button mBtnSure;
    /**
     * Must be set through setOnSelectCallback before sure is tapped, because onClick calls it
     * without a null check.
     */
    SelectCallback mSelectCallback;

    public interface SelectCallback {
        void onSelect(String checkStr);
    }

    public SelectNumListDialog(Context context, String procDefUniqueId) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.mProcDefUniqueId = procDefUniqueId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, whose findViewById calls search this layout.
        setContentView(R.layout.select_num_list_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        // initData needs the mRecyclerView that initView finds, so the two calls must keep this
        // order.
        initData();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mBtnSure = findViewById(R.id.btn_sure);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnSure.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        mAdapter = new RvAdapter(mContext, false);
        mRecyclerView.setAdapter(mAdapter);
        // The result arrives asynchronously, and until then the list is empty and sure returns
        // null. On failure, or when status is false, the adapter is left untouched and the list
        // stays empty.
        DocumentModel.getScWordNumberList(mProcDefUniqueId, "1", new XHttpCallBack<ApiResponseBase<List<ScWordNumber>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<ScWordNumber>> result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.status) {
                    // The map is filled before setData so that convert finds a false entry for
                    // every position. For 3 items the map becomes {0:false, 1:false, 2:false}.
                    mAdapter.setMapData(result.result.size());
                    mAdapter.setData(result.result);
                }
            }

            @Override
            public void onFailure() {
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Sure passes on the choice but does not dismiss the dialog; any closing is left
                // to the callback.
                mSelectCallback.onSelect(mAdapter.getCheckStr());
                break;
            case R.id.btn_cancel:
                cancel();
                break;
            default:
                break;
        }
    }


    public void setOnSelectCallback(SelectCallback callback) {
        mSelectCallback = callback;
    }

    /**
     * Keeps checkbox state outside the item views because RecyclerView reuses them; convert
     * restores each box from the map on every bind.
     */
    class RvAdapter extends CommonBaseFixAdapter<ScWordNumber> {

        /**
         * 用来保存每一个ItemView选中的状态
         */
        private HashMap<Integer, Boolean> map = new HashMap<>();
        /**
         * -1 means no item is checked; otherwise the value indexes both mDatas and the map.
         */
        private int mCheckedPosition = -1;

        public RvAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        /**
         * Entries are only added, never removed, so a later call with a smaller size leaves the
         * higher keys in place.
         */
        public void setMapData(int size) {
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
        }

        public String getCheckStr() {
            if (mCheckedPosition != -1) {
                return mDatas.get(mCheckedPosition).serNumberValue;
            } else {
                return null;
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_num;
        }


        @Override
        protected void convert(ViewHolder holder, final ScWordNumber item, final int position) {
            // A position missing from the map keeps whatever checked state the recycled view last
            // had.
            if (map.get(position) != null){
                CheckBox checkBox = holder.getView(R.id.checkbox);
                checkBox.setChecked(map.get(position));
            }
            holder.setText(R.id.tv_serNumberValue, item.serNumberValue);
            holder.setText(R.id.tv_serNumberName, item.serNumberName);
            CheckBox cb = holder.getView(R.id.checkbox);
            // A new listener is set on each bind so it captures this row's current position.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // single selection: checking one item clears the previously checked one
                    boolean checked = !map.get(position);
                    map.put(position, checked);
                    // Trace: with item 2 checked, tapping item 5 sets map[5]=true, clears map[2],
                    // redraws row 2 and makes mCheckedPosition 5. Tapping item 5 again sets
                    // map[5]=false and mCheckedPosition -1.
                    if (checked) {
                        if (mCheckedPosition != -1) {
                            map.put(mCheckedPosition, false);
                            // Only the previous row is redrawn. The tapped CheckBox has already
                            // toggled itself on click, so it matches the new map value.
                            notifyItemChanged(mCheckedPosition);
                        }
                        mCheckedPosition = position;
                    } else {
                        // The unchecking path is reached only on the checked row, so
                        // mCheckedPosition equals position here.
                        map.put(mCheckedPosition, checked);
                        mCheckedPosition = -1;
                    }
                }
            });


        }
    }

}
