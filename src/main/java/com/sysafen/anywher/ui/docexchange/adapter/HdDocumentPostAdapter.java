/*
 * Binds SignList rows of a sent-document list to item_doc_rec_no_sign, the same layout the
 * received-document list uses. The title, registration time and INSTANT_LEVEL urgency badge come
 * from each row's Data. The status label comes from the string type passed to setType, so every
 * row in one adapter shows the same status.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.ui.docexchange.fragment.HdDocumentPostFragment;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class HdDocumentPostAdapter extends CommonBaseAdapter<SignList> {

    /**
     * Null until setType is called; a null or unknown type matches none of the three status
     * branches in convert.
     */
    private String mType;

    public HdDocumentPostAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    /**
     * Call this before rows are bound; TYPE_READY, TYPE_RELEASE and TYPE_CANCEL each pick a status
     * text and color.
     */
    public void setType(String type){
        mType = type;

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_doc_rec_no_sign;
    }

    @Override
    protected void convert(ViewHolder holder, SignList entity) {
        SignList.Data data = entity.data;

        holder.setText(R.id.tv_title,data.SUBJECT);

        // Shows REGISTE_TIME, where the received-document adapter shows DISPATCH_TIME.
        holder.setText(R.id.tv_time,data.REGISTE_TIME);

        // An empty level makes the badge INVISIBLE, keeping its layout space; "4", "3" and "2"
        // each have a style, and "0" and "1" share one, each setting background, color and label.
        if(ValidateUtil.isNotEmpty(data.INSTANT_LEVEL)){
            holder.getTextView(R.id.tv_urgent).setVisibility(View.VISIBLE);


            if("4".equals(data.INSTANT_LEVEL)){

                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_special_offer);

                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#d02222"));

                holder.getTextView(R.id.tv_urgent).setText("特提");
            }else if("3".equals(data.INSTANT_LEVEL)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_extra_urgent);

                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f63996"));

                holder.getTextView(R.id.tv_urgent).setText("特急");
            }else if("2".equals(data.INSTANT_LEVEL)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_urgent);

                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f3ad4f"));

                holder.getTextView(R.id.tv_urgent).setText("加急");

            }else if("0".equals(data.INSTANT_LEVEL) || "1".equals(data.INSTANT_LEVEL)){

                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_hurry);

                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#6f76ee"));

                holder.getTextView(R.id.tv_urgent).setText("平急");
            }else{
                // Any other non-empty level only gets the default background and color; the badge
                // text is left as it was.
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_usually);

                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#0fa4fa"));
            }


        }else{
            holder.getTextView(R.id.tv_urgent).setVisibility(View.INVISIBLE);
        }




        // The constant is the receiver of equals, so a null mType is compared without error and
        // simply leaves tv_degree unchanged.
        if(HdDocumentPostFragment.TYPE_READY.equals(mType)){
            holder.setText(R.id.tv_degree,"待发送");
            holder.getTextView(R.id.tv_degree).setTextColor(Color.parseColor("#FFA77B"));
        }else if(HdDocumentPostFragment.TYPE_RELEASE.equals(mType)){
            holder.setText(R.id.tv_degree,"已发送");
            holder.getTextView(R.id.tv_degree).setTextColor(Color.parseColor("#4d9b74"));
        }else if(HdDocumentPostFragment.TYPE_CANCEL.equals(mType)){
            holder.setText(R.id.tv_degree,"已作废");
            holder.getTextView(R.id.tv_degree).setTextColor(Color.parseColor("#dcdcdc"));
        }







    }
}
