/*
 * Progress dialog for a file download. The caller shows it, feeds hint text and progress, then
 * supplies the finished file and enables the button. Until setCanClick(true) is called, the button
 * only shows a toast. After that it opens any file passed to setFile and dismisses the dialog. The
 * views are created in onCreate, so setText and setProgress work only after the dialog has been
 * shown.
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
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.io.File;

/**
 * 文件下载进度dialog
 */
public class DownLoadDialog extends Dialog implements View.OnClickListener {
    /**
     * 上下文对象 *
     */
    Context mContext;
    private TextView tv_hint;
    private TextView btn_commit;
    private SeekBar seekBar;

    /**
     * Gate for the commit button; it stays false until the caller marks the download finished.
     */
    private boolean click = false;
    private File file = null;

    public DownLoadDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // requestWindowFeature must run before setContentView, so the no-title request comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View mView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_file_progress, null);
        tv_hint = (TextView) mView.findViewById(R.id.tv_hint);
        seekBar = (SeekBar) mView.findViewById(R.id.seekbar);
        btn_commit = (TextView) mView.findViewById(R.id.btn_commit);
        tv_hint.setText("正在下载附件...");
        // Disabled so the bar only displays progress and cannot be dragged by the user.
        seekBar.setEnabled(false);
        btn_commit.setOnClickListener(this);
        setContentView(mView);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (click) {
                    // 附件已下载完毕,点击按钮会打开附件
                    if (ValidateUtil.isNotEmpty(file)) {
                        MyFileUtils.openFile(mContext, file);
                    }
                    dismiss();
                } else {
                    // 附件还没有下载完毕,只提示正在下载
                    ToastUtils.show("正在下载中...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置提示文字
     *
     * @param name
     */
    public void setText(String name) {
        tv_hint.setText(name);
    }

    /**
     * 是否设置按钮可以点击,默认不可点击
     *
     * @param click
     */
    public void setCanClick(boolean click) {
        this.click = click;
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // Expects a fraction from 0 to 1, scaled to the bar's default 0..100 range: 0.375 times
        // 100 is 37.5, truncated to 37.
        seekBar.setProgress((int) (progress * 100));
    }

    /**
     * 下载完成后设置文件
     *
     * @param file
     */
    public void setFile(File file) {
        // Also changes the button caption, but it does not set click, so setCanClick(true) is
        // still needed before the button opens the file.
        this.file = file;
        btn_commit.setText("打 开");
    }

}
