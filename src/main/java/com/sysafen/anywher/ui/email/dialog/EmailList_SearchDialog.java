/*
 * Dialog that takes a mail-title search term and hands it to a registered OnSearchListener with
 * fixed paging values. onCreate builds the view through initView. onClick routes the two buttons:
 * one closes the dialog, and the other validates the text and reports the search.
 */
package com.sysafen.anywher.ui.email.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

public class EmailList_SearchDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public EmailList_SearchDialog(Context context, int themeResId) {
        super(context, R.style.hcLogoutDialog);
        this.mContext = context;
    }
    public EmailList_SearchDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private String titleSearch;
    private int start;
    private int maxRows;
    private String sort;
    private String dir;
    private Button btn_query,btn_finish;
    private EditText etSearch;
    private void initView() {
        // The no-title feature has to be requested before the setContentView at the end of this
        // method, because the platform refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //将对话框的标题栏隐藏
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.email_list_search_dialog, null);
        etSearch = view.findViewById(R.id.etSearch);
        btn_query = view.findViewById(R.id.btn_query);
        btn_query.setOnClickListener(this);
        btn_finish = view.findViewById(R.id.btn_finish);
        btn_finish.setOnClickListener(this);
        setContentView(view);
    }

    OnSearchListener mOnSearchListener;

    public void setOnSearchListener(OnSearchListener listener) {
        this.mOnSearchListener = listener;
    }

    // 搜索
    public interface OnSearchListener {
        void search(String titleSearch, int start, int maxRows, String sort, String dir);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_finish:
                dismiss();
                break;
            case R.id.btn_query:
                // If ValidateUtil finds the term empty, the dialog only shows a prompt and stays
                // open. Otherwise the listener, if one is set, gets offset 0, 20 rows, an empty
                // sort and DESC. The dialog then closes even when no listener is set.
                if(ValidateUtil.isNotEmpty(etSearch.getText().toString())) {
                    if (mOnSearchListener != null) {
                        mOnSearchListener.search(etSearch.getText().toString(), 0, 20, "", "DESC");
                    }
                    dismiss();
                }else{
                    ToastUtils.show("请输入搜索的邮件名");
                }
                break;
        }
    }
}
