/*
 * Shows an incoming-document form, fills in the date and phone fields, and sends the finished
 * field values back to the caller as a PostFormBean.QuFuBanWenJianChengPiShouWenClass. initViews
 * reads the two ids that newInstance stores in the arguments. initData passes those ids to the
 * dialogs its buttons open. Dialog results come back as EventBus events, handled on the main
 * thread, which write text into the matching fields. getFromData copies every field into formData,
 * which initData creates, so it returns null if called before initData has run.
 */
package com.sysafen.anywher.ui.postdoc.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.sysafen.anywher.R
import com.sysafen.anywher.base.bean.ApiResponseBase
import com.sysafen.anywher.base.fragment.BaseInitFragment
import com.sysafen.anywher.network.callback.XHttpCallBack
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean
import com.sysafen.anywher.ui.postdoc.event.PostWriteOpinionEvent
import com.sysafen.anywher.ui.postdoc.event.SelectZIHaoEvent
import com.sysafen.anywher.ui.postdoc.event.StagingNewTaskEvent
import com.sysafen.anywher.ui.postdoc.model.PostDocModel
import com.sysafen.anywher.ui.postdoc.widget.PostDocZiHaoDialog
import com.sysafen.anywher.ui.postdoc.widget.PostWriteOpinionDialog
import com.sysafen.anywher.utils.DateUtil
import com.sysafen.anywher.utils.ValidateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Doc2161Fragment : BaseInitFragment() {

    /**
     * Created fresh in initData and filled by getFromData; it stays null until initData runs.
     */
    var formData: PostFormBean.QuFuBanWenJianChengPiShouWenClass? = null
    /**
     * Passed to PostDocZiHaoDialog together with mProcDefUniqueId so the selection dialog knows
     * which form it serves.
     */
    var mFormDataId = ""
    var mProcDefUniqueId = ""
    /**
     * Set only by the StagingNewTaskEvent handler; it stays empty until such an event arrives.
     */
    var mAssignmentId = ""

    override fun getLayoutId() = R.layout.fragment_doc_2161

    override fun initViews(view: View?) {
        // Requires both argument keys, which newInstance always puts; a fragment built without
        // them throws here on the non-null assertion.
        mFormDataId = arguments?.getString(KEY_FORMDATA_ID)!!
        mProcDefUniqueId = arguments?.getString(KEY_PROC_DEF_UNIQUE_ID)!!
    }

    override fun initData() {
        // Fills in today's date as the default; the date picker below can overwrite it, and
        // getFromData reads it back into ShouWenRiQi.
        val nowDate = DateUtil.getNowDate()
        view!!.findViewById<TextView>(R.id.tv_ShouWenRiQi).text = nowDate

        // The reply is asynchronous, so the view is looked up with a safe call and nothing is
        // written if the view is gone; an empty response leaves the phone field as typed.
        PostDocModel.getMobileNo(object : XHttpCallBack<ApiResponseBase<String>>() {
            override fun onSuccess(apiResponseBase: ApiResponseBase<String>?, id: Int) {
                if (ValidateUtil.isNotEmpty(apiResponseBase)){
                    this@Doc2161Fragment.view?.findViewById<EditText>(R.id.et_dianhua)?.setText(apiResponseBase!!.result)
                }
            }
            override fun onFailure() {
            }
        })

        // Each initData run replaces the bean, so any values from an earlier getFromData call are
        // dropped.
        formData = PostFormBean.QuFuBanWenJianChengPiShouWenClass()

        // 选择字号
        view!!.findViewById<TextView>(R.id.btn_select_zihao).setOnClickListener {
            // Type 1 here must match the check in the SelectZIHaoEvent handler, which writes type
            // 1 results into et_ZiHao.
            PostDocZiHaoDialog.startActivity(it.context,1,mFormDataId,mProcDefUniqueId)
        }
        // 选择编号
        view!!.findViewById<TextView>(R.id.btn_select_bianhao).setOnClickListener {
            // Type 2 results land in et_bianhao, because the handler sends every type other than 1
            // there.
            PostDocZiHaoDialog.startActivity(it.context,2,mFormDataId,mProcDefUniqueId)
        }
        // 收文日期
        view!!.findViewById<TextView>(R.id.tv_ShouWenRiQi).setOnClickListener {
            DateUtil.showDataPickDialog(it.context,object : DateUtil.SelectDataListener{
                override fun pickData(time: String?) {
                    this@Doc2161Fragment.view!!.findViewById<TextView>(R.id.tv_ShouWenRiQi).text = time
                }
            })
        }
        /**
         * 多人填写意见部分
         */
        // 公开传送方式及初审意见
        view!!.findViewById<TextView>(R.id.btn_gongkai_chusen_yijian).setOnClickListener {
            // The numbers 1 to 5 passed to show are the types the PostWriteOpinionEvent handler
            // maps back to fields, for example 1 to et_gongkai_chusen; change both together.
            val instance = PostWriteOpinionDialog.getInstance()
            instance.show(it.context,mProcDefUniqueId,1)
        }
        // 内容摘要
        view!!.findViewById<TextView>(R.id.btn_neirong_yijian).setOnClickListener {
            val instance = PostWriteOpinionDialog.getInstance()
            instance.show(it.context,mProcDefUniqueId,2)
        }
        // 部门意见
        view!!.findViewById<TextView>(R.id.btn_bumen_yijian  ).setOnClickListener {
            val instance = PostWriteOpinionDialog.getInstance()
            instance.show(it.context,mProcDefUniqueId,3)
        }
        // 相关情况
        view!!.findViewById<TextView>(R.id.btn_xiangguan_yijian).setOnClickListener {
            val instance = PostWriteOpinionDialog.getInstance()
            instance.show(it.context,mProcDefUniqueId,4)
        }
        // 协调情况
        view!!.findViewById<TextView>(R.id.btn_xietiao_yijian).setOnClickListener {
            val instance = PostWriteOpinionDialog.getInstance()
            instance.show(it.context,mProcDefUniqueId,5)
        }
    }

    //接收EventBus传递过来的消息,并指定执行的线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectZIHaoEvent?) {
        // Only type 1 is treated specially: a result of type 2, or of any other value, is written
        // into et_bianhao.
        if (event?.type == 1){
            view!!.findViewById<EditText>(R.id.et_ZiHao).setText(event?.content)
        }else{
            view!!.findViewById<EditText>(R.id.et_bianhao).setText(event?.content)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PostWriteOpinionEvent?) {
        // Events whose type falls outside 1 to 5 match no branch and leave all fields unchanged.
        when{
            event?.type == 1 -> view!!.findViewById<EditText>(R.id.et_gongkai_chusen).setText(event?.opinion)
            event?.type == 2 -> view!!.findViewById<EditText>(R.id.et_neirong_zhaiyao).setText(event?.opinion)
            event?.type == 3 -> view!!.findViewById<EditText>(R.id.et_bumen_yijian).setText(event?.opinion)
            event?.type == 4 -> view!!.findViewById<EditText>(R.id.et_xiangguan).setText(event?.opinion)
            event?.type == 5 -> view!!.findViewById<EditText>(R.id.et_xietiao).setText(event?.opinion)
        }
    }
    //暂存任务事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StagingNewTaskEvent?) {
        // The event must be non-null; the asserted value replaces any earlier assignment id.
        mAssignmentId = event!!.assignmentId
    }

    /**
     * Reads the current on-screen values at the moment of the call and overwrites all matching
     * bean fields, so calling it twice simply refreshes them.
     */
    fun getFromData()  : PostFormBean.QuFuBanWenJianChengPiShouWenClass ?{
        formData?.apply {
            view!!.findViewById<EditText>(R.id.et_title).text.toString().also { LaiWenBiaoTi = it }
            // Takes the spinner's selected item as text through toString.
            view!!.findViewById<Spinner>(R.id.sp_urgent).selectedItem.toString().also { JinJiChengDu = it }
            view!!.findViewById<EditText>(R.id.et_danwei).text.toString().also { LaiWenDanWei = it }
            view!!.findViewById<EditText>(R.id.et_wenhao).text.toString().also { LaiWenWenHao = it }
            view!!.findViewById<EditText>(R.id.et_time_limit).text.toString().also { BanLiQiXian = it }
            view!!.findViewById<TextView>(R.id.tv_ShouWenRiQi).text.toString().also { ShouWenRiQi = it }
            view!!.findViewById<EditText>(R.id.et_gongkai_chusen).text.toString().also { ZhengFuXinXiGongKaiFangShiChuS = it }
            view!!.findViewById<EditText>(R.id.et_neirong_zhaiyao).text.toString().also { NaRongZhaiYao = it }
            view!!.findViewById<EditText>(R.id.et_bumen_yijian).text.toString().also { BuMenYiJian = it }
            view!!.findViewById<EditText>(R.id.et_xiangguan).text.toString().also { XiangGuanQingKuang = it }
            view!!.findViewById<EditText>(R.id.et_yiban).text.toString().also { NiBanYiJian = it }
            view!!.findViewById<EditText>(R.id.et_xietiao).text.toString().also { XieDiaoQingKuang = it }
            view!!.findViewById<EditText>(R.id.et_jingbanren).text.toString().also { JingBanRen = it }
            view!!.findViewById<EditText>(R.id.et_shenheren).text.toString().also { ShenHeRen = it }
            view!!.findViewById<EditText>(R.id.et_dianhua).text.toString().also { DIANHUA = it }
            // The et_bianhao text goes into FaWenBianHao, while et_ZiHao fills BianHao on the next
            // line.
            view!!.findViewById<EditText>(R.id.et_bianhao).text.toString().also { FaWenBianHao = it }
            view!!.findViewById<EditText>(R.id.et_ZiHao).text.toString().also { BianHao = it }
        }
        return formData
    }

    companion object {

        /**
         * The same keys are written by newInstance and read by initViews, so renaming one requires
         * renaming both.
         */
        const val KEY_FORMDATA_ID      = "KEY_FORMDATA_ID"
        const val KEY_PROC_DEF_UNIQUE_ID      = "KEY_PROC_DEF_UNIQUE_ID"

        /**
         * Use this factory so the arguments that initViews asserts on are always present.
         */
        fun newInstance(formDataId :String,procDefUniqueId :String) = Doc2161Fragment().apply {
            arguments = Bundle().apply {
                putString(KEY_FORMDATA_ID, formDataId)
                putString(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId)
            }
        }
    }
}
