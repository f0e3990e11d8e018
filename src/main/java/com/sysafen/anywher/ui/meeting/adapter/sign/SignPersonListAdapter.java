/*
 * Lists the people signed up for a meeting, showing name, time, position and phone, with a delete
 * and an edit action on each row. Delete opens a single shared TipsView confirmation. On confirm,
 * that view and the person's id go to MeetingModel.deleteSignPerson. Edit opens a single shared
 * Dialog_InfoEdit bound to the clicked person. The adapter's own list changes only through
 * setData, addData, cleanData and update.
 */
package com.sysafen.anywher.ui.meeting.adapter.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignPersonListBean;
import com.sysafen.anywher.ui.meeting.dialog.Dialog_InfoEdit;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class SignPersonListAdapter extends BaseAdapter  {
    /**
     * The adapter's own list, filled by copying from the caller's list.
     */
    List<MeetingSignPersonListBean.DataBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Shared by all rows. It is created on the first delete click and reused after that.
     */
    TipsView tipsView;
    /**
     * One instance for all rows. setData rebinds it to the person whose edit button was clicked.
     */
    Dialog_InfoEdit dialogInfoEdit;
    public SignPersonListAdapter(Context context, List<MeetingSignPersonListBean.DataBean> data) {
        setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Clears and refills the list without notifying, which the constructor relies on. A null
     * argument makes addAll throw NullPointerException.
     */
    public void setData(List<MeetingSignPersonListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void addData(List<MeetingSignPersonListBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void update(List<MeetingSignPersonListBean.DataBean> data) {
        setData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the person's hashCode, so it is only as distinct as that method makes it.
        return data.get(i).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already holds its ViewHolder in its tag, so the views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_meeting_sign_person_list, null);
            viewHolder.tv_xingming = convertView.findViewById(R.id.tv_xingming);
            viewHolder.tv_shijian = convertView.findViewById(R.id.tv_shijian);
            viewHolder.tv_zhiwu = convertView.findViewById(R.id.tv_zhiwu);
            viewHolder.tv_dianhua = convertView.findViewById(R.id.tv_dianhua);
            viewHolder.tv_shanchu = convertView.findViewById(R.id.tv_shanchu);
            viewHolder.tv_xiugai = convertView.findViewById(R.id.tv_xiugai);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_xingming.setText("姓名："+ValidateUtil.isNullDefult(data.get(position).getName()));
        viewHolder.tv_shijian.setText(ValidateUtil.isNullDefult(data.get(position).getCreateTime()));
        viewHolder.tv_zhiwu.setText("职务："+ValidateUtil.isNullDefult(data.get(position).getPosition()));
        viewHolder.tv_dianhua.setText("联系电话："+ValidateUtil.isNullDefult(data.get(position).getPhone()));
        viewHolder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidateUtil.isEmpty(tipsView))
                    tipsView = new TipsView(context,"提示","确定删除此报名人员吗？","确定","取消");
                tipsView.show();
                // The confirm listener is replaced on every delete click. Confirming therefore
                // acts on the row clicked most recently, not on the row that first created the
                // dialog.
                tipsView.setOnClickListener1(new TipsView.OnClickListener1() {
                    @Override
                    public void OnClick1(View view) {
                        // position comes from the latest click, and data.get(position) is read
                        // only when confirm is pressed. If the list changes in between, the id
                        // sent is whatever now sits at that position.
                        MeetingModel.deleteSignPerson(tipsView,data.get(position).getId());
                    }
                });
            }
        });
        viewHolder.tv_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first edit click builds the dialog. Later clicks rebind the same instance to
                // the clicked person instead of building a new one.
                if (ValidateUtil.isEmpty(dialogInfoEdit))
                    dialogInfoEdit = new Dialog_InfoEdit(context,data.get(position));
                else
                    dialogInfoEdit.setData(data.get(position));
                dialogInfoEdit.show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_xingming;
        TextView tv_shijian;
        TextView tv_zhiwu;
        TextView tv_dianhua;
        TextView tv_shanchu;
        TextView tv_xiugai;
    }
}
