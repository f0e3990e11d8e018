/*
 * Builds AlertDialog, ProgressDialog and XPopup dialogs for confirmation, text entry, download
 * progress and loading states. Each named edit dialog passes a title, a prefilled text, a hint and
 * an input type to one shared builder, which hands the typed text to OnSimpleEditConfirmCallback.
 * Confirmation dialogs report the OK button as onConfirm and the cancel button as onCancel with
 * the dialog. The progress and loading factories set cancelable to false, so the caller must
 * dismiss them itself.
 */
package com.sysafen.anywher.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Confirm and text-entry dialogs are shown at once; the progress and loading factories return
 * their dialog unshown, for the caller to show.
 */
public class DialogUtil {

    /**
     * onCancel receives the dialog so the caller can act on it; the button has already dismissed
     * it.
     */
    public interface OnConfirmCallback {
        void onConfirm();

        void onCancel(DialogInterface dialog);
    }

    public interface OnSimpleEditConfirmCallback {
        void onConfirm(String text);
    }

    /**
     * Accepts a null callback: both buttons then only close the dialog.
     */
    public static void showConfirmationDialog(Context context, String title, String message, final OnConfirmCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel(dialog);
                        }
                    }
                })
                .show();
    }

    public static void showSimpleDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * Puts the given names into the question text and reuses the confirmation dialog with the same
     * callback.
     */
    public static void showFenyueDialog(Context context, String names, OnConfirmCallback callback) {
        showConfirmationDialog(context, "提示", "确定发送给：" + names + "？", callback);
    }

    /**
     * Uses the phone input type, so the keyboard shows digits.
     */
    public static void showSetPhoneDialog(Context context, String phone, OnSimpleEditConfirmCallback callback) {
        showEditDialog(context, "设置手机号", phone, "请输入手机号", InputType.TYPE_CLASS_PHONE, callback);
    }

    public static void showFormEditDialog(Context context, String text, OnSimpleEditConfirmCallback callback) {
        showEditDialog(context, "修改", text, "请输入内容", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, callback);
    }

    public static void showOpinionDialog(Context context, String text, OnSimpleEditConfirmCallback callback) {
        showEditDialog(context, "修改意见", text, "请输入意见", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, callback);
    }

    /**
     * Starts with the text "已阅" already filled in, so it can be confirmed without typing.
     */
    public static void showReadDialog(Context context, OnSimpleEditConfirmCallback callback) {
        showEditDialog(context, "已阅意见", "已阅", "请输入已阅意见", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, callback);
    }

    /**
     * Starts empty and shows only the hint.
     */
    public static void showRecallDialog(Context context, OnSimpleEditConfirmCallback callback) {
        showEditDialog(context, "撤回", "", "请输入撤回原因", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, callback);
    }

    /**
     * The callback is called without a null check, so every caller must pass one.
     */
    private static void showEditDialog(Context context, String title, String text, String hint, int inputType, final OnSimpleEditConfirmCallback callback) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        // When prefilled text is given, the cursor is placed after its last character so typing
        // appends to it.
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        // The cancel button has no listener and only closes the dialog; the callback fires only on
        // the OK button.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the text exactly as typed, which may be empty.
                        callback.onConfirm(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Horizontal bar, 0 to 100, for downloads.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        // The bar runs from 0 to 100, so callers set progress as a percentage.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setMessage("下载中...");
        // The back key and outside touches cannot dismiss this dialog; the caller must call
        // dismiss.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Spinner with a message (none when null).
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Horizontal bar, 0 to 100, with a message.
     */
    public static ProgressDialog showLoadingProgressDialog(Context context, String message) {
        // Reuses the horizontal download dialog and replaces only its default message.
        ProgressDialog dialog = showProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static AlertDialog showLoadingDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 20 dp to pixels with the screen density; at density 2.0 the padding is 40
        // pixels on each side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        // A null message falls back to the text "加载中...".
        textView.setText(message == null ? "加载中..." : message);
        layout.addView(textView);
        // create returns the dialog without showing it; it cannot be cancelled by the user.
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(false)
                .create();
    }

    /**
     * asLoading builds the XPopup loading view; the caller shows and dismisses it.
     */
    public static LoadingPopupView showXLoadingDialog(Context context) {
        return new XPopup.Builder(context).asLoading();
    }
}
