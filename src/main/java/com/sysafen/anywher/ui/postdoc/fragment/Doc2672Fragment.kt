/*
 * Builds and reads back a document-approval form whose title and optional rows depend on a numeric
 * type passed in through the fragment arguments. newInstance stores the ids and type, initViews
 * reads them back, and initData fills the layout with defaults and wires up the pickers. Values
 * chosen in PostDocZiHaoDialog come back as SelectZIHaoEvent and are written into one of two text
 * fields. getFromData then copies every field into the PostFormBean instance that initData
 * created.
 */
package com.sysafen.anywher.ui.postdoc.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.sysafen.anywher.R
import com.sysafen.anywher.base.fragment.BaseInitFragment
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean
import com.sysafen.anywher.ui.postdoc.event.SelectZIHaoEvent
import com.sysafen.anywher.ui.postdoc.widget.PostDocZiHaoDialog
import com.sysafen.anywher.ui.user.bean.LoginResult
import com.sysafen.anywher.utils.Constants
import com.sysafen.anywher.utils.DateUtil
import com.sysafen.anywher.utils.SharedPreferencesUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Doc2672Fragment : BaseInitFragment() {

    /**
     * Stays null until initData runs; getFromData fills and returns this same instance.
     */
    var formData: PostFormBean.QuFuBanWenJianChengPiShouWenClass? = null
    var mFormDataId: String = ""
    var mProcDefUniqueId: String = ""
    /**
     * Holds -1 until initViews reads the argument; initData and getFromData branch on 3, 4 or any
     * other value.
     */
    var mType: Int = -1
    var mAssignmentId: String = ""

    companion object {
        const val KEY_FORMDATA_ID = "KEY_FORMDATA_ID"
        const val KEY_PROC_DEF_UNIQUE_ID = "KEY_PROC_DEF_UNIQUE_ID"

        const val KEY_TYPE = "KEY_TYPE"


        /**
         * Arguments are stored under the companion keys so that initViews can read them back after
         * the fragment is recreated.
         */
        fun newInstance(formDataId: String, procDefUniqueId: String, type : Int): Doc2672Fragment {
            val fragment = Doc2672Fragment()
            val bundle = Bundle()
            bundle.putString(KEY_FORMDATA_ID, formDataId)
            bundle.putString(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId)
            bundle.putInt(KEY_TYPE,type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View) {
        // Requires the fragment to be built through newInstance, because the not-null assertions
        // throw when the arguments or the string keys are absent.
        mFormDataId = arguments?.getString(KEY_FORMDATA_ID)!!
        mProcDefUniqueId = arguments?.getString(KEY_PROC_DEF_UNIQUE_ID)!!
        mType = arguments?.getInt(KEY_TYPE)!!
    }

    override fun initData() {
        // The form type picks the title and which optional rows are shown
        if (mType == 3){
            requireView().findViewById<TextView>(R.id.tv_title).text = "惠阳区新型冠状病毒肺炎疫情防控领导小组办公室文件呈批表"
        }else  if (mType == 4){
            requireView().findViewById<TextView>(R.id.tv_title).text = "惠阳区委区政府督查办文件呈批表"
            requireView().findViewById<RelativeLayout>(R.id.rl_dianhua).visibility = View.VISIBLE
        }else {
            requireView().findViewById<TextView>(R.id.tv_title).text = "中共惠阳区委办公室文件呈批表"
            // Every type other than 3 and 4, including the initial -1, hides this row, while type
            // 3 leaves both optional rows at their layout defaults.
            requireView().findViewById<RelativeLayout>(R.id.rl_banli_qingkuang).visibility = View.GONE
        }

        // The cast assumes the stored object is a LoginResult.UserInfo; a missing or different
        // stored object makes this line throw.
        val userInfo: LoginResult.UserInfo =
            SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO) as LoginResult.UserInfo
        requireView().findViewById<EditText>(R.id.et_jingbanren).setText(userInfo.userName)

        // Today's date is only a default, because the click handler below lets the user replace it
        // through the date picker.
        val nowDate = DateUtil.getNowDate()
        requireView().findViewById<TextView>(R.id.tv_ShouWenRiQi).text = nowDate

        // Each call to initData replaces the bean, so values already copied into an earlier
        // instance are not carried over.
        formData = PostFormBean.QuFuBanWenJianChengPiShouWenClass();

        requireView().findViewById<TextView>(R.id.btn_select_zihao).setOnClickListener {
            // The 1 passed here matches the type that onEventMainThread routes to et_ZiHao.
            PostDocZiHaoDialog.startActivity(it.context,1,mFormDataId,mProcDefUniqueId)
        }

        requireView().findViewById<TextView>(R.id.btn_select_bianhao).setOnClickListener {
            PostDocZiHaoDialog.startActivity(it.context,2,mFormDataId,mProcDefUniqueId)
        }


        requireView().findViewById<TextView>(R.id.tv_ShouWenRiQi).setOnClickListener {
            DateUtil.showDataPickDialog(it.context, object : DateUtil.SelectDataListener {
                override fun pickData(data: String) {
                    requireView().findViewById<TextView>(R.id.tv_ShouWenRiQi).text = data
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectZIHaoEvent?) {
        // Type 1 fills the ZiHao field, and any other type goes to et_bianhao, which matches the 2
        // passed by the btn_select_bianhao dialog.
        if (event != null && event.type == 1){
            requireView().findViewById<EditText>(R.id.et_ZiHao).setText(event.content)
        }else{
            requireView().findViewById<EditText>(R.id.et_bianhao).setText(event?.content)
        }
    }



    /**
     * Nothing is collected before initData has run, because every apply block is skipped and the
     * method returns null.
     */
    fun getFromData(): PostFormBean.QuFuBanWenJianChengPiShouWenClass? {
        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_title).let {
                LaiWenBiaoTi = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<Spinner>(R.id.sp_urgent).let {
                // Takes the display text of the selected spinner item, not its position.
                JinJiChengDu = it.selectedItem.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_danwei).let {
                LaiWenDanWei = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_shouwen_fenshu).let {
                ShouWenFenShu = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_ZiHao).let {
                LaiWenZiHao = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_bianhao).let {
                ShouWenBianHao = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_laiwen_zhaiyao).let {
                LaiWenZhaiYao = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_jingbanren).let {
                JingBanRen = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_yiban).let {
                NiBanYiJian = it.text.toString()
            }
        }

        formData?.apply {
            // This value is read even when type handling in initData has hidden its row, so it
            // then holds whatever the hidden field contains.
            requireView().findViewById<EditText>(R.id.et_banli_qingkuang).let {
                BanLiQingKuang = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<EditText>(R.id.et_beizhu).let {
                BeiZhu = it.text.toString()
            }
        }

        formData?.apply {
            requireView().findViewById<TextView>(R.id.tv_ShouWenRiQi).let {
                ShouWenRiQi = it.text.toString()
            }
        }

        // DIANHUA is set only for type 4, the only type for which initData shows the phone row,
        // and otherwise keeps whatever the bean already held.
        if (mType == 4){
            formData?.apply {
                requireView().findViewById<EditText>(R.id.et_dianhua).let {
                    DIANHUA = it.text.toString()
                }
            }
        }

        // Returns the same object on every call, so a later call overwrites the fields written by
        // an earlier one.
        return formData;
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_doc_2672
    }

}
