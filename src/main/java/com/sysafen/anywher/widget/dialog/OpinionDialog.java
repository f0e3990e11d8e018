/*
 * Dialog listing opinions in a ListView through an OpinionAdapter, with cancel and confirm
 * buttons. initView, run from onCreate, creates the adapter over the initially empty opinions
 * list. show(list) passes new data to that adapter and shows the dialog only if it is not already
 * visible. Cancel dismisses the dialog. Confirm calls the listener set with setmOnClickListener
 * and leaves the dialog open.
 */
package com.sysafen.anywher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.adapter.OpinionAdapter;
import com.sysafen.anywher.ui.document.bean.OpinionList;

import java.util.ArrayList;

/**
 * 意见列表弹出框
 */
public class OpinionDialog extends Dialog implements View.OnClickListener {
    OnClickListener mOnClickListener;
    Context mContext;
    /**
     * Backing list handed to the adapter when the view is built; it starts empty.
     */
    ArrayList<OpinionList.Opinion> opinions = new ArrayList<>();
    OpinionAdapter opinionAdapter;

    public OpinionDialog(Context context) {
        super(context);
        mContext = context;
    }

    public OpinionDialog(Context context, int theme) {
        // Applies the hcLogoutDialog style whatever theme value is passed.
        super(context, R.style.hcLogoutDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_suggest_list, null);
        setContentView(mView);

        // 取消按钮
        findViewById(R.id.tv_quxiao_login).setOnClickListener(this);
        // 确定按钮
        findViewById(R.id.tv_true_login).setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The attributes are written back unchanged; edit lp first to change the window size or
        // position.
        dialogWindow.setAttributes(lp);
        ListView listView = (ListView) mView.findViewById(R.id.suggest_list);
        opinionAdapter = new OpinionAdapter(mContext, opinions);
        listView.setAdapter(opinionAdapter);
    }


    /**
     * Updates the adapter before showing; when the dialog is already visible, only the list
     * content changes. opinionAdapter is assigned only in initView.
     */
    public void show(ArrayList<OpinionList.Opinion> list) {
        opinionAdapter.update(list);
        if(!isShowing()){
            show();
        }
    }


    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_quxiao_login:
                dismiss();
                break;
            case R.id.tv_true_login:
                if (mOnClickListener != null)
                    mOnClickListener.ok();
                break;

            default:
                break;
        }
    }

    /**
     * Single-method callback fired by the confirm button.
     */
    public interface OnClickListener {
        void ok();
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

}
