/*
 * Shows a filter dialog for a document list. Two text views each open a date picker, one for a
 * start date and one for an end date, and two edit fields take a type and a link. The query button
 * passes all four strings to a registered listener and then closes the dialog. Each picker writes
 * its formatted date into a field and its text view together, so the value is kept until query.
 * Values start as empty strings, so an untouched filter reports "" rather than null. Without a
 * listener, query only dismisses.
 */
package com.sysafen.anywher.ui.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.DateUtil;

import java.util.Date;

public class DocumentList_FilterDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    AppCompatTextView start_time;
    AppCompatTextView end_time;
    Button btn_query;
    Button btn_finish;
    AppCompatEditText dialog_document_type, dialog_document_link;
    /**
     * These values are never reset. If the same instance is shown again, the earlier dates are
     * still sent unless new ones are picked.
     */
    String sendTimeStart = "", sendTimeEnd = "", document_type = "", document_link = "";

    public DocumentList_FilterDialog(Context context, int theme) {
        // Applies the hcLogoutDialog style. mContext is kept so initView can inflate the layout
        // with it.
        super(context, R.style.hcLogoutDialog);
        this.mContext = context;
    }

    public DocumentList_FilterDialog(Context context) {
        // Uses the platform's default dialog theme.
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here, not in the constructors, because a Dialog's onCreate runs once per
        // instance, when it is first shown.
        initView();
    }

    private void initView() {
        // requestWindowFeature must run before setContentView at the end of this method, or the
        // framework throws. The transparent background lets the layout's own shape show instead of
        // the default window frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflating with a null parent means the layout_ attributes on the root of the XML are not
        // applied. setContentView then sizes the view with the window's defaults.
        View view = LayoutInflater.from(mContext).inflate(R.layout.document_list_filter_dialog, null);
        start_time = view.findViewById(R.id.dialog_start_time);
        start_time.setOnClickListener(this);
        end_time = view.findViewById(R.id.dialog_end_time);
        end_time.setOnClickListener(this);
        btn_query = view.findViewById(R.id.btn_query);
        btn_query.setOnClickListener(this);
        btn_finish = view.findViewById(R.id.btn_finish);
        btn_finish.setOnClickListener(this);
        dialog_document_type = view.findViewById(R.id.dialog_document_type);
        dialog_document_type.setOnClickListener(this);
        dialog_document_link = view.findViewById(R.id.dialog_document_link);
        dialog_document_link.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Receives the four filter strings when query is tapped. Each date is "" until picked, and
     * each edit field gives "" when left empty.
     */
    public interface  OnClickListener{
        void search(String sendTimeStart, String sendTimeEnd, String document_type, String document_link);
    }

    /**
     * Holds the dialog's own listener. It is null until setOnClickListener is called.
     */
    DocumentList_FilterDialog.OnClickListener OnClickListener;

    /**
     * This overload takes the dialog's listener type, not View.OnClickListener, and replaces any
     * listener set earlier.
     */
    public void setOnClickListener(DocumentList_FilterDialog.OnClickListener listener) {
        this.OnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_start_time:
                // Each tap builds a new picker. Its callback formats the chosen Date with
                // DateUtil.getTimeForTimeSelector and stores the result in sendTimeStart and in
                // the text view together, so the value sent matches what is shown.
                TimePickerBuilder startPvBuilder = new TimePickerBuilder(getContext(),
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                sendTimeStart = DateUtil.getTimeForTimeSelector(date);
                                start_time.setText(sendTimeStart);
                            }
                        });
                // isDialog(true) shows the picker as a dialog of its own above this one. The
                // cancel, title and submit texts are white on a color_bg title bar.
                startPvBuilder.isDialog(true);
                startPvBuilder.setTitleText("选择发文开始时间");
                startPvBuilder.setCancelColor(getContext().getResources().getColor(R.color.white));
                startPvBuilder.setTitleColor(getContext().getResources().getColor(R.color.white));
                startPvBuilder.setSubmitColor(getContext().getResources().getColor(R.color.white));
                startPvBuilder.setTitleBgColor(getContext().getResources().getColor(R.color.color_bg));
                startPvBuilder.build().show();
                break;
            case R.id.dialog_end_time:
                // Follows the same steps as the start picker but writes sendTimeEnd. The two dates
                // are passed on exactly as picked; no order between them is enforced here.
                TimePickerBuilder endPvBuilder = new TimePickerBuilder(getContext(),
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                sendTimeEnd = DateUtil.getTimeForTimeSelector(date);
                                end_time.setText(sendTimeEnd);
                            }
                        });
                endPvBuilder.isDialog(true);
                endPvBuilder.setTitleText("选择发文结束时间");
                endPvBuilder.setCancelColor(getContext().getResources().getColor(R.color.white));
                endPvBuilder.setTitleColor(getContext().getResources().getColor(R.color.white));
                endPvBuilder.setSubmitColor(getContext().getResources().getColor(R.color.white));
                endPvBuilder.setTitleBgColor(getContext().getResources().getColor(R.color.color_bg));
                endPvBuilder.build().show();
                break;
            case R.id.btn_query:
                // The edit text is read again at query time, so typing done after the last tap on
                // a field is still included.
                document_type = dialog_document_type.getText().toString();
                document_link = dialog_document_link.getText().toString();
                // The listener is optional. dismiss runs in either case, after search returns.
                if (OnClickListener!=null){
                    OnClickListener.search(sendTimeStart,sendTimeEnd,document_type,document_link);
                }
                dismiss();
                break;
            // Tapping an edit field stores its current text, which query overwrites anyway.
            case R.id.dialog_document_type:
                document_type = dialog_document_type.getText().toString();
                break;
            case R.id.dialog_document_link:
                document_link = dialog_document_link.getText().toString();
                break;
            // btn_finish closes without calling the listener, and the picked values stay in the
            // fields.
            case R.id.btn_finish:
                dismiss();
                break;
            default:
                break;
        }
    }
}
