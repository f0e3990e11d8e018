/*
 * Lists candidate people by organName, each with a check box, and keeps the checked rows in mMap,
 * keyed by row position. A click on a box toggles that position and redraws the list. Each bind
 * then sets the box from mMap, so reused rows show the right state. getMulCheckedData turns the
 * checked positions back into PrePerson items, and cleanData empties the map together with the
 * rows.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.PrePerson;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  人员选择器
 */

public class SelectPersonAdapter extends CommonBaseFixAdapter<PrePerson> {

    /**
     * Position of the most recent check; reset to -1 only when the map becomes empty.
     */
    private int checkedPosition = -1;

    /**
     * Holds only checked positions; unchecking removes the key rather than storing false.
     */
    private HashMap<Integer, Boolean> mMap = new HashMap<>();

    private boolean onBind = false;

    public SelectPersonAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final PrePerson prePerson, final int position) {
        viewHolder.setText(R.id.tv_name, prePerson.organName);
        viewHolder.setOnClickListener(R.id.opinion_checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggle: a checked position is removed, an unchecked one added; e.g. clicking
                // rows 0, 2, then 0 leaves only 2 checked.
                if (mMap.get(position) != null && mMap.get(position)) {
                    mMap.remove(position);
                    if (mMap.size() == 0) {
                        checkedPosition = -1;
                    }
                } else {
                    mMap.put(position, true);
                    checkedPosition = position;
                }
                notifyDataSetChanged();
            }
        });
        onBind = true;
        if (null != mMap && mMap.containsKey(position)) {

            viewHolder.getCheckbox(R.id.opinion_checkbox).setChecked(true);
        } else {
            viewHolder.getCheckbox(R.id.opinion_checkbox).setChecked(false);

        }
        onBind = false;
    }

    // 默认值 选择 第一个
    public void setDefCheck() {
        // Checks row 0 in addition to any positions already checked.
        mMap.put(0, true);
        notifyDataSetChanged();
    }

    // 清除第一个的默认选择
    public void clearDefCheck() {
        mMap.remove(0);
    }

    // The checked positions go with the rows, so a reload starts with none checked.
    @Override
    public void cleanData() {
        mMap.clear();
        super.cleanData();
    }

    /**
     * Items come in the HashMap's key order, not necessarily list order, and each stored position
     * must still index getData().
     */
    public List<PrePerson> getMulCheckedData() {
        List<PrePerson> multiEdocs = new ArrayList<>();
        for (Integer tar : mMap.keySet()) {
            multiEdocs.add(getData().get(tar));
        }
        return multiEdocs;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_select_person;
    }
}
