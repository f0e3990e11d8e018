/*
 * Holds an editable form whose values are gathered into a
 * PostFormBean.QuFuBanWenJianChengPiShouWenClass bean. initViews reads the form data id and
 * process definition id from the arguments. initData fills in the current date-time, creates the
 * bean and wires the number-selection and date-picker clicks. Values chosen on other screens come
 * back as EventBus events on the main thread and are written into the matching text fields.
 * getFromData then copies every field into the bean, so it returns null unless initData has
 * already run.
 */
package com.sysafen.anywher.ui.postdoc.fragment

import android.os.Bundle
import android.view.View
import com.sysafen.anywher.R
import com.sysafen.anywher.base.fragment.BaseInitFragment
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean
import com.sysafen.anywher.ui.postdoc.event.PostWriteOpinionEvent
import com.sysafen.anywher.ui.postdoc.event.SelectZIHaoEvent
import com.sysafen.anywher.ui.postdoc.event.StagingNewTaskEvent
import com.sysafen.anywher.ui.postdoc.widget.PostDocZiHaoDialog
import com.sysafen.anywher.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_doc_2223.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Doc2223Fragment : BaseInitFragment() {
    /**
     * Stays null until initData creates it; until then the safe calls in getFromData skip every
     * assignment.
     */
    var formData: PostFormBean.QuFuBanWenJianChengPiShouWenClass? = null
    var mFormDataId = ""
    var mProcDefUniqueId = ""
    /**
     * Stays empty until a StagingNewTaskEvent arrives.
     */
    var mAssignmentId = ""

    override fun getLayoutId(): Int = R.layout.fragment_doc_2223

    companion object {
        const val KEY_FORMDATA_ID = "KEY_FORMDATA_ID"
        const val KEY_PROC_DEF_UNIQUE_ID = "KEY_PROC_DEF_UNIQUE_ID"
        /**
         * The ids travel in the arguments Bundle rather than constructor parameters, so they are
         * still there when Android recreates the fragment and initViews reads them back.
         */
        fun newInstance(formDataId: String, procDefUniqueId: String): Doc2223Fragment {
            val fragment = Doc2223Fragment()
            val bundle = Bundle()
            bundle.putString(KEY_FORMDATA_ID, formDataId)
            bundle.putString(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View) {
        val arguments = arguments
        // The !! throws a NullPointerException if the fragment was created without newInstance,
        // meaning the arguments or either key are missing.
        mFormDataId = arguments?.getString(KEY_FORMDATA_ID)!!
        mProcDefUniqueId = arguments?.getString(KEY_PROC_DEF_UNIQUE_ID)!!
    }

    override fun initData() {
        // Shows the current date-time as a default; the picker below can replace it, and
        // getFromData stores whatever text is showing.
        val nigaoshijian = DateUtil.getNowDateTime()
        tv_nigao_shijian.text = nigaoshijian

        // Each call to initData creates a fresh, empty bean; the field values are copied into it
        // only in getFromData.
        formData = PostFormBean.QuFuBanWenJianChengPiShouWenClass()

        btn_select_bianhao.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Passes type 2 and both ids to the selection screen; the chosen value comes back
                // through a SelectZIHaoEvent.
                PostDocZiHaoDialog.startActivity(v.context, 2, mFormDataId, mProcDefUniqueId)
            }

        })

        tv_nigao_shijian.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                DateUtil.showDataTimePickDialog(v.context, object : DateUtil.SelectDataListener {
                    override fun pickData(dateStr: String) {
                        tv_nigao_shijian.text = dateStr
                    }
                })
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectZIHaoEvent?) {
        // Every SelectZIHaoEvent goes into the file-number field, whatever its type, because this
        // form has no second number field.
        et_wenjianbianhao.setText(event?.content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PostWriteOpinionEvent?) {
        // The opinion's type picks the target field: 1 is the public-disclosure field, 2 the
        // summary, 3 the department opinion, 4 the related situation and 5 the coordination. Any
        // other type, or a null event, changes nothing.
        if (event != null && event.type == 1){
            et_gongkai_chusen.setText(event.opinion)

        }else if (event != null && event.type == 2){
            et_neirong_zhaiyao.setText(event.opinion)

        }else if (event != null && event.type == 3){
            et_bumen_yijian.setText(event.opinion)

        }else if (event != null && event.type == 4){
            et_xiangguan.setText(event.opinion)

        }else if (event != null && event.type == 5){
            et_xietiao.setText(event.opinion)

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StagingNewTaskEvent?) {
        // The !! throws if a null event is delivered.
        mAssignmentId = event!!.assignmentId

    }

    /**
     * Reads the views at call time, so it must run while the view exists; the date field
     * contributes its displayed text, not a parsed date.
     */
    fun getFromData(): PostFormBean.QuFuBanWenJianChengPiShouWenClass? {
        formData?.NiGaoDanWei = et_nigaodanwei.text.toString()
        formData?.JinJiChengDu = sp_urgent.selectedItem.toString()
        formData?.NiGaoRen = et_nigaoren.text.toString()
        formData?.NiGaoShiJian = tv_nigao_shijian.text.toString()
        formData?.WenJianBianHao = et_wenjianbianhao.text.toString()
        formData?.WenJianBiaoTi = et_title.text.toString()
        formData?.GongKaiFangShiChuShen = et_gongkai_chusen.text.toString()
        formData?.NaRongZhaiYao = et_neirong_zhaiyao.text.toString()
        formData?.BuMenYiJian = et_bumen_yijian.text.toString()
        formData?.XiangGuanQingKuang = et_xiangguan.text.toString()
        formData?.XieDiaoQingKuang = et_xietiao.text.toString()
        formData?.NiBanYiJian = et_yiban.text.toString()
        formData?.JingBanRen = et_jingbanren.text.toString()
        formData?.HeGaoRen = et_hegaoren.text.toString()

        return formData
    }
}
