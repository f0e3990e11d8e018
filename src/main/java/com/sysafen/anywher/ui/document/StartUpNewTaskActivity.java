/*
 * Shows every process definition the server returns as a three-column grid and opens
 * NewFlowActivity for the one tapped. initView registers for EventBus events and creates the
 * adapter. initData then attaches the adapter, shows the loading state and requests the list
 * through DocumentModel, whose callback either fills the grid or switches to the empty state. The
 * activity closes itself when a SignEvent or FlowTempSaveEvent arrives, and it unregisters from
 * EventBus in onDestroy.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.ProcessList;
import com.sysafen.anywher.ui.document.event.FlowTempSaveEvent;
import com.sysafen.anywher.ui.document.event.SignEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartUpNewTaskActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;
    TaskAdapter mAdapter;

    /**
     * Starts the screen with no extras; the list is fetched fresh in initData each time the screen
     * starts.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StartUpNewTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_start_up_new_task;
    }

    @Override
    public void initView() {
        setTitle("启动新任务");
        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        // initData uses this adapter, so it relies on initView having run first; load-more is off,
        // and the whole list is set from one response.
        mAdapter = new TaskAdapter(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initData() {
        mEmptyView.bindView(mRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView.loading();
        DocumentModel.getAllProcessList(new XHttpCallBack<ApiResponseBase<List<ProcessList>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<ProcessList>> response, int id) {
                // Only a non-null response whose status is true fills the grid; any other
                // response shows the empty state.
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    mAdapter.setData(response.result);
                    mEmptyView.success();
                } else {
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                // A network failure shows the same empty state as an unsuccessful response, and
                // nothing is retried.
                mEmptyView.empty();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<ProcessList>() {
            @Override
            public void onItemClick(ViewHolder holder, ProcessList processList, int position) {
                // Passes the tapped ProcessList itself to the next screen, using the holder's
                // context.
                NewFlowActivity.startActivity(holder.getContext(), processList);
            }
        });
    }

    /**
     * Closes this chooser on any SignEvent; SuggestListActivity posts one after deleting an
     * opinion, so that also closes this screen if it is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignEvent event) {
       finish();
    }

    /**
     * Closes this chooser whenever a FlowTempSaveEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlowTempSaveEvent event) {
        finish();
    }

    private class TaskAdapter extends CommonBaseAdapter<ProcessList> {

        public TaskAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_task;
        }

        @Override
        protected void convert(ViewHolder holder, ProcessList processList) {
            // Each cell shows only procDefName, taken from the item's data object.
            holder.setText(R.id.tv_title,processList.data.procDefName);
        }
    }
}
