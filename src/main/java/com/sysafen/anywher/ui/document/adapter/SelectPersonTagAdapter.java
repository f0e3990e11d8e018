package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.LinkInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 *  标签选择人员
 */

public class SelectPersonTagAdapter extends TagAdapter<LinkInfo.NextActivities> {


    private Context mContext;


    public SelectPersonTagAdapter(Context context, List<LinkInfo.NextActivities> datas) {
        super(datas);
        this.mContext = context;
    }

    /**
     * Each tag is a fresh view inflated against the parent but not attached to it: the step's
     * radio button in the layout the other step tags use.
     */
    @Override
    public View getView(FlowLayout parent, int position, LinkInfo.NextActivities nextActivities) {
        View tv = LayoutInflater.from(mContext).inflate(R.layout.item_document_actor
                ,parent, false);
        ((RadioButton) tv.findViewById(R.id.radiobtn)).setText(nextActivities.actDefName);

        return tv;
    }
}
