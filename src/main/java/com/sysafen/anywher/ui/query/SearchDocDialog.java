/*
 * Collects document-search filters in a narrowed activity window and posts them as one
 * DocQueryEvent when the query button is pressed. initData loads the available search ranges into
 * the range spinner. For the first range and for every later selection, it fetches the
 * unit-document list that fills the second spinner. The date fields open a date picker that writes
 * year-month-day text, and the process-type labels are translated into request codes at submit
 * time. The reset button and a submit both close the window, but only submit posts an event.
 */
package com.sysafen.anywher.ui.query;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.main.adapter.RangeAdapter;
import com.sysafen.anywher.ui.main.adapter.SpinnerAdapter;
import com.sysafen.anywher.ui.main.bean.QuerySearchRange;
import com.sysafen.anywher.ui.query.event.DocQueryEvent;
import com.sysafen.anywher.ui.query.event.SearchConditions;
import com.sysafen.anywher.ui.query.model.QueryModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索公文对话框界面
 */

public class SearchDocDialog extends NewBaseActivity {


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchDocDialog.class));
    }

    private Spinner mSpRange;
    private Spinner mSpProcessType;
    private TextView mTvDrafterDateFrom;
    private TextView mTvDrafterDateTo;
    private Spinner mSpUnitDoc;
    private EditText mEtSubject;
    private Button mBtnQuery;
    /**
     * Set only when the conditions request returns a non-empty range list. It holds the same list
     * given to mRangeAdapter, so spinner positions index into it directly.
     */
    private List<SearchConditions.SearchRange> mRangeData;
    private SpinnerAdapter mUnitDocAdapter;
    private RangeAdapter mRangeAdapter;
    private EditText mEtWordNum;
    private EditText mEtDoSeriNo;
    /**
     * Today's year, zero-based month and day. They are captured once in initData and used as the
     * starting date for both pickers.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen width, so 1080 px becomes 864 px. The height attribute is
        // not changed.
        params.width = (int) (display.getWidth() * 0.8);
        getWindow().setAttributes(params);
        mSpRange = (Spinner) findViewById(R.id.sp_search_range);
        mSpProcessType = (Spinner) findViewById(R.id.sp_process_type);
        mTvDrafterDateFrom = (TextView) findViewById(R.id.et_drafterDateFrom);
        mTvDrafterDateTo = (TextView) findViewById(R.id.et_drafterDateTo);
        mSpUnitDoc = (Spinner) findViewById(R.id.sp_unit_doc);
        mEtSubject = (EditText) findViewById(R.id.et_subject);
        mBtnQuery = (Button) findViewById(R.id.btn_query);
        mEtWordNum = (EditText) findViewById(R.id.et_word_num);
        mEtDoSeriNo = (EditText) findViewById(R.id.et_doSeriNo);
        // This button only closes the window. No event is posted, so no new search is triggered.
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_doc;
    }

    @Override
    public void initData() {
        mUnitDocAdapter = new SpinnerAdapter(SearchDocDialog.this);
        // The adapter starts empty and is filled by querySearchRange once a range is known.
        mSpUnitDoc.setAdapter(mUnitDocAdapter);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mTvDrafterDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added. Numbers are not
                        // zero-padded, so the ninth of January in year Y is written Y-1-9.
                        mTvDrafterDateFrom.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay).show();
            }
        });
        mTvDrafterDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same format as the from-date. Each picker opens at today's date rather than the
                // date already shown in the field.
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        mTvDrafterDateTo.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay).show();
            }
        });
        mRangeAdapter = new RangeAdapter(this);
        mSpRange.setAdapter(mRangeAdapter);
        mSpRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports an initial selection as soon as it has an adapter. This guard
                // skips selections that arrive while mRangeData is still null or empty.
                if (ValidateUtil.isNotEmpty(mRangeData)) {
                    querySearchRange(mRangeData.get(position).PERMISSION_ID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        QueryModel.queryEdocSearchConditions(new XHttpCallBack<SearchConditions>() {

            @Override
            public void onSuccess(SearchConditions data, int id) {
                if (ValidateUtil.isNotEmpty(data)) {
                    if (ValidateUtil.isNotEmpty(data.searchRange)) {
                        mRangeAdapter.setData(data.searchRange);
                        mRangeData = data.searchRange;
                        // The first range is loaded directly rather than relying on the selection
                        // listener, so the unit-doc spinner gets data as soon as the ranges
                        // arrive.
                        querySearchRange(data.searchRange.get(0).PERMISSION_ID);
                    }
                }
            }

            // On failure both spinners stay empty, and the query button later sends the range as
            // an empty string.
            @Override
            public void onFailure() {

            }
        });

        mBtnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postSearchRange = "";
                if (ValidateUtil.isNotEmpty(mRangeAdapter.getData())) {
                    for (SearchConditions.SearchRange range : mRangeAdapter.getData()) {
                        // The range id is found by matching the selected item's name against every
                        // range, and the last match wins if names repeat. With no ranges loaded,
                        // the loop is skipped and postSearchRange stays empty.
                        if (range.PERMISSION_NAME.equals(((SearchConditions.SearchRange) mSpRange.getSelectedItem()).PERMISSION_NAME)) {
                            postSearchRange = range.PERMISSION_ID;
                        }
                    }
                }

                String postProcessType = "";
                // This is null when the unit-doc spinner has no items, and it is passed into the
                // event as is.
                QuerySearchRange unitDoc = (QuerySearchRange) mSpUnitDoc.getSelectedItem();
                String processTypeName = (String) mSpProcessType.getSelectedItem();
                // Putting the literal first in equals keeps a null selection from throwing. A
                // label other than these four, or no selection, leaves the process type empty.
                if ("发文".equals(processTypeName)) {
                    postProcessType = "EDOC_SEND";
                } else if ("收文".equals(processTypeName)) {
                    postProcessType = "EDOC_ACCEPT";
                } else if ("督办".equals(processTypeName)) {
                    postProcessType = "EDOC_DUBAN";
                } else if ("事务".equals(processTypeName)) {
                    postProcessType = "EDOC_TRANS";
                }
                LogUtil.e("vvvv", "postSearchRange" + postSearchRange);
                LogUtil.e("vvvv", "mEtSubject" + mEtSubject.getText().toString());
                LogUtil.e("vvvv", "mEtWordNum" + mEtWordNum.getText().toString());
                LogUtil.e("vvvv", "mEtDoSeriNo" + mEtDoSeriNo.getText().toString());
                LogUtil.e("vvvv", "postProcessType" + postProcessType);
                LogUtil.e("vvvv", "mEtDrafterDateFrom" + mTvDrafterDateFrom.getText().toString());
                LogUtil.e("vvvv", "mEtDrafterDateTo" + mTvDrafterDateTo.getText().toString());
                LogUtil.e("vvvv", "unitDoc" + unitDoc);
                // Arguments are positional: subject, range id, process type, word number, serial
                // number, date from, date to, unit document. Reordering them would swap values in
                // the event.
                EventBus.getDefault().post(new DocQueryEvent(
                        mEtSubject.getText().toString(),
                        postSearchRange,
                        postProcessType,
                        mEtWordNum.getText().toString(),
                        mEtDoSeriNo.getText().toString(),
                        mTvDrafterDateFrom.getText().toString(),
                        mTvDrafterDateTo.getText().toString(),
                        unitDoc));
                // Closing right after posting returns the user to the screen that opened this
                // window.
                finish();
            }
        });
    }

    private void querySearchRange(String permissionId) {
        // The unit-doc spinner contents are replaced only when the response has status true. A
        // failed or negative response leaves the previous list in place.
        QueryModel.querySearchRange(permissionId, new XHttpCallBack<ApiResponseBase<List<QuerySearchRange>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<QuerySearchRange>> data, int id) {
                if (ValidateUtil.isNotEmpty(data) && data.status) {
                    mUnitDocAdapter.setData(data.data);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
