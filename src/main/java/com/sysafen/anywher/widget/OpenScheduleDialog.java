/*
 * initViews finds the title field and the two date labels. initData, which relies on those
 * references, attaches a date picker to each label and sets the confirm and cancel handlers. The
 * dates are whatever strings the picker wrote, passed on as they are.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.ui.schedule.event.SearchOpenScheduleEvent;
import com.sysafen.anywher.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity laid out as a dialog: the public schedule search. On confirm it posts the title and
 * the date range as a SearchOpenScheduleEvent (an empty field as null) and closes.
 */
public class OpenScheduleDialog extends NewBaseActivity {

    private EditText mEtTitle;
    private TextView mTvStartDate;
    private TextView mTvEndDate;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OpenScheduleDialog.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_schedule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mEtTitle = findViewById(R.id.et_title);
        mTvStartDate = findViewById(R.id.tv_start_date);
        mTvEndDate = findViewById(R.id.tv_end_date);
    }

    @Override
    public void initData() {
        pickDate(mTvStartDate);
        pickDate(mTvEndDate);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes to the default bus before finish runs. Nothing here checks that
                // the start date comes before the end date.
                EventBus.getDefault().post(new SearchOpenScheduleEvent(textOrNull(mEtTitle),
                        textOrNull(mTvStartDate), textOrNull(mTvEndDate)));
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each label gets its own picker listener. The chosen string replaces the label's text, so
     * picking again overwrites the earlier choice.
     */
    private void pickDate(final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        textView.setText(data);
                    }
                });
            }
        });
    }

    /**
     * The text is trimmed first, so a title of spaces alone counts as empty. For example, "  "
     * gives null and " abc " gives "abc".
     */
    private static String textOrNull(TextView textView) {
        String text = textView.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }
}
