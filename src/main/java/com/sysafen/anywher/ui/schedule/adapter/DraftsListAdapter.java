/*
 * Shows each draft by its title, with a post button. Tapping the button sends the draft's ID
 * through ScheduleModel.saveDraftsPlan. When the response and its result are both non-empty, it
 * posts SaveDraftsEvent and RefreshScheduleEvent so listening screens can reload. A failed call or
 * an empty result posts nothing, leaving the lists as they are.
 */
package com.sysafen.anywher.ui.schedule.adapter;

import android.content.Context;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.bean.AddScheduleResult;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.event.RefreshScheduleEvent;
import com.sysafen.anywher.ui.schedule.event.SaveDraftsEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import org.greenrobot.eventbus.EventBus;

public class DraftsListAdapter extends CommonBaseAdapter<PlanList.Datas> {

    public DraftsListAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final PlanList.Datas data) {
        viewHolder.setText(R.id.tv_title_content,data.TITLE);
        viewHolder.setOnClickListener(R.id.btn_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is final so the click listener can use this row's draft; each tap sends a
                // separate request.
                ScheduleModel.saveDraftsPlan(data.ID, new XHttpCallBack<ApiResponseBase<AddScheduleResult>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<AddScheduleResult> apiResponseBase, int id) {
                        if(ValidateUtil.isNotEmpty(apiResponseBase) && ValidateUtil.isNotEmpty(apiResponseBase.result)){
                            EventBus.getDefault().post(new SaveDraftsEvent());
                            // OpenScheduleActivity answers RefreshScheduleEvent by clearing its
                            // list and reloading page 1.
                            EventBus.getDefault().post(new RefreshScheduleEvent());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_drafts_list;
    }
}
