/*
 * Lists a document's attachments and, in the TYPE_DAIBAN list, lets each row be deleted on the
 * server after a confirmation dialog. A successful delete leaves mData unchanged and instead posts
 * RefreshAttachmentInfoEvent, so a listener can reload the attachments and pass them back through
 * update.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.bean.DeleteAttachFileResult;
import com.sysafen.anywher.ui.document.bean.DocumentFJ;
import com.sysafen.anywher.ui.document.event.RefreshAttachmentInfoEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttachMentAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Starts empty so that getCount and addData work before any data is set; setData may later
     * replace it with the caller's own list, which addData and cleanData then change in place.
     */
    List<DocumentFJ.Attachment> mData = new ArrayList<>();
    LayoutInflater layoutInflater;
    /**
     * This form data ID is sent with every delete request.
     */
    String mFormDataId;
    int mDocType;

    public AttachMentAdapter(Context context, String formDataId, int docType) {
        this.mContext = context;
        this.mFormDataId = formDataId;
        this.mDocType = docType;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps the list without calling notifyDataSetChanged; use update when the rows on screen must
     * change.
     */
    public void setData(List<DocumentFJ.Attachment> data) {
        this.mData = data;
    }

    public void addData(List<DocumentFJ.Attachment> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void update(List<DocumentFJ.Attachment> data) {
        this.setData(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (ValidateUtil.isEmpty(mData)) return 0;
        return mData.size();
    }

    @Override
    public DocumentFJ.Attachment getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mData.get(i).hashCode();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The view is inflated with no parent, so the list does not apply the layout
            // parameters of the item's root view.
            convertView = layoutInflater.inflate(R.layout.item_document_attachment, null);
            holder = new ViewHolder();

            holder.attachment_name = (TextView) convertView.findViewById(R.id.document_attachment_name);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.attachment_type = (TextView) convertView.findViewById(R.id.document_attachment_type);
            holder.attachment_size = (TextView) convertView.findViewById(R.id.document_attachment_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the delete callbacks below capture this row's attachment.
        final DocumentFJ.Attachment document = mData.get(i);

        // Local files only carry a file name, so type and size are shown for server attachments
        // only.
        if (document.isLocal) {
            holder.attachment_name.setText(document.fileName);
            holder.attachment_type.setText("");
            holder.attachment_size.setText("");
        } else {
            holder.attachment_name.setText(document.name);
            holder.attachment_type.setText("文件类型:" + document.mime_type);
            holder.attachment_size.setText("大小:" + document.size);
        }
        // Only the TYPE_DAIBAN list offers delete; every other type hides the button.
        if (mDocType == DocumentListActivity.TYPE_DAIBAN) {
            holder.tv_delete.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, replacing the one left from the attachment this
            // row showed before.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定删除附件吗？", new DialogUtil.OnConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The request names the file by uuid, disk_id and store_id, together
                            // with the form it belongs to.
                            DocumentModel.deleteAttachFile(document.uuid, document.disk_id, document.store_id, mFormDataId, new XHttpCallBack<List<DeleteAttachFileResult>>() {
                                @Override
                                public void onSuccess(List<DeleteAttachFileResult> result, int id) {
                                    // Success requires the first result's status to be the string
                                    // "true". An empty list, a missing first entry or any other
                                    // status shows nothing and sends no refresh.
                                    if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.get(0)) && "true".equals(result.get(0).status)) {
                                        ToastUtil.showShort(result.get(0).msg);
                                        // The adapter itself keeps the deleted row until new data
                                        // comes in through update.
                                        EventBus.getDefault().post(new RefreshAttachmentInfoEvent());
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                }
            });
        } else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the four row views, looked up once for each inflated view.
     */
    class ViewHolder {
        TextView attachment_name;

        TextView tv_delete;

        TextView attachment_type;

        TextView attachment_size;
    }
}
