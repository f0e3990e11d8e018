/*
 * Lets the user pick a print count from 1 to 10 for the record whose id arrives in the launch
 * intent, then submits it through DocExchangeModel.postHdEditPrintNum. On a successful response it
 * shows a toast, posts a PrintNumChangeEvent on the default EventBus for subscribers, and closes.
 * On an unsuccessful response or a failed request it only shows a toast and stays open, so the
 * user can try again. Cancel closes without sending a request.
 */
package com.sysafen.anywher.ui.docexchange.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.event.PrintNumChangeEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class HdPrintNumDialog extends NewBaseActivity {

    private String mId;
    private NumberPicker mNumberPicker;

    public static final String KEY_ID = "key_id";

    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, HdPrintNumDialog.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra(KEY_ID);
        mNumberPicker = findViewById(R.id.num_picker);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPrintNum();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Limits the choice to 1 through 10 with 1 preselected, so the submitted count is never
        // zero or negative.
        mNumberPicker.setMaxValue(10);
        mNumberPicker.setMinValue(1);
        mNumberPicker.setValue(1);
    }


    private void editPrintNum() {
        // Read when the user presses confirm, so it is whatever the picker shows at that moment,
        // e.g. 3 after scrolling up twice from 1.
        int num = mNumberPicker.getValue();
        DocExchangeModel.postHdEditPrintNum(mId, num, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> response, int id) {
                // Counts as success only when the response is non-empty and its success flag is
                // true; anything else gets the same toast as a network failure.
                if (ValidateUtil.isNotEmpty(response) && response.success) {
                    ToastUtil.showShort("修改成功");
                    EventBus.getDefault().post(new PrintNumChangeEvent());
                    finish();
                } else {
                    ToastUtil.showShort("修改失败");
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("修改失败");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_print_num;
    }
}
