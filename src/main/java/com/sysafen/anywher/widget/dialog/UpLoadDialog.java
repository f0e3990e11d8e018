/*
 * Progress dialog for a file upload that uses the same layout as the download dialog. The caller
 * shows it, updates the hint and progress, and calls setCanClick(true) when the upload ends. It
 * cannot be cancelled by back presses or outside touches, so once enabled, the button is the
 * user's only way to close it. Until then, pressing the button just shows a toast.
 */
package com.sysafen.anywher.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.ToastUtils;

/**
 * 文件上传dialog
 */
public class UpLoadDialog extends Dialog implements View.OnClickListener {
    /**
     * 上下文对象 *
     */
    Context mContext;
    private TextView tv_hint;
    private TextView btn_commit;
    private SeekBar seekBar;

    /**
     * Stays false until setCanClick(true) is called; while it is false, the button only shows a
     * toast.
     */
    private boolean click = false;

    public UpLoadDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_file_progress, null);
        tv_hint = (TextView) mView.findViewById(R.id.tv_hint);
        seekBar = (SeekBar) mView.findViewById(R.id.seekbar);
        btn_commit = (TextView) mView.findViewById(R.id.btn_commit);
        tv_hint.setText("正在上传附件...");
        seekBar.setEnabled(false);
        btn_commit.setOnClickListener(this);
        setContentView(mView);
        // Not cancelable, so back presses and outside touches leave the dialog open during the
        // upload.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (click) {
                    dismiss();
                } else {
                    // 附件还没有上传完毕,只提示正在上传
                    ToastUtils.show("正在上传中...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置提示文字
     * @param name
     */
    public void setText(String name) {
        tv_hint.setText(name);
    }

    /**
     * 是否设置按钮可以点击,默认不可点击
     * @param click
     */
    public void setCanClick(boolean click) {
        this.click = click;
    }

    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(float progress) {
        // Scales a 0 to 1 fraction to the default 0..100 bar, so 0.5 sets 50; seekBar exists only
        // after onCreate has run.
        seekBar.setProgress((int) (progress * 100));
    }

}
