/*
 * Shows the processes a user can start as a three-column grid and opens DocActivity for the one
 * tapped. initView registers for events, shows a loading dialog, sets up the grid and requests the
 * process list. initData then attaches the click listener to the adapter created in initView, so
 * it depends on initView having run. When a SaveAndSendNewTaskEvent is posted, this screen closes
 * along with DocActivity.
 */
package com.sysafen.anywher.ui.postdoc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.postdoc.adapter.PostDocAdapter;
import com.sysafen.anywher.ui.postdoc.bean.AllProcessList;
import com.sysafen.anywher.ui.postdoc.event.SaveAndSendNewTaskEvent;
import com.sysafen.anywher.ui.postdoc.model.PostDocModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDocActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    PostDocAdapter mPostDocAdapter;

    private LoadingPopupView mLoadingPopupView;

    /**
     * Bound to the main thread because it is created with the activity; the request callbacks use
     * it to dismiss the dialog.
     */
    private Handler mHandler = new Handler();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PostDocActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("启动新任务");
        EventBus.getDefault().register(this);
        mRecyclerView = findViewById(R.id.recyclerView);

        mLoadingPopupView = DialogUtil.showXLoadingDialog(this);
        mLoadingPopupView.show();
        // The adapter starts without data and is filled only when the process list request
        // succeeds.
        mPostDocAdapter = new PostDocAdapter(this, false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPostDocAdapter);
        PostDocModel.getAllProcessList(new XHttpCallBack<ApiResponseBase<List<AllProcessList>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<AllProcessList>> listApiResponseBase, int id) {
                // The dialog is hidden 500 ms after any success callback, even when the response
                // is empty or unsuccessful; in that case the grid stays empty.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopupView.dismiss();

                    }
                }, 500);
                if (ValidateUtil.isNotEmpty(listApiResponseBase)) {
                    if (listApiResponseBase.success) {
                        mPostDocAdapter.setData(listApiResponseBase.data);
                    }
                }
            }

            @Override
            public void onFailure() {
                // On failure the dialog is dismissed right away and no data is set.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopupView.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        mPostDocAdapter.setOnItemClickListener(new OnItemClickListener<AllProcessList>() {
            @Override
            public void onItemClick(ViewHolder holder, AllProcessList data, int position) {
                // Each item's nested data holds the process definition id that DocActivity uses to
                // create a new task.
                DocActivity.startActivity(holder.getContext(), data.data.procDefUniqueId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this chooser after a new task has been saved and sent, so the user does not come back
     * to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAndSendNewTaskEvent event) {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_post_doc;
    }
}
