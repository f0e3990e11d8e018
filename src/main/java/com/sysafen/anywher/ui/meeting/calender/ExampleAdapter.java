/*
 * Fills a RecyclerView with a fixed array of five sample headlines, using the item_meeting_list
 * row layout. onCreateViewHolder inflates a row, and ViewHolder binds its three text views through
 * ButterKnife. onBindViewHolder writes titles[position] into one of those views, and getItemCount
 * limits position to the array length. Tapping any row shows the same toast, whatever its
 * position.
 */
package com.sysafen.anywher.ui.meeting.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.ToastUtils;

import java.util.List;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater layoutInflater;

    /**
     * Sole data source. Its length of five is the item count, so positions run from 0 to 4.
     */
    private String[] titles = {"重磅！七部委整治房地产乱象 点名30城先行开展治理专项行动",
            "这个水母居然可以返老还童",
            "百度新闻——全球最大的中文新闻平台",
            "新闻中心_腾讯网_腾讯新闻", "中国新闻网—梳理天下新闻"};

    public ExampleAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_meeting_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // textViews follows the id order in @BindViews, so index 1 is the R.id.tv_start_time view.
        holder.textViews.get(1).setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.tv_meetingname, R.id.tv_start_time, R.id.tv_address})
        List<AppCompatTextView> textViews;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ToastUtils.show("会议");
                }
            });
        }
    }
}
