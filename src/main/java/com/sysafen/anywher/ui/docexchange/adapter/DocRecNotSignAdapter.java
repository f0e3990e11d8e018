/*
 * Binds each SignList row of a received-document list to the item_doc_rec_no_sign layout through
 * the CommonBaseAdapter convert callback. Each row's Data supplies the title, the dispatch time,
 * an urgency badge chosen from INSTANT_LEVEL and a sign-state label chosen from SIGN_STATE. The
 * document-type icon is set only for state 0.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class DocRecNotSignAdapter extends CommonBaseAdapter<SignList> {


    public DocRecNotSignAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_doc_rec_no_sign;
    }

    @Override
    protected void convert(ViewHolder holder, SignList entity) {
        // Every bound field comes from the nested data object, not from the SignList itself.
        SignList.Data data = entity.data;

        holder.setText(R.id.tv_title,data.SUBJECT);

        holder.setText(R.id.tv_time,data.DISPATCH_TIME);





        // An empty INSTANT_LEVEL hides the badge with INVISIBLE, which keeps its layout space,
        // rather than GONE.
        if(ValidateUtil.isNotEmpty(data.INSTANT_LEVEL)){
            holder.getTextView(R.id.tv_urgent).setVisibility(View.VISIBLE);


            // Levels are matched as strings: "4", "3" and "2" each have a style, and "0" and "1"
            // share one; each branch sets background, text color and label together.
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
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_usually);

                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#0fa4fa"));
            }


        }else{
            holder.getTextView(R.id.tv_urgent).setVisibility(View.INVISIBLE);
        }




        // SIGN_STATE is compared as an int: 0, 1 and 2 each get their own label and color, and any
        // other value leaves the label unchanged.
        if(0 == data.SIGN_STATE){

            holder.setText(R.id.tv_degree,"未签收");
            holder.getTextView(R.id.tv_degree).setTextColor(Color.parseColor("#FF0000"));
            // Only state 0 passes false to setViewGone for the type icon and picks its image;
            // states 1 and 2 do not touch the icon.
            holder.setViewGone(R.id.iv_doc_type,false);

            // READ_TIME decides the image: a non-empty time selects yidu_ic, an empty one
            // weidu_ic.
            if (ValidateUtil.isNotEmpty(data.READ_TIME)){
                holder.getView(R.id.iv_doc_type).setBackgroundResource(R.mipmap.yidu_ic);
            }else {
                holder.getView(R.id.iv_doc_type).setBackgroundResource(R.mipmap.weidu_ic);
            }

        }else if(1 == data.SIGN_STATE){
            holder.setText(R.id.tv_degree,"已签收");
            holder.getTextView(R.id.tv_degree).setTextColor(Color.parseColor("#008000"));

        }else if(2 == data.SIGN_STATE){
            holder.setText(R.id.tv_degree,"已拒签");
            holder.getTextView(R.id.tv_degree).setTextColor(Color.parseColor("#0000FF"));

        }


    }
}
