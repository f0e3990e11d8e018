/*
 * Fills a LinearLayout with one row per attachment, or records a picked local file in a list. Rows
 * come from addRow, which tags each row with its bean and wires its delete text. The server list
 * is redrawn from scratch, while local files are appended one at a time. addAttachmentInfo only
 * adds a bean to a list and touches no view.
 */
package com.sysafen.anywher.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.docexchange.bean.AttachmentBean;
import com.sysafen.anywher.ui.docexchange.bean.HdAttachment;
import com.sysafen.anywher.ui.document.bean.DocumentFJ;

import java.util.ArrayList;
import java.util.List;

/**
 * Attachment rows (item_email_add_fujian: name and delete) in a LinearLayout; each row's tag is
 * its attachment bean, which the upload code reads back.
 */
public class AttachmentUtil {

    /**
     * Creates the list when given null, so callers must keep the returned list rather than the one
     * they passed in.
     */
    public static List<DocumentFJ.Attachment> addAttachmentInfo(Activity activity, Uri uri, List<DocumentFJ.Attachment> attachments) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        DocumentFJ.Attachment attachment = new DocumentFJ.Attachment();
        attachment.isLocal = true;
        attachment.localUri = uri;
        attachment.name = UriUtil.getDisplayName(activity, uri);
        // The display name serves both as the shown name and as the file name.
        attachment.fileName = attachment.name;
        attachments.add(attachment);
        return attachments;
    }

    /**
     * One row per server attachment; with canDelete the row can be removed.
     */
    public static void addHdDocumentAttachment(Activity activity, LinearLayout parent, List<HdAttachment> attachments, boolean canDelete, View.OnClickListener listener) {
        // Clears old rows first, so a second call redraws rather than duplicates; a null list
        // leaves the layout empty.
        parent.removeAllViews();
        if (attachments == null) {
            return;
        }
        for (HdAttachment attachment : attachments) {
            View row = addRow(activity, parent, attachment.data.FILE_NAME, attachment, canDelete);
            // The listener is set on the whole row, apart from the delete text's own handler.
            row.setOnClickListener(listener);
        }
    }

    public static void addLocalAttachment(Activity activity, Uri uri, LinearLayout parent) {
        AttachmentBean bean = new AttachmentBean();
        bean.isLocal = true;
        bean.localUri = uri;
        bean.fileName = UriUtil.getDisplayName(activity, uri);
        // Appended without clearing; local rows can always be deleted.
        addRow(activity, parent, bean.fileName, bean, true);
    }

    /**
     * The body text is a single file: it replaces the row already there.
     */
    public static void addLocalText(Activity activity, Uri uri, LinearLayout parent) {
        parent.removeAllViews();
        addLocalAttachment(activity, uri, parent);
    }

    private static View addRow(Activity activity, final LinearLayout parent, String name, Object tag, boolean canDelete) {
        // Inflated against parent to get its layout params but not attached, since addView below
        // adds it exactly once.
        final View row = activity.getLayoutInflater().inflate(R.layout.item_email_add_fujian, parent, false);
        ((TextView) row.findViewById(R.id.tv_name_fujian)).setText(name);
        TextView tvDelete = row.findViewById(R.id.tv_delete);
        if (canDelete) {
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the row takes its tagged bean with it, so the file is no longer
                    // found among the rows.
                    parent.removeView(row);
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        row.setTag(tag);
        parent.addView(row);
        return row;
    }
}
