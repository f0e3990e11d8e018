/*
 * Shows a list of meetings open for sign-up. Each row has the meeting's name, time, type, address
 * and a colored sign-up state. The action buttons appear or not depending on the sign-up end time,
 * and showCanyu then narrows them by the state code. Each button starts its own flow:
 * SelectUnitActivity with a flag of true or false, a reason dialog in one of two modes, a second
 * kind of dialog, SignUpStateActivity, or a MeetingModel request whose success posts a ResonEvent
 * on the default EventBus. The two reason dialogs are built once and rebound on later clicks.
 */
package com.sysafen.anywher.ui.meeting.adapter.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.SignUpStateActivity;
import com.sysafen.anywher.ui.meeting.bean.MeetingRepeat;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignListBean;
import com.sysafen.anywher.ui.meeting.dialog.Dialog_EditText;
import com.sysafen.anywher.ui.meeting.dialog.Dialog_MeetingEdit;
import com.sysafen.anywher.ui.meeting.event.sign.ResonEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.SelectUnitActivity;
import com.sysafen.anywher.utils.TimeUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignListAdapter extends BaseAdapter {
    /**
     * The adapter's own list, filled by copying from the caller's list.
     */
    List<MeetingSignListBean.DataBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * These are created on the first click and then reused for every row. Later clicks rebind them
     * with setData to the clicked meeting and its mode code, "1" for tv_quxiao and "2" for
     * tv_qingjia.
     */
    private Dialog_EditText dialog_baoming, dialog_qingjia;
    /**
     * A new instance is built on every click, unlike the two fields above.
     */
    private Dialog_MeetingEdit dialog_waibu_baoming;

    public SignListAdapter(Context context, List<MeetingSignListBean.DataBean> data) {
        setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Clears and refills the list without notifying, so it is safe to call from the constructor. A
     * null argument makes addAll throw NullPointerException.
     */
    public void setData(List<MeetingSignListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void addData(List<MeetingSignListBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes the view, so the list shows no rows until new data arrives.
     */
    public void cleanData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void update(List<MeetingSignListBean.DataBean> data) {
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
        // The row id is the meeting's hashCode, so it is only as distinct as that method makes it.
        return data.get(i).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_meeting_list_sign, null);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            viewHolder.tv_qingjia = convertView.findViewById(R.id.tv_qingjia);
            viewHolder.tv_quxiao = convertView.findViewById(R.id.tv_quxiao);
            viewHolder.tv_canyu = convertView.findViewById(R.id.tv_canyu);
            viewHolder.tv_baoming = convertView.findViewById(R.id.tv_baoming);
            viewHolder.tv_zhuanfa = convertView.findViewById(R.id.tv_zhuanfa);
            viewHolder.tv_wai_baoming = convertView.findViewById(R.id.tv_wai_baoming);
            viewHolder.tv_baoming_qingkuang = convertView.findViewById(R.id.tv_baoming_qingkuang);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Read once for the text bindings below. The click listeners instead call
        // data.get(position) when clicked, so they act on whatever meeting sits at that position
        // at that moment.
        MeetingSignListBean.DataBean dataBean = data.get(position);
        viewHolder.tv_title.setText(ValidateUtil.isNullDefult(dataBean.getMeetingName()));
        viewHolder.tv_time.setText("时间：" + ValidateUtil.isNullDefult(dataBean.getCreateTime()));
        viewHolder.tv_type.setText("类型：" + getType(dataBean.getMeetingType()));
        viewHolder.tv_address.setText("地址：" + ValidateUtil.isNullDefult(dataBean.getAddress()));
        viewHolder.tv_status.setText(getStatus(viewHolder.tv_status, dataBean.getSignState()));
        // Visibility is set on every bind because rows are recycled and would otherwise keep the
        // last row's state. An empty end time, or a true result from TimeUtils.compareDate, shows
        // the five buttons and lets showCanyu hide some of them; any other result hides all five.
        // tv_qingjia and tv_baoming_qingkuang are not changed here.
        if (ValidateUtil.isNotEmpty(dataBean.signEndTime)) {
            if (TimeUtils.compareDate(dataBean.signEndTime)) {
                viewHolder.tv_quxiao.setVisibility(View.VISIBLE);
                viewHolder.tv_canyu.setVisibility(View.VISIBLE);
                viewHolder.tv_baoming.setVisibility(View.VISIBLE);
                viewHolder.tv_wai_baoming.setVisibility(View.VISIBLE);
                viewHolder.tv_zhuanfa.setVisibility(View.VISIBLE);
                showCanyu(position, viewHolder);
            } else {
                viewHolder.tv_quxiao.setVisibility(View.GONE);
                viewHolder.tv_canyu.setVisibility(View.GONE);
                viewHolder.tv_baoming.setVisibility(View.GONE);
                viewHolder.tv_wai_baoming.setVisibility(View.GONE);
                viewHolder.tv_zhuanfa.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_quxiao.setVisibility(View.VISIBLE);
            viewHolder.tv_canyu.setVisibility(View.VISIBLE);
            viewHolder.tv_baoming.setVisibility(View.VISIBLE);
            viewHolder.tv_wai_baoming.setVisibility(View.VISIBLE);
            viewHolder.tv_zhuanfa.setVisibility(View.VISIBLE);
            showCanyu(position, viewHolder);
        }
        // tv_zhuanfa and tv_baoming both open SelectUnitActivity with the meeting id. The only
        // difference is the last flag, true here and false for tv_baoming.
        viewHolder.tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUnitActivity.startActivity(v.getContext(), data.get(position).getId(), true);
            }
        });
        viewHolder.tv_canyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the meeting id through MeetingModel.meetingInOrNot. The success branch
                // needs a non-empty response, a non-empty data field and data.success set to true;
                // anything else shows the failure toast. Only the success branch posts a
                // ResonEvent.
                MeetingModel.meetingInOrNot(data.get(position).getId(), new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<MeetingRepeat> meetingRepeatApiResponseBase, int id) {
                        if (ValidateUtil.isNotEmpty(meetingRepeatApiResponseBase) && ValidateUtil.isNotEmpty(meetingRepeatApiResponseBase.data) && meetingRepeatApiResponseBase.data.success) {
                            ToastUtils.show("操作成功");
                            EventBus.getDefault().post(new ResonEvent());
                        } else
                            ToastUtils.show("操作失败");
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
        viewHolder.tv_qingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the dialog already exists it is rebound to this row with mode "2" instead of
                // being rebuilt, so the same dialog can serve any row.
                if (dialog_qingjia == null)
                    dialog_qingjia = new Dialog_EditText(context, data.get(position), "请录入请假原因", "请输入请假原因", "2");
                else
                    dialog_qingjia.setData(data.get(position), "2");
                dialog_qingjia.show();
            }
        });

        viewHolder.tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same lazy reuse applies, with mode "1" and this flow's own title and hint.
                if (dialog_baoming == null)
                    dialog_baoming = new Dialog_EditText(context, data.get(position), "请录入取消报名原因", "请输入取消报名原因", "1");
                else
                    dialog_baoming.setData(data.get(position), "1");
                dialog_baoming.show();
            }
        });

        viewHolder.tv_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUnitActivity.startActivity(v.getContext(), data.get(position).getId(), false);
            }
        });

        viewHolder.tv_wai_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the meeting id is passed. The field is overwritten on each click, so it
                // holds the most recently opened dialog.
                dialog_waibu_baoming = new Dialog_MeetingEdit(context, data.get(position).getId());
                dialog_waibu_baoming.show();
            }
        });

        viewHolder.tv_baoming_qingkuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpStateActivity.startActivity(v.getContext(), data.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * Narrows the two buttons that getView just made visible. "0" shows tv_quxiao and hides
     * tv_canyu, "1" does the reverse, and "3" shows both. Any other code, such as "2", leaves both
     * visible. signState must not be null, because equals is called on it.
     */
    private void showCanyu(int position, ViewHolder viewHolder) {
        if (data.get(position).getSignState().equals("0")) {
            viewHolder.tv_quxiao.setVisibility(View.VISIBLE);
            viewHolder.tv_canyu.setVisibility(View.GONE);
        } else if (data.get(position).getSignState().equals("1")) {
            viewHolder.tv_quxiao.setVisibility(View.GONE);
            viewHolder.tv_canyu.setVisibility(View.VISIBLE);
        }
        if (data.get(position).getSignState().equals("3")) {
            viewHolder.tv_quxiao.setVisibility(View.VISIBLE);
            viewHolder.tv_canyu.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_type;
        TextView tv_address;
        TextView tv_status;
        TextView tv_quxiao;
        TextView tv_canyu;
        TextView tv_baoming;
        TextView tv_wai_baoming;
        TextView tv_qingjia;
        TextView tv_zhuanfa;
        TextView tv_baoming_qingkuang;

    }

    /**
     * Codes "1" to "3" map to meeting type names. Any other code, null included, becomes an empty
     * string before the default check.
     */
    private String getType(String type) {
        if ("1".equals(type))
            type = "常务会议";
        else if ("2".equals(type))
            type = "普通会议";
        else if ("3".equals(type))
            type = "市长办公室会议";
        else
            type = "";
        return ValidateUtil.isNullDefult(type);
    }

    /**
     * Maps the state code to a label and a text color. "0" to "3" each set their own label and
     * color; for example, "2" matches only the third check. For any other code the label stays
     * empty and the color is left unchanged. status must not be null, because equals is called on
     * it.
     */
    private String getStatus(TextView textView, String status) {
        String statusLabel = "";
        if (status.equals("0")) {
            statusLabel = "已报名";
            textView.setTextColor(context.getResources().getColor(R.color.color_bg));
        } else if (status.equals("1")) {
            statusLabel = "不参与";
            textView.setTextColor(context.getResources().getColor(R.color.bottom_nav_icon_normal));
        }
        if (status.equals("2")) {
            statusLabel = "请假";
            textView.setTextColor(context.getResources().getColor(R.color.event_color_04));
        }
        if (status.equals("3")) {
            statusLabel = "待报名";
            textView.setTextColor(context.getResources().getColor(R.color.result_points));
        }
        return ValidateUtil.isNullDefult(statusLabel);

    }
}
