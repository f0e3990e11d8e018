/*
 * Backs the manager's meeting list. Each row shows a meeting's name, creation time, type label,
 * address and a colored state label, with buttons to edit, delete, view sign-up state and send
 * reminders. Tapping the row opens MeetingEditActivity with the last flag false, and both edit
 * buttons open it with the flag true, each passing the meeting id. A delete goes through one
 * shared TipsView confirmation and then MeetingModel.deleteMeeting; on a "true" success flag it
 * calls DeleteCallBack so the owner can reload, because the adapter leaves the row in place.
 * setData only replaces the contents, so callers that need a redraw use update, while addData
 * appends and redraws.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.SignUpStateActivity;
import com.sysafen.anywher.ui.meeting.UrgingActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerListBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.TimeUtils;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerListAdapter extends BaseAdapter {

    /**
     * Owned list, filled by copying in setData and addData. getData returns this same list, so
     * changes made through it do not trigger notifyDataSetChanged.
     */
    List<MeetingManagerListBean.DataBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Each list's own; it must be set before a delete succeeds, because success calls it with no
     * null check.
     */
    private DeleteCallBack deleteCallBack;
    /**
     * Created on the first delete click and then reused by every row; only its listener changes
     * between rows.
     */
    TipsView tipsView;

    public interface DeleteCallBack {
        void DeleteClick();
    }

    public ManagerListAdapter(Context context, List<MeetingManagerListBean.DataBean> data) {
        this.setData(data);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Copies the given rows without notifying the view. Callers other than the constructor must
     * use update, or call notifyDataSetChanged themselves, to redraw.
     */
    public void setData(List<MeetingManagerListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    /**
     * Appends to the current rows. For example, adding a second page of 10 rows to a first page of
     * 10 makes getCount return 20.
     */
    public void addData(List<MeetingManagerListBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<MeetingManagerListBean.DataBean> getData() {
        return data;
    }

    public void cleanData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void update(List<MeetingManagerListBean.DataBean> data) {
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
        return this.data.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are inflated once and their lookups cached in the tag; later binds reuse them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_meeting_list_manager, null);
            // The title view is looked up with an id from the com.lxj.xpopupext R class, not from
            // the app's own R.
            viewHolder.tv_title = (TextView) convertView.findViewById(com.lxj.xpopupext.R.id.tv_title);
            viewHolder.rl_item = convertView.findViewById(R.id.rl_item);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_eidt = (TextView) convertView.findViewById(R.id.tv_eidt);
            viewHolder.tv_shanchu = (TextView) convertView.findViewById(R.id.tv_shanchu);
            viewHolder.tv_xiugai = (TextView) convertView.findViewById(R.id.tv_xiugai);
            viewHolder.tv_urging = (TextView) convertView.findViewById(R.id.tv_urging);
            viewHolder.tv_sign_up_state = (TextView) convertView.findViewById(R.id.tv_sign_up_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MeetingManagerListBean.DataBean meeting = data.get(position);
        viewHolder.tv_title.setText(ValidateUtil.isNullDefult(meeting.getMeetingName()));
        viewHolder.tv_time.setText("时间：" + ValidateUtil.isNullDefult(meeting.getCreateTime()));
        viewHolder.tv_type.setText("类型：" + getType(meeting.getMeetingType()));
        viewHolder.tv_address.setText("地址：" + ValidateUtil.isNullDefult(meeting.getAddress()));
        // Besides returning the label, getState sets the text color of tv_status.
        viewHolder.tv_status.setText(getState(viewHolder.tv_status, meeting.getMeetingState()));


        // The reminder button shows only when signEndTime is non-empty and
        // TimeUtils.compareNowDate returns true for it. Every other case hides it, which also
        // resets a recycled row.
        if (ValidateUtil.isNotEmpty(meeting.signEndTime)) {
            if (TimeUtils.compareNowDate(meeting.signEndTime)) {
                viewHolder.tv_urging.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_urging.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_urging.setVisibility(View.GONE);
        }
        // Both tv_eidt and tv_xiugai open the edit screen. tv_eidt uses the bean captured at bind
        // time, while tv_xiugai reads the list again at click time and uses the adapter's context.
        viewHolder.tv_eidt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingEditActivity.startActivity(view.getContext(), "编辑会议", meeting.getId(), true);
            }
        });
        viewHolder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ValidateUtil.isEmpty(tipsView)) {
                    tipsView = new TipsView(context, "提示", "确定删除此会议吗？", "确定", "取消");
                }
                tipsView.show();
                // The listener is set again on each delete click, so the shared dialog always
                // confirms the row that was clicked last.
                tipsView.setOnClickListener1(new TipsView.OnClickListener1() {
                    @Override
                    public void OnClick1(View view) {
                        MeetingModel.deleteMeeting(data.get(position).getId(), new XHttpCallBack() {
                            @Override
                            public void onSuccess(Object response, int id) {
                                try {
                                    // The response arrives as an Object and is turned into text
                                    // with String.valueOf before parsing. Text that is not a JSON
                                    // object lands in the catch branch, which shows the parse
                                    // message.
                                    JSONObject results = new JSONObject(String.valueOf(response));
                                    if (ValidateUtil.isNotEmpty(results)) {
                                        // The success field is compared as the string "true".
                                        // Because optString returns an empty string for a missing
                                        // field, a missing field counts as failure.
                                        if (results.optString("success").equals("true")) {
                                            ToastUtils.show("会议刪除成功");
                                            // This adapter does not remove the deleted row, so the
                                            // list changes only if this callback reloads it.
                                            deleteCallBack.DeleteClick();
                                            tipsView.dismiss();
                                        } else {
                                            ToastUtils.show("会议刪除失败");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("会议刪除失败：" + e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                });
            }
        });
        viewHolder.tv_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingEditActivity.startActivity(context, "编辑会议", data.get(position).getId(), true);
            }
        });
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row body opens the same screen with a different title and the last
                // argument false instead of true.
                MeetingEditActivity.startActivity(view.getContext(), "查看会议", data.get(position).getId(), false);
            }
        });
        viewHolder.tv_sign_up_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpStateActivity.startActivity(v.getContext(), data.get(position).getId());
            }
        });
        viewHolder.tv_urging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrgingActivity.startActivity(v.getContext(), data.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * 获取会议类型
     */
    private String getType(String type) {
        // Maps the type codes "1", "2" and "3" to their labels. Any other code, including null,
        // keeps the empty string, which is then passed through ValidateUtil.isNullDefult.
        String typename = "";
        if ("1".equals(type)) {
            typename = "常务会议";
        } else if ("2".equals(type)) {
            typename = "普通会议";
        } else if ("3".equals(type)) {
            typename = "市长办公室会议";
        }
        return ValidateUtil.isNullDefult(typename);
    }

    /**
     * 获取会议状态
     */
    private String getState(TextView textView, String state) {
        // Each of the codes "1" to "4" sets both a label and a text color. A null, empty or
        // unknown code yields the empty label and leaves the text view's color as it was.
        String statename = "";
        if (ValidateUtil.isNotEmpty(state)) {
            if (state.equals("1")) {
                statename = "未完成";
                textView.setTextColor(context.getResources().getColor(R.color.add_opinion));
            } else if (state.equals("2")) {
                statename = "取消会议";
                textView.setTextColor(context.getResources().getColor(R.color.event_color_04));
            } else if (state.equals("3")) {
                statename = "改期";
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (state.equals("4")) {
                statename = "已完成";
                textView.setTextColor(context.getResources().getColor(R.color.color_bg));
            }
        }
        return ValidateUtil.isNullDefult(statename);
    }

    /**
     * Stores a single callback; a later call replaces the earlier one.
     */
    public void setDeleteCallBack(DeleteCallBack deleteCallBacks) {
        deleteCallBack = deleteCallBacks;
    }

    /**
     * Cached views of one row, stored in the row's tag.
     */
    class ViewHolder {
        TextView tv_baomingqingdan, tv_zhuanfa, tv_eidt, tv_shanchu, tv_xiugai, tv_sign_up_state, tv_urging;
        TextView tv_title, tv_time, tv_type, tv_address, tv_status;
        View rl_item;

    }

}
