/*
 * Lists the opinions attached to one document's process, lets the user pick one through the
 * adapter's check callback, and then edit or delete it. initData reads the DOCUMENT and TYPE
 * extras, wires the adapter and calls queryEdoc, which reloads the list through DocumentModel;
 * every EditSuggestEvent repeats that reload. Edits open either an editor activity or a text
 * dialog that saves through upEdocOpinion. Deletions go through a confirmation dialog to
 * delEdocOpinion. Successful changes post RefreshDocDetialFormEvent on the bus.
 */
package com.sysafen.anywher.ui.document;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.OpinionAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.OpinionList;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.SignResult;
import com.sysafen.anywher.ui.document.event.EditSuggestEvent;
import com.sysafen.anywher.ui.document.event.SignEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.sysafen.anywher.widget.ModuleConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestListActivity extends BaseActivity implements OpinionAdapter.OnCheckedChangeListener {

    @BindView(R.id.suggest_list)
    ListView listView;

    ArrayList<OpinionList.Opinion> opinions = new ArrayList<OpinionList.Opinion>();
    OpinionAdapter opinionAdapter;

    /**
     * The opinion currently checked in the list, or null when none is; the edit and delete buttons
     * act only on this value.
     */
    OpinionList.Opinion opinion;

    DocumentList mDocument;
    EmptyView mEmptyView;
    boolean mIsImage;
    int mType = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_suggest_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitleBarTitle("意见维护");
        EventBus.getDefault().register(this);
        mEmptyView = findViewById(R.id.emptyview);
        // The intent must carry a DocumentList under DOCUMENT and an int under TYPE; a missing
        // TYPE extra fails when it is unboxed to int.
        mDocument = (DocumentList) getIntent().getExtras().get("DOCUMENT");
        opinionAdapter = new OpinionAdapter(this, opinions);
        opinionAdapter.setOnCheckedChangeListener(this);
        listView.setAdapter(opinionAdapter);
        mType = (int) getIntent().getExtras().get("TYPE");
        // Loads the opinions for mDocument's PROCESS_ID; the same reload runs on each
        // EditSuggestEvent and after a successful delete.
        queryEdoc();
        mEmptyView.loading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditSuggestEvent event) {
        queryEdoc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void queryEdoc() {
        queryEdocOpinion(mDocument.PROCESS_ID);
    }

    @OnClick({R.id.suggest_delete_btn, R.id.suggest_edit_btn})
    public void onAction(View v) {
        // Both buttons need a checked opinion first; without one, a toast asks the user to select
        // an opinion.
        switch (v.getId()) {
            case R.id.suggest_edit_btn:
                if (opinion != null) {
                    editorOpinion(v, opinion);
                } else {
                    ToastUtils.show("请先选择意见后再修改!");
                }
                break;
            case R.id.suggest_delete_btn:
                if (opinion != null) {
                    // Deletion runs only after confirmation, and cancelling does nothing. The
                    // opinion field is read at the moment confirm is pressed.
                    DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定删除吗？", new DialogUtil.OnConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            deleteOpinion(opinion);
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                } else {
                    ToastUtils.show("请先选择意见后再删除!");
                }
                break;
        }
    }

    public void editorOpinion(View v, OpinionList.Opinion opinion) {
        // Opinion text containing an img tag counts as an image opinion. On a pad system, image
        // opinions open UpdateEbenEditorActivity when ModuleConfig.MODEL contains the checked
        // marker, and EbenEditorForMobileTextActivity otherwise. On other systems, image opinions
        // open EbenEditorForMobileTextActivity. Text opinions use updateText in both cases.
        if (opinion.opinion.contains("<img")) {
            mIsImage = true;
        } else {
            mIsImage = false;
        }
        if (ModuleConfig.isPadSystem()) {
            if (mIsImage) {
                if (ModuleConfig.MODEL.indexOf("EBEN") > -1) {
                    UpdateEbenEditorActivity.startActivity(this, opinion);
                } else {
                    EbenEditorForMobileTextActivity.startActivity(this, opinion);
                }
            } else {
                updateText(v, opinion);
            }
        } else {
            if (mIsImage) {
                EbenEditorForMobileTextActivity.startActivity(this, opinion);
            } else {
                updateText(v, opinion);
            }
        }
    }


    private void updateText(View v, OpinionList.Opinion opinion) {
        // Shows the current text in an edit dialog; the confirmed text is sent together with the
        // opinion's formOpinionId.
        DialogUtil.showOpinionDialog(v.getContext(), opinion.opinion, new DialogUtil.OnSimpleEditConfirmCallback() {
            @Override
            public void onConfirm(String text) {
                DocumentModel.upEdocOpinion(opinion.formOpinionId, text, new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> response, int id) {
                        if (ValidateUtil.isNotEmpty(response) && response.status) {
                            ToastUtils.show(response.result);
                            EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                            // On a successful update the screen shows the server's message, posts
                            // the refresh event and then closes, instead of reloading the list.
                            finish();
                        } else {
                            ToastUtils.show("意见修改失败！");
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show("意见修改失败！");
                    }
                });
            }
        });
    }

    /**
     * Deletes by process id and formOpinionId. A true status shows a success toast, posts
     * SignEvent and RefreshDocDetialFormEvent, and reloads the list. A false status shows the
     * server's result text. A null response or a network failure shows a failure toast.
     */
    public void deleteOpinion(OpinionList.Opinion opinion) {
        DocumentModel.delEdocOpinion((mType == 0) ? mDocument.PROCESS_ID : mDocument.PROCESS_ID, opinion.formOpinionId,
                new XHttpCallBack<SignResult>() {
                    @Override
                    public void onSuccess(SignResult response, int id) {
                        if (ValidateUtil.isNotEmpty(response)) {
                            if (response.status) {
                                ToastUtils.show("意见删除成功！");
                                EventBus.getDefault().post(new SignEvent());
                                EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                                queryEdoc();
                            } else {
                                ToastUtils.show(response.result);
                            }
                        } else {
                            ToastUtils.show("意见删除失败！");
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show("意见删除失败！");
                    }
                });
    }

    public void queryEdocOpinion(String processId) {
        DocumentModel.queryEdocOpinion(processId, new XHttpCallBack<OpinionList>() {
            @Override
            public void onSuccess(OpinionList response, int id) {
                // A true status with a non-empty result replaces the list. Anything else clears
                // both the list and the selection, so edit and delete cannot act on a removed
                // opinion.
                if (response.status && ValidateUtil.isNotEmpty(response.result)) {
                    opinionAdapter.update((ArrayList) response.result);
                    mEmptyView.success();
                } else {
                    opinionAdapter.update(new ArrayList<OpinionList.Opinion>());
                    opinion = null;
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                // A network failure leaves the current rows and the selection as they are and only
                // shows the empty view.
                mEmptyView.empty();
            }
        });
    }

    @Override
    public void onCheckedChanged(OpinionList.Opinion checkedOpinion) {
        opinion = checkedOpinion;
    }
}
