/*
 * Activity shown as a document search form. It loads search-range options from the server into a
 * radio group. On confirm, it collects the chosen process type, the chosen range and two typed
 * numbers into a DocSearchEvent, posts it on the default EventBus, and finishes. Range buttons are
 * created at run time with their list index as id and the permission id as tag, and the confirm
 * handler reads that tag back. Cancel finishes without posting anything.
 */
package com.sysafen.anywher.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.query.event.DocSearchEvent;
import com.sysafen.anywher.ui.query.event.SearchConditions;
import com.sysafen.anywher.ui.query.model.QueryModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class DayawanQueryDialog extends NewBaseActivity {

    private Button mBtnSure;
    private RadioGroup mRadioGroupType;
    private RadioGroup mRadioGroupRange;
    /**
     * Set only in the confirm handler; if no known type button is checked, it keeps its earlier
     * value, which is null before the first assignment.
     */
    private String mProcessType;
    private EditText mEtDocNum;
    private EditText mEtBanewenNum;
    private Button mBtnCancel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dayawan_query;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mRadioGroupType = (RadioGroup) findViewById(R.id.radioGroup_type);
        mRadioGroupRange = (RadioGroup) findViewById(R.id.radioGroup_range);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mEtDocNum = (EditText) findViewById(R.id.et_doc_num);
        mEtBanewenNum = (EditText) findViewById(R.id.et_banewen_num);

        mBtnCancel = (Button) findViewById(R.id.btn_cancel);

        // The range options arrive asynchronously, so the range group can still be empty when the
        // user confirms, and rangeValue then stays empty.
        QueryModel.queryEdocSearchConditions(new XHttpCallBack<SearchConditions>() {
            @Override
            public void onSuccess(SearchConditions conditions, int id) {
                // Nothing is added when the response or its searchRange list is empty.
                if(ValidateUtil.isNotEmpty(conditions) && ValidateUtil.isNotEmpty(conditions.searchRange)){
                    for (int i = 0; i < conditions.searchRange.size(); i++) {
                        RadioButton radioButton = new RadioButton(DayawanQueryDialog.this);
                        // The list index becomes the view id, counting from 0; the tag holds the
                        // permission id that the confirm handler posts.
                        radioButton.setId(i);
                        radioButton.setText(conditions.searchRange.get(i).PERMISSION_NAME);
                        radioButton.setTag(conditions.searchRange.get(i).PERMISSION_ID);
                        mRadioGroupRange.addView(radioButton);
                    }
                }
            }

            @Override
            public void onFailure() {
                // The toast is routed through runOnUiThread so that it appears on the main thread,
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("网络错误，请检查网络!");
                    }
                });
            }
        });

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String rangeValue = "";
                String docNum = "";
                String banewenNum = "";

                // Maps the checked type button to the code sent with the search; rb_total sends an
                // empty string, meaning no type filter is chosen.
                switch (mRadioGroupType.getCheckedRadioButtonId()) {
                    case R.id.rb_dispatch:
                        mProcessType = "EDOC_SEND";

                        break;
                    case R.id.rb_receipt:
                        mProcessType = "EDOC_ACCEPT";

                        break;
                    case R.id.rb_daiban:
                        mProcessType = "daiban";

                        break;
                    case R.id.rb_already_done:
                        mProcessType = "yiban";

                        break;
                    case R.id.rb_finish:
                        mProcessType = "banjie";

                        break;
                    case R.id.rb_total:
                        mProcessType = "";

                        break;
                }
                int childCount = mRadioGroupRange.getChildCount();
                // Walks the dynamic range buttons in order and takes the tag of the first checked
                // one; if none is checked, rangeValue stays empty.
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) mRadioGroupRange.getChildAt(i);
                    if(radioButton.isChecked()){
                        rangeValue = (String) radioButton.getTag();
                        break;
                    }
                }

                docNum = mEtDocNum.getText().toString();
                banewenNum = mEtBanewenNum.getText().toString();
                LogUtil.d("tttttyyyyy", "searchRange"+ rangeValue);
                LogUtil.d("tttttyyyyy", "mProcessType"+ mProcessType);

                // The event carries the document number, the second typed number, the process type
                // and the range, in that order.
                EventBus.getDefault().post(new DocSearchEvent(docNum, banewenNum, mProcessType, rangeValue));
                finish();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Launches this screen from the given context.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, DayawanQueryDialog.class));
    }
}
