/*
 * Holds an incoming-document form and collects its values into a
 * PostFormBean.QuFuBanWenJianChengPiShouWenClass bean. The ids come from the arguments in
 * initViews. initData sets today's date, creates the bean and wires two selection buttons (type 1
 * for the reference number, type 2 for the receipt number) plus a date-only picker. The selected
 * values return as SelectZIHaoEvent events and are routed into the matching field. getFromData
 * copies the fields into the bean and returns null if initData has not run.
 */
package com.sysafen.anywher.ui.postdoc.fragment

import android.os.Bundle
import android.view.View
import com.sysafen.anywher.R
import com.sysafen.anywher.base.fragment.BaseInitFragment
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean
import com.sysafen.anywher.ui.postdoc.event.SelectZIHaoEvent
import com.sysafen.anywher.ui.postdoc.widget.PostDocZiHaoDialog
import com.sysafen.anywher.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_doc_2635.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Doc2635Fragment : BaseInitFragment() {
    var formData: PostFormBean.QuFuBanWenJianChengPiShouWenClass? = null
    var mFormDataId = ""
    var mProcDefUniqueId = ""
    var mAssignmentId = ""

    override fun getLayoutId(): Int = R.layout.fragment_doc_2635

    companion object {
        const val KEY_FORMDATA_ID = "KEY_FORMDATA_ID"
        const val KEY_PROC_DEF_UNIQUE_ID = "KEY_PROC_DEF_UNIQUE_ID"
        fun newInstance(formDataId: String, procDefUniqueId: String): Doc2635Fragment {
            val fragment = Doc2635Fragment()
            val bundle = Bundle()
            bundle.putString(KEY_FORMDATA_ID, formDataId)
            bundle.putString(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View) {
        val arguments = arguments
        // The !! throws if the fragment was built without newInstance arguments.
        mFormDataId = arguments?.getString(KEY_FORMDATA_ID)!!
        mProcDefUniqueId = arguments?.getString(KEY_PROC_DEF_UNIQUE_ID)!!


    }

    override fun initData() {
        // Uses a date without time, which matches the date-only picker below.
        val shouWenRiQi = DateUtil.getNowDate()
        tv_ShouWenRiQi.text = shouWenRiQi

        formData = PostFormBean.QuFuBanWenJianChengPiShouWenClass()

        btn_select_zihao.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Type 1 asks for the reference number; the event it produces is routed to
                // et_ZiHao.
                PostDocZiHaoDialog.startActivity(v.context, 1, mFormDataId, mProcDefUniqueId)
            }

        })

        btn_select_bianhao.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                PostDocZiHaoDialog.startActivity(v.context, 2, mFormDataId, mProcDefUniqueId)
            }

        })

        tv_ShouWenRiQi.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                DateUtil.showDataPickDialog(v.context, object : DateUtil.SelectDataListener {
                    override fun pickData(dateStr: String) {
                        tv_ShouWenRiQi.text = dateStr
                    }
                })
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectZIHaoEvent?) {
        // A type 1 event fills et_ZiHao. Type 2 or any other type goes to et_bianhao, and so does
        // a null event, which passes null content.
        if (event != null && event.type == 1){
            et_ZiHao.setText(event.content)
        }else{
            et_bianhao.setText(event?.content)
        }
    }

    /**
     * Fills the incoming-document fields of the shared bean type; the drafting fields used by the
     * other form stay unset.
     */
    fun getFromData(): PostFormBean.QuFuBanWenJianChengPiShouWenClass? {
        formData?.LaiWenBiaoTi = et_title.text.toString()
        formData?.JinJiChengDu = sp_urgent.selectedItem.toString()
        formData?.LaiWenDanWei = et_danwei.text.toString()
        formData?.LaiWenZiHao = et_ZiHao.text.toString()
        formData?.ShouWenBianHao = et_bianhao.text.toString()
        formData?.LaiWenZhaiYao = et_laiwen_zhaiyao.text.toString()
        formData?.NiBanYiJian = et_yiban.text.toString()
        formData?.BanLiQingKuang = et_banli_qingkuang.text.toString()
        formData?.BeiZhu = et_beizhu.text.toString()

        return formData
    }
}
