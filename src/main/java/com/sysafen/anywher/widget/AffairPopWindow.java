/*
 * A wrap-content PopupWindow whose only content is a RecyclerView listing search ranges by
 * PERMISSION_NAME. The adapter is created in the constructor and fed later through setData. Clicks
 * are forwarded by whatever listener is set through setmOnItemClickListener. The window is
 * focusable and dismisses on outside touches over a white background.
 */
package com.sysafen.anywher.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.query.event.SearchConditions;

import java.util.List;

/**
 * A popup list of the search ranges, by PERMISSION_NAME (item_spinner, as RangeAdapter shows
 * them).
 */
public class AffairPopWindow extends PopupWindow {

    /**
     * Created once in the constructor; setData and the click listener both act on this adapter.
     */
    private CommonBaseAdapter<SearchConditions.SearchRange> mAdapter;

    public AffairPopWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CommonBaseAdapter<SearchConditions.SearchRange>(activity, false) {
            @Override
            protected void convert(ViewHolder holder, SearchConditions.SearchRange data) {
                // Each row shows only the range's PERMISSION_NAME in the text view with id text of
                // item_spinner.
                holder.setText(R.id.text, data.PERMISSION_NAME);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_spinner;
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The RecyclerView itself is the whole content; there is no other layout around it.
        setContentView(recyclerView);
        // Focusable lets the popup take the back key and close on it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window on every
        // Android version.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Replaces the rows shown with the new list instead of appending to it.
     */
    public void setData(List<SearchConditions.SearchRange> data) {
        mAdapter.setNewData(data);
    }

    /**
     * The listener receives the clicked SearchRange and its position; the popup is not dismissed
     * here.
     */
    public void setmOnItemClickListener(OnItemClickListener<SearchConditions.SearchRange> listener) {
        mAdapter.setOnItemClickListener(listener);
    }
}
