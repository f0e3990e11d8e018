/*
 * Confirm/cancel dialog built from the logout layout in an untitled, transparent window. Cancel
 * dismisses the dialog. Confirm calls the listener set through setmOnClickListener and leaves the
 * dialog open, so the listener decides whether to dismiss it.
 */
package com.sysafen.anywher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sysafen.anywher.R;

/**
 * 确定取消的弹出框
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {

    /** 上下文对象 **/
    Context mContext;
    /**
     * The nested OnClickListener declared below, not Dialog's own; while it is null, the confirm
     * button does nothing.
     */
    OnClickListener mOnClickListener;

    /**
     * Applies the hcLogoutDialog style whatever theme value is passed.
     */
    public LogoutDialog( Context context, int theme) {
        super(context, R.style.hcLogoutDialog);
        mContext = context;
    }

    public LogoutDialog(Context context) {
        super(context);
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
                R.layout.dialog_logout, null);
        // The buttons can be found through the dialog only after setContentView, so the lookups
        // follow it.
        setContentView(mView);

        // 取消按钮
        findViewById(R.id.tv_quxiao_login).setOnClickListener(this);
        // 确定按钮
        findViewById(R.id.tv_true_login).setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        mContext.getResources().getDisplayMetrics();

        // Writes the window's own attributes back unchanged; change lp before this call to resize
        // or position the dialog.
        dialogWindow.setAttributes(lp);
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
