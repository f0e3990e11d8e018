/*
 * Backs one page of a paged menu grid: it shows the slice of a shared list that falls on page
 * curIndex, pageSize items per page, and adds badge counts on two menu names. getCount, getItem,
 * getItemId and getView all map a page position to list index position + curIndex * pageSize. For
 * example, with 23 items and pageSize 10, page 2 has 3 cells, mapped to indexes 20 to 22.
 */
package com.sysafen.anywher.widget.menuview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.ComonUtil;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    /**
     * Chooses between the pad and phone cell layouts when a cell is first inflated.
     */
    boolean mIsPad;
    private int pageSize;
    private int curIndex;

    /**
     * Caches a cell's child views in its tag so recycled cells skip findViewById.
     */
    class ViewHolder {
        public TextView tv;
        public ImageView iv;
        public TextView tv_count;
    }


    private LayoutInflater inflater;
    private List<Model> mDatas;
    private int mDaibanCount;
    private int mEmailCount;


    public GridViewAdapter(Context mContext, List<Model> datas, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
        mIsPad = ComonUtil.isPad(mContext);
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * A count of 0 clears the matching badge on the next redraw.
     */
    public void setMenuCount(int daibanCount, int emailCount) {
        this.mDaibanCount = daibanCount;
        this.mEmailCount = emailCount;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Full pages return pageSize; the last page returns the remainder, e.g. 23 items on page 1
        // gives 10 because 23 > 20, and on page 2 gives 23 - 20 = 3.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize
                : (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, not the position within the page.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            if (mIsPad) {
                convertView = inflater.inflate(R.layout.item_menu_gridview_pad, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_menu_gridview, parent, false);
            }
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //加载数据
        viewHolder.tv.setText(mDatas.get(position + curIndex * pageSize).name);
        // Badges are matched by the exact display name, and a zero count falls through to the
        // empty text.
        if (mDatas.get(position + curIndex * pageSize).name.equals("待办") && mDaibanCount != 0) {
            viewHolder.tv_count.setText(String.valueOf(mDaibanCount));
        } else if (mDatas.get(position + curIndex * pageSize).name.equals("邮件") && mEmailCount != 0) {
            viewHolder.tv_count.setText(String.valueOf(mEmailCount));
        } else {
            // Resetting the badge is needed because a recycled cell keeps the text of the item it
            // showed before.
            viewHolder.tv_count.setText("");
        }
        viewHolder.iv.setImageResource(mDatas.get(position + curIndex * pageSize).iconRes);
        return convertView;
    }
}
