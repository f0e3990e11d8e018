/*
 * Shows an annotation's author and content in a dialog, or lets the user type new content into it.
 */
package com.mivabex.uiextensions.annots.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.annots.Annot;

/**
 * The comment of an annotation: shown, or written as a reply.
 */
public class UIAnnotReply {

    public static void showComments(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent, Annot annot) {
        // Empty defaults keep the dialog usable when reading fails, and null values are replaced
        // by empty text below.
        String author = "";
        String content = "";
        try {
            author = annot.getTitle();
            content = annot.getContent();
        } catch (OFDException e) {
            e.printStackTrace();
        }
        // OK only closes the dialog; nothing is written back.
        new AlertDialog.Builder(context)
                .setTitle(author == null ? "" : author)
                .setMessage(content == null ? "" : content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void replyToAnnot(Context context, final OFDViewCtrl ofdViewCtrl, ViewGroup parent, final Annot annot) {
        final EditText editText = new EditText(context);
        // OK writes the typed text, even when empty, as the annotation's content, replacing what
        // was there; cancel leaves it unchanged.
        new AlertDialog.Builder(context)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A failure to write is printed and the dialog still closes.
                            annot.setContent(editText.getText().toString());
                        } catch (OFDException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
