/*
 * Lets the user pick a process from a spinner and hand a collected opinion item over to it.
 * initViews reads the OpinionCollectBean from the intent and sets up a spinner that holds only a
 * placeholder entry. initData then requests the process list, appends each process name to the
 * spinner and wires the two buttons. Confirm maps the chosen name back to its process and calls
 * handleSolicitToOA with that process's procDefUniqueId and the item's solicitId. A successful
 * response posts refresh events and closes the screen. Callers launch it through startActivity so
 * the bean arrives under KEY_DATA.
 */
package com.sysafen.anywher.ui.opinioncollect.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.bean.PostApiResponse;
import com.sysafen.anywher.ui.opinioncollect.bean.ProcessCreateListResult;
import com.sysafen.anywher.ui.opinioncollect.event.HandleDocEvent;
import com.sysafen.anywher.ui.opinioncollect.event.RefreshCollectInfoListEvent;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName : HandleDocDialog
 * @Description : OA里收集的文件去办理
 */
public class HandleDocDialog extends NewBaseActivity {

    /**
     * Intent extra key: startActivity stores the item under it and initViews reads it back.
     */
    public static final String KEY_DATA = "KEY_DATA";
    TextView mTvCancel;
    TextView mTvSure;
    ArrayAdapter<String> mAdapter;
    Spinner mSpinner;

    /**
     * Process entries from the server. The field stays null until the list request succeeds, and
     * confirm checks it before sending anything.
     */
    List<ProcessCreateListResult.ListBean> mListBeans;
    /**
     * Labels backing the adapter: index 0 is the placeholder, and the names from mListBeans follow
     * in server order.
     */
    List<String> mItems;

    OpinionCollectBean mData;
    LoadingPopupView mLoadingPopupView;

    public static void startActivity(Context context, OpinionCollectBean data) {
        Intent intent = new Intent(context, HandleDocDialog.class);
        // The bean is read back with getSerializableExtra, so it travels as a Serializable extra.
        intent.putExtra(KEY_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Expects the extra set by startActivity; mData is used only in the confirm handler, for
        // its solicitId.
        mData = (OpinionCollectBean)getIntent().getSerializableExtra(KEY_DATA);
        mItems = new ArrayList<>();
        mTvSure = findViewById(R.id.tv_sure);
        mTvCancel = findViewById(R.id.tv_cancel);
        mSpinner = findViewById(R.id.sp_handel);
        // The placeholder is added first so the spinner starts on it and the confirm handler can
        // reject it by label.
        mItems.add("请选择");
        // The popup is kept for the handle request, which shows it on confirm and dismisses it on
        // success or failure.
        mLoadingPopupView = DialogUtil.showXLoadingDialog(this);
        // The adapter wraps mItems itself, so appending to the list and then calling
        // notifyDataSetChanged updates the spinner.
        mAdapter = new ArrayAdapter<>(
                this, //上下文对象
                android.R.layout.simple_spinner_item, //下拉列表布局文件
                mItems//要显示的数据
        );
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        OpinionCollectModel.getProcessCreateList(new XHttpCallBack<ProcessCreateListResult>() {
            @Override
            public void onSuccess(ProcessCreateListResult result, int id) {
                // The list is filled only when map is present and success is true. Otherwise, and
                // on failure, the spinner keeps just the placeholder.
                if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.map) && result.map.success) {
                    mListBeans = result.map.data.list;
                    for (ProcessCreateListResult.ListBean process : mListBeans) {
                        mItems.add(process.procDefName);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {

            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read as its label, not its position, and is matched to a
                // process by name below.
                String item = (String) mSpinner.getSelectedItem();
                if ("请选择".equals(item)) {
                    ToastUtil.showShort("请选择流程");
                } else {
                    // If the process list never loaded, confirm does nothing visible.
                    if (ValidateUtil.isNotEmpty(mListBeans)) {
                        mLoadingPopupView.show();
                        // Every process whose name equals the label sends a request. With
                        // duplicate names, several requests go out, and the first callback
                        // dismisses the loader.
                        for (ProcessCreateListResult.ListBean process : mListBeans) {
                            if (item.equals(process.procDefName)) {
                                OpinionCollectModel.handleSolicitToOA(process.procDefUniqueId, mData.solicitId, new XHttpCallBack<PostApiResponse>() {
                                    @Override
                                    public void onSuccess(PostApiResponse result, int id) {
                                        mLoadingPopupView.dismiss();
                                        // A response without success dismisses the loader and
                                        // leaves the screen open with no message.
                                        if (ValidateUtil.isNotEmpty(result)) {
                                            if (ValidateUtil.isNotEmpty(result.map) && result.map.success) {
                                                ToastUtil.showShort("办理成功！");
                                                // The events are posted before finishing so that
                                                // subscribed lists reload and no longer show the
                                                // handled item, and the detail screen closes.
                                                EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                                                EventBus.getDefault().post(new HandleDocEvent());
                                                finish();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        mLoadingPopupView.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without sending a request or posting events.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must provide tv_sure, tv_cancel and sp_handel, which initViews looks up.
        return R.layout.dialog_handle_doc;
    }
}
