/*
 * Backs a list of meeting attachments, with one row per attachment showing its name, size and
 * type, plus a delete button. The adapter keeps its own list, which setData refills, so later
 * changes to the caller's list do not show up until setData or update is called again. A delete
 * shows a confirm dialog and then calls MeetingModel.deleteAttach. When the server answers with
 * code "0", it posts a RefreshMeetingAttachmentEvent on the default EventBus. The adapter never
 * removes the row itself, so the row goes away only if a listener for that event reloads the data
 * and passes it back in.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAttachmentBean;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingAttachmentEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManagerAttachFileAdapter extends BaseAdapter {

    /**
     * Owned copy of the rows. It is created by the field initializer, which runs before the
     * constructor body, so setData can clear it when the constructor calls it.
     */
    List<MeetingAttachmentBean.DataBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;

    public ManagerAttachFileAdapter(Context context, List<MeetingAttachmentBean.DataBean> data) {
        this.setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the contents rather than the reference, copying the given elements in. The argument
     * must not be null, because addAll is called on it.
     */
    public void setData(List<MeetingAttachmentBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void update(List<MeetingAttachmentBean.DataBean> data) {
        this.setData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the bean's hashCode, so how stable it is depends on how that bean class
        // defines hashCode.
        return this.data.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_meeting_manager_edit_attach_file, null);
            viewHolder.tv_file_name = (TextView) convertView.findViewById(R.id.file_name);
            viewHolder.tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);
            viewHolder.tv_file_type = (TextView) convertView.findViewById(R.id.tv_file_type);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every text is rewritten on each bind because a recycled row still shows the values of
        // the item it held before.
        viewHolder.tv_file_name.setText("文件名：" + ValidateUtil.isNullDefult(data.get(position).getAttachName()));
        viewHolder.tv_file_size.setText("文件大小：" + FileUtil.fileSizeConver(data.get(position).getAttachSize()));
        viewHolder.tv_file_type.setText("文件类型：" + ValidateUtil.isNullDefult(data.get(position).getAttachType()));
        // A new listener replaces the old one on each bind, so a recycled delete button acts on
        // the position it is now bound to.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定删除附件吗？", new DialogUtil.OnConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        // The attachment id is read from the list when the user confirms, using
                        // the position captured when the row was bound.
                        MeetingModel.deleteAttach(data.get(position).getId(), new XHttpCallBack<ApiResponseBase<String>>() {
                            @Override
                            public void onSuccess(ApiResponseBase<String> baseResponse, int id) {
                                // Any non-empty response shows its message as a toast, whether or
                                // not the delete worked; only code "0" also triggers the refresh
                                // event.
                                if (ValidateUtil.isNotEmpty(baseResponse)) {
                                    if ("0".equals(baseResponse.code)) {
                                        EventBus.getDefault().post(new RefreshMeetingAttachmentEvent());
                                    }
                                    ToastUtil.showShort(baseResponse.msg);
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

        return convertView;
    }

    class ViewHolder {

        TextView tv_file_name, tv_file_size, tv_file_type, tv_delete;
    }

}
