/*
 * Shows one opinion-collection record in a form and lets the user save it, delete it, send an SMS
 * reminder, or confirm or revoke a reply. The arguments written by newInstance choose the mode.
 * Collect mode loads the record through queryAllSolicitByOrgan and is editable unless it is a
 * query; reply mode loads it read-only through querySolicitDetailByReplyId. setData fills the
 * widgets from the first returned row and keeps that row in mTempCollectInfoBean, which clickSave
 * later updates from the widgets and sends back. Picker screens answer through the two onEvent
 * handlers, whose stored choices clickSave copies in. Every server action shows mLoadingDialog; on
 * success it posts RefreshCollectInfoListEvent and finishes the host activity.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiListResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingUnit;
import com.sysafen.anywher.ui.meeting.selector.SelectMeetingUnitActivity;
import com.sysafen.anywher.ui.opinioncollect.SelectCollectUnitActivity;
import com.sysafen.anywher.ui.opinioncollect.bean.CollectInfoBean;
import com.sysafen.anywher.ui.opinioncollect.bean.EditSolicitResult;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.event.RefreshCollectInfoListEvent;
import com.sysafen.anywher.ui.opinioncollect.event.SelectCollectUnitEvent;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.ui.opinioncollect.widget.HandleDocDialog;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectInfoFragment extends BaseInitFragment {

    /**
     * Bundle keys that newInstance writes and initViews reads back.
     */
    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_IS_OPINION = "KEY_IS_OPINION";
    public static final String KEY_IS_QUERY = "KEY_IS_QUERY";
    /**
     * Checked when the loaded smsTips is "1"; clickSave sends "1" or "0". It is disabled in query
     * mode.
     */
    @BindView(R.id.cb_sms_alert)
    CheckBox cb_sms_alert;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_opinion)
    LinearLayout ll_opinion;
    /**
     * Positions 0 to 4 are chosen from the loaded urgency label in setData, and clickSave sends
     * the selected item as solicitJJCD.
     */
    @BindView(com.sysafen.anywher.apptest.R.id.sp_urgent)
    Spinner sp_urgent;
    /**
     * Shows the urgency as plain text in reply mode, where the spinner is hidden.
     */
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;
    @BindView(R.id.tv_dispatch_unit)
    TextView tv_dispatch_unit;
    @BindView(R.id.et_dispatch_word_size)
    EditText et_dispatch_word_size;
    @BindView(com.sysafen.anywher.apptest.R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_solicitUnitName)
    TextView et_solicitUnitName;
    @BindView(R.id.et_solicitPressBeginTime)
    TextView et_solicitPressBeginTime;
    @BindView(R.id.et_solicitPressInterval)
    EditText et_solicitPressInterval;
    @BindView(R.id.et_solicitPressNum)
    EditText et_solicitPressNum;
    /**
     * Holds the collection start time: setData fills it from solicitStartTime and clickSave writes
     * it back there.
     */
    @BindView(R.id.et_registrant)
    TextView et_registrant;
    @BindView(R.id.et_collect_end_time)
    TextView et_collect_end_time;
    @BindView(R.id.et_unit_opinion)
    EditText et_unit_opinion;

    /**
     * The record passed in. Its solicitId and solicitReplyId identify the record in every server
     * call.
     */
    OpinionCollectBean mData;
    /**
     * True selects collect mode with pickers; false selects the read-only reply view.
     */
    boolean mIsOpinionCollect;
    private boolean mIsQuery;


    private LoadingPopupView mLoadingDialog;

    /**
     * Null until setData receives a successful, non-empty response. While it is null, clickSave
     * does nothing.
     */
    private CollectInfoBean mTempCollectInfoBean;
    /**
     * Pickers fill these fields; they stay null until the user chooses something, so clickSave
     * keeps the loaded values.
     */
    public String mUnitName;
    private String mOrganId;
    private String mOrganName;

    /**
     * The values go into the arguments bundle so that a fragment recreated by Android gets the
     * same record and flags. putSerializable requires OpinionCollectBean to be Serializable.
     */
    public static CollectInfoFragment newInstance(OpinionCollectBean data, boolean isOpinionCollect, boolean isQuery) {

        Bundle bundle = new Bundle();

        CollectInfoFragment fragment = new CollectInfoFragment();
        bundle.putSerializable(KEY_DATA, data);
        bundle.putBoolean(KEY_IS_OPINION, isOpinionCollect);
        bundle.putBoolean(KEY_IS_QUERY, isQuery);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens HandleDocDialog for the current record.
     */
    @OnClick(R.id.iv_handle_doc)
    public void clickHandle(View view) {

        HandleDocDialog.startActivity(view.getContext(), mData);
    }


    /**
     * Sends the whole loaded record to the SMS reminder call.
     */
    @OnClick(R.id.btn_sms_urge)
    public void clickSms() {

        mLoadingDialog.show();

        OpinionCollectModel.smsExpedite(mData, new XHttpCallBack<EditSolicitResult>() {
            @Override
            public void onSuccess(EditSolicitResult response, int id) {

                mLoadingDialog.dismiss();

                // Only a present map with code 1 counts as success. In any other case the user
                // sees the failure toast and stays on the screen.
                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.map) && response.map.code == 1) {
                    ToastUtil.showShort(response.map.msg);
                    EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                    getActivity().finish();
                } else {
                    ToastUtil.showShort("短信催办失败！");

                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();

                ToastUtil.showShort("短信催办失败！");
            }
        });
    }


    /**
     * A non-empty solicitReplyTime means a reply already exists, so the handler stops before any
     * network call.
     */
    @OnClick(R.id.btn_confirm_reply)
    public void clickReply() {


        if (ValidateUtil.isNotEmpty(mData.solicitReplyTime)) {
            ToastUtil.showShort("不能重复回复！");
            return;
        }

        mLoadingDialog.show();

        OpinionCollectModel.replyBySolicit(mData.solicitId, mData.solicitReplyId, new XHttpCallBack<EditSolicitResult>() {
            @Override
            public void onSuccess(EditSolicitResult response, int id) {

                mLoadingDialog.dismiss();

                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.map) && response.map.code == 1) {
                    ToastUtil.showShort(response.map.msg);
                    EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                    getActivity().finish();
                } else {
                    ToastUtil.showShort("确认回复失败！");

                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtil.showShort("确认回复失败！");
            }
        });
    }


    /**
     * Revoking needs an existing reply time and the user's confirmation. Cancelling the dialog
     * does nothing.
     */
    @OnClick(R.id.btn_revoke_opinion)
    public void clickRevokeReply(View view) {

        if (ValidateUtil.isEmpty(mData.solicitReplyTime)) {
            ToastUtil.showShort("回复为空不能撤销意见回复！");
            return;
        }

        DialogUtil.showConfirmationDialog(view.getContext(), "确认", "确认撤销意见回复？", new DialogUtil.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                mLoadingDialog.show();

                OpinionCollectModel.withdrawBySolicit(mData.solicitReplyId, new XHttpCallBack<EditSolicitResult>() {
                    @Override
                    public void onSuccess(EditSolicitResult response, int id) {

                        mLoadingDialog.dismiss();

                        if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.map) && response.map.code == 1) {
                            ToastUtil.showShort(response.map.msg);
                            EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                            getActivity().finish();
                        } else {
                            ToastUtil.showShort("撤销意见回复失败！");
                        }
                    }

                    @Override
                    public void onFailure() {
                        mLoadingDialog.dismiss();

                        ToastUtil.showShort("撤销意见回复失败！");
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });


    }

    /**
     * Unlike the other actions, the delete result treats code 2 as success, just like code 1.
     */
    @OnClick(R.id.btn_delete)
    public void clickDelete(View view) {
        DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定删除吗？", new DialogUtil.OnConfirmCallback() {
            @Override
            public void onConfirm() {

                mLoadingDialog.show();

                OpinionCollectModel.removeSolicit(mData.solicitId, new XHttpCallBack<EditSolicitResult>() {
                    @Override
                    public void onSuccess(EditSolicitResult response, int id) {
                        mLoadingDialog.dismiss();

                        if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.map) && (response.map.code == 1 || response.map.code == 2)) {
                            ToastUtil.showShort(response.map.msg);
                            EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                            getActivity().finish();
                        } else {
                            ToastUtil.showShort("删除失败！");
                        }
                    }

                    @Override
                    public void onFailure() {
                        mLoadingDialog.dismiss();

                        ToastUtil.showShort("删除失败！");
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * Does nothing until the record has loaded. An empty title stops the save with a toast before
     * anything is sent.
     */
    @OnClick(R.id.btn_save)
    public void clickSave(View view) {
        if (ValidateUtil.isNotEmpty(mTempCollectInfoBean)) {
            if (ValidateUtil.isNotEmpty(et_title.getText().toString())) {
                mTempCollectInfoBean.solicitTitle = et_title.getText().toString();

            } else {
                ToastUtil.showShort("征集标题不能为空！");
                return;
            }

            // The spinner's selected item is sent as it is, so the server receives the label
            // rather than the position.
            mTempCollectInfoBean.solicitJJCD = (String) sp_urgent.getSelectedItem();
            // A unit picked in the form overrides the loaded id and name in the bean.
            if (ValidateUtil.isNotEmpty(mOrganId)) {
                mTempCollectInfoBean.solicitUnit = mOrganId;
                mTempCollectInfoBean.solicitUnitName = mOrganName;
            }
            // Likewise, a picked dispatch unit replaces the loaded value.
            if (ValidateUtil.isNotEmpty(mUnitName)) {
                mTempCollectInfoBean.solicitAppointLaunch = mUnitName;
            }
            // The remaining fields are copied exactly as they appear, empty text included. The
            // bean is changed in place before the request is sent.
            mTempCollectInfoBean.solicitFwzh = et_dispatch_word_size.getText().toString();
            mTempCollectInfoBean.solicitStartTime = et_registrant.getText().toString();
            mTempCollectInfoBean.solicitEndTime = et_collect_end_time.getText().toString();
            mTempCollectInfoBean.solicitSendOpinion = et_unit_opinion.getText().toString();

            mTempCollectInfoBean.pressBeginTime = et_solicitPressBeginTime.getText().toString();
            mTempCollectInfoBean.pressNum = et_solicitPressNum.getText().toString();
            mTempCollectInfoBean.pressInterval = et_solicitPressInterval.getText().toString();

            // Only the display text "正在征集" becomes "1"; any other value, null included, becomes
            // "0".
            if ("正在征集".equals(mTempCollectInfoBean.solicitStatus)) {
                mTempCollectInfoBean.solicitStatus = "1";
            } else {
                mTempCollectInfoBean.solicitStatus = "0";
            }

            if (cb_sms_alert.isChecked()) {
                mTempCollectInfoBean.smsTips = "1";
            } else {
                mTempCollectInfoBean.smsTips = "0";
            }


            mLoadingDialog.show();

            OpinionCollectModel.editSolicit(mTempCollectInfoBean, new XHttpCallBack<EditSolicitResult>() {
                @Override
                public void onSuccess(EditSolicitResult response, int id) {
                    mLoadingDialog.dismiss();

                    if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.map) && response.map.code == 1) {
                        ToastUtil.showShort(response.map.msg);
                        EventBus.getDefault().post(new RefreshCollectInfoListEvent());
                        getActivity().finish();
                    } else {
                        ToastUtil.showShort("修改失败！");
                    }
                }

                @Override
                public void onFailure() {

                    mLoadingDialog.dismiss();

                    ToastUtil.showShort("修改失败！");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_info;
    }

    /**
     * Creates the loading dialog here, so every click handler can show it, then reads back the
     * arguments from newInstance.
     */
    @Override
    protected void initViews(View contentView) {
        mLoadingDialog = DialogUtil.showXLoadingDialog(contentView.getContext());

        mData = (OpinionCollectBean) getArguments().getSerializable(KEY_DATA);
        mIsOpinionCollect = getArguments().getBoolean(KEY_IS_OPINION);
        mIsQuery = getArguments().getBoolean(KEY_IS_QUERY);
    }

    @Override
    protected void initData() {
        if (mIsOpinionCollect) {

            // Only collect mode attaches the picker listeners. In reply mode, tapping those fields
            // does nothing.
            setFormClick();

            // Not a query: the text fields become editable. Query: the opinion section is shown
            // instead and the text fields keep their layout state.
            if (!mIsQuery) {
                setEditAble(true);
            } else {
                ll_opinion.setVisibility(View.VISIBLE);
            }

            // A failed load shows a toast and leaves the form blank and mTempCollectInfoBean null,
            // which disables clickSave.
            OpinionCollectModel.queryAllSolicitByOrgan(mData.solicitId, mData.solicitReplyId, mIsQuery, new XHttpCallBack<ApiListResponseBase<CollectInfoBean>>() {
                @Override
                public void onSuccess(ApiListResponseBase<CollectInfoBean> response, int id) {
                    setData(response);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showShort("加载失败！");
                }
            });
        } else {
            // Reply mode shows the collect section and locks the text fields.
            ll_collect.setVisibility(View.VISIBLE);
            setEditAble(false);

            // The reply view loads the same bean type through a reply-specific query. A failure
            // likewise shows a toast.
            OpinionCollectModel.querySolicitDetailByReplyId(mData.solicitId, mData.solicitReplyId, new XHttpCallBack<ApiListResponseBase<CollectInfoBean>>() {
                @Override
                public void onSuccess(ApiListResponseBase<CollectInfoBean> response, int id) {
                    setData(response);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showShort("加载失败！");
                }
            });
        }

        // Runs after both branches, so a query always hides the collect section. For example, with
        // reply mode and query both true, the section is first shown and then hidden again.
        if (mIsQuery) {
            ll_collect.setVisibility(View.GONE);
            cb_sms_alert.setEnabled(false);
        }
    }


    /**
     * Affects only the five EditTexts. The picker TextViews respond to taps only if setFormClick
     * has attached their listeners.
     */
    public void setEditAble(boolean editable) {
        et_title.setEnabled(editable);
        et_dispatch_word_size.setEnabled(editable);
        et_unit_opinion.setEnabled(editable);
        et_solicitPressNum.setEnabled(editable);
        et_solicitPressInterval.setEnabled(editable);
    }

    /**
     * 表单单击事件
     */
    private void setFormClick() {
        // The chosen unit comes back through onEvent(SelectCollectUnitEvent).
        et_solicitUnitName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCollectUnitActivity.startActivity(v.getContext());
            }
        });

        // The fragment takes the chosen name from a SelectMeetingUnit event in onEvent.
        tv_dispatch_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMeetingUnitActivity.startActivity(v.getContext(), "", SelectMeetingUnitActivity.TYPE_UNDERTAKE);
            }
        });

        // The date pickers write straight into their fields; clickSave reads those fields when it
        // builds the request.
        et_registrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        et_registrant.setText(data);
                    }
                });
            }
        });

        et_collect_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        et_collect_end_time.setText(data);
                    }
                });
            }
        });

        // The reminder start uses the combined date-and-time picker, not the plain date picker.
        et_solicitPressBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showCollectDataTimePickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        et_solicitPressBeginTime.setText(data);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread because it updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMeetingUnit unit) {
        tv_dispatch_unit.setText(unit.selectName);
        // Kept so clickSave can copy the choice into the bean it sends.
        mUnitName = unit.selectName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCollectUnitEvent unit) {
        et_solicitUnitName.setText(unit.organName);
        mOrganName = unit.organName;
        // Both values are kept so clickSave can overwrite the loaded unit with the picked one.
        mOrganId = unit.organId;
    }


    /**
     * Uses only the first row. A failed or empty response leaves the form and mTempCollectInfoBean
     * unchanged, with no message.
     */
    private void setData(ApiListResponseBase<CollectInfoBean> response) {
        if (ValidateUtil.isNotEmpty(response) && response.success && ValidateUtil.isNotEmpty(response.rows)) {
            mTempCollectInfoBean = response.rows.get(0);

            et_title.setText(mTempCollectInfoBean.solicitTitle);
            et_dispatch_word_size.setText(StringUtils.strForNull(mTempCollectInfoBean.solicitFwzh));
            et_solicitUnitName.setText(mTempCollectInfoBean.solicitUnitName);
            et_registrant.setText(mTempCollectInfoBean.solicitStartTime);
            et_collect_end_time.setText(mTempCollectInfoBean.solicitEndTime);
            et_unit_opinion.setText(mTempCollectInfoBean.solicitSendOpinion);

            et_solicitPressBeginTime.setText(mTempCollectInfoBean.pressBeginTime);
            et_solicitPressInterval.setText(mTempCollectInfoBean.pressInterval);
            et_solicitPressNum.setText(mTempCollectInfoBean.pressNum);

            tv_dispatch_unit.setText(mTempCollectInfoBean.solicitAppointLaunch);

           // The five known labels map to spinner positions in order; for example "加急" selects
           // position 2. Any other label, or null, keeps the spinner's current selection.
           if (mIsOpinionCollect) {
                if ("普通".equals(mTempCollectInfoBean.solicitJJCD)) {
                    sp_urgent.setSelection(0);
                } else if ("平急".equals(mTempCollectInfoBean.solicitJJCD)) {
                    sp_urgent.setSelection(1);
                } else if ("加急".equals(mTempCollectInfoBean.solicitJJCD)) {
                    sp_urgent.setSelection(2);
                } else if ("特急".equals(mTempCollectInfoBean.solicitJJCD)) {
                    sp_urgent.setSelection(3);
                } else if ("特提".equals(mTempCollectInfoBean.solicitJJCD)) {
                    sp_urgent.setSelection(4);
                }
                sp_urgent.setVisibility(View.VISIBLE);
            } else {
                tv_urgent.setText(mTempCollectInfoBean.solicitJJCD);
                sp_urgent.setVisibility(View.GONE);
                tv_urgent.setVisibility(View.VISIBLE);
            }


            // Only "1" checks the box; any other value, null included, clears it.
            if ("1".equals(mTempCollectInfoBean.smsTips)) {
                cb_sms_alert.setChecked(true);
            } else {
                cb_sms_alert.setChecked(false);
            }


        }
    }
}
