/*
 * Builds a document-posting form as rows inside the ll_content container, then reads the user's
 * input back out of it. initData chains three requests. It resolves a form id from the process id,
 * fetches the access-control object for that form and workflow step, and only then asks for the
 * field template, which loadFormData turns into one inflated row per template entry. Each row
 * carries view tags (R.id.row, R.id.content, R.id.value) that getFromData walks to collect values
 * into mPostBeanMap under each field's value name, wrapped in mFormIdMap under mFormId. The
 * etZihao and etBianhao fields are filled later, when a SelectZIHaoEvent arrives from the picker
 * that their row buttons open.
 */
package com.sysafen.anywher.ui.postdoc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.sysafen.anywher.R
import com.sysafen.anywher.base.bean.ApiResponseBase
import com.sysafen.anywher.base.fragment.BaseInitFragment
import com.sysafen.anywher.network.callback.XHttpCallBack
import com.sysafen.anywher.ui.postdoc.bean.FormIdResult
import com.sysafen.anywher.ui.postdoc.bean.PostForm
import com.sysafen.anywher.ui.postdoc.event.SelectZIHaoEvent
import com.sysafen.anywher.ui.postdoc.model.PostDocModel
import com.sysafen.anywher.ui.postdoc.widget.PostDocZiHaoDialog
import com.sysafen.anywher.ui.user.bean.LoginResult
import com.sysafen.anywher.utils.Constants
import com.sysafen.anywher.utils.DateUtil
import com.sysafen.anywher.utils.SharedPreferencesUtils
import com.sysafen.anywher.utils.ToastUtils
import com.sysafen.anywher.utils.ValidateUtil
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Create this fragment through newInstance. initViews reads all five ids from the arguments with
 * !!, so a missing bundle or key throws a NullPointerException.
 */
class DocPostFragment : BaseInitFragment() {

    /**
     * Identifies the form data record. It is only forwarded to the picker opened from the wordNo
     * and serialNo buttons.
     */
    var mFormDataId: String = ""
    /**
     * Not an argument. It is filled from the queryFormId response and becomes the outer key of the
     * map returned by getFromData.
     */
    var mFormId: String = ""
    /**
     * These process and step ids come from the arguments. They are passed unchanged to the
     * form-id, ACL and picker requests.
     */
    var mProcDefUniqueId: String = ""
    var mActDefUniqueId: String = ""
    var mProcDefId: String = ""
    var mActDefId: String = ""
    /**
     * Created from the host activity in initViews. loadFormData dereferences it with !!, so
     * initViews must have run before any template response is handled.
     */
    var mInflater: LayoutInflater? = null

    /**
     * Returned by getFromData. It holds one entry from mFormId to mPostBeanMap, and the same
     * instance is returned on every call.
     */
    var mFormIdMap: HashMap<String, HashMap<String, String>> = HashMap()

    /**
     * These hold the input views of the last wordNo and serialNo rows built, so the event handler
     * can fill them. They stay null until such a row is inflated.
     */
    var etZihao: EditText? = null
    var etBianhao: EditText? = null

    /**
     * Field values keyed by each row's value name. The map is never cleared here, so entries from
     * an earlier getFromData call remain unless the same key is written again.
     */
    var mPostBeanMap: HashMap<String, String> = HashMap()

    /**
     * The layout must contain the LinearLayout ll_content, which every form row is added to and
     * read back from.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_doc_post
    }

    /**
     * Copies the five ids out of the arguments. mFormId is not among them; it arrives later from
     * the network.
     */
    override fun initViews(view: View?) {
        mFormDataId = arguments?.getString(KEY_FORMDATA_ID)!!
        mProcDefUniqueId = arguments?.getString(KEY_PROC_DEF_UNIQUE_ID)!!
        mActDefId = arguments?.getString(KEY_ACT_DEF_ID)!!
        mActDefUniqueId = arguments?.getString(KEY_ACT_DEF_UNIQUE_ID)!!
        mProcDefId = arguments?.getString(KEY_PROC_DEF_ID)!!
        mInflater = LayoutInflater.from(activity)
    }

    /**
     * Clearing ll_content first keeps a second load from appending duplicate rows after the old
     * ones.
     */
    override fun initData() {
        requireView().findViewById<LinearLayout>(R.id.ll_content)
            .removeAllViews()
        // Step one of the chain: the process id resolves to a form id. If the response is empty or
        // unsuccessful, or onFailure fires, nothing further is requested and the container stays
        // empty.
        PostDocModel.queryFormId(
            mProcDefUniqueId,
            object : XHttpCallBack<ApiResponseBase<FormIdResult>>() {
                override fun onSuccess(
                    apiResponseBase: ApiResponseBase<FormIdResult>?,
                    id: Int
                ) {
                    if (ValidateUtil.isNotEmpty(apiResponseBase)) {
                        if (apiResponseBase!!.success) {
                            // Stored so that getFromData can key the collected values by this
                            // form.
                            mFormId = apiResponseBase.data.formId
                            // Step two asks for the ACL of this form at this workflow step. The
                            // fifth argument is sent as an empty string.
                            PostDocModel.queryFormAcl(
                                apiResponseBase.data.formId,
                                mActDefUniqueId,
                                mProcDefId,
                                mActDefId,
                                "",
                                object : StringCallback() {
                                    override fun onResponse(response: String, id: Int) {
                                        // The ACL endpoint is parsed as raw JSON rather than a
                                        // typed bean. A false status stops the chain before any
                                        // row is built.
                                        val resultObj = JSONObject(response)
                                        if (resultObj.getBoolean("status")) {
                                            // formAcl maps a field's value name to an object with
                                            // an isReadOnly flag. loadFormData checks it only for
                                            // full-width editText rows.
                                            val formAclObj =
                                                resultObj.getJSONObject("result").getJSONObject("formAcl")
                                            // This passes the formId from the same response rather
                                            // than mFormId; both hold the same value at this
                                            // point.
                                            loadFormData(apiResponseBase.data.formId, formAclObj)
                                        }
                                    }

                                    // Errors are ignored here, so a failed ACL request leaves the
                                    // form empty and shows no message.
                                    override fun onError(call: Call?, e: Exception?, id: Int) {

                                    }
                                })
                        }
                    }
                }

                override fun onFailure() {}
            })
    }

    /**
     * 加载拟文单数据
     */
    internal fun loadFormData(formId: String, formAclObj: JSONObject) {
        // The cached login record is cast directly, so it must have been stored as
        // LoginResult.UserInfo. Its userName prefills the left-column JingBanRen field.
        val userInfo =
            SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO) as LoginResult.UserInfo
        // Step three fetches the field template. Each entry becomes one row appended to
        // ll_content, in the order of the response list.
        PostDocModel.queryFormTemplate(
            formId,
            object : XHttpCallBack<ApiResponseBase<List<PostForm>>>() {
                override fun onSuccess(
                    apiResponseBase: ApiResponseBase<List<PostForm>>?,
                    id: Int
                ) {
                    // The response can arrive after the fragment's view is destroyed. requireView
                    // would then throw, so row building is skipped.
                    if (this@DocPostFragment.view == null) return
                    if (ValidateUtil.isNotEmpty(apiResponseBase)) {
                        if (apiResponseBase!!.status) {
                            // A type without a comma makes a full-width row. A comma-separated
                            // type, such as editText,date, makes a two-column row. A full-width
                            // type other than the five handled below adds no row at all.
                            for (form in apiResponseBase.result) {
                                if (ValidateUtil.isNotEmpty(form.type)) {
                                    if (!form.type.contains(",")) {
                                        // Title rows are display-only and get no tags. getFromData
                                        // finds no row tag on them, takes the two-column branch,
                                        // finds no content tag and skips them.
                                        if ("title" == form.type || "subTitle" == form.type) {
                                            // ll_content is passed as parent only so the row gets
                                            // matching layout params. attachToRoot false leaves
                                            // the attaching to the explicit addView below.
                                            val row =
                                                mInflater!!.inflate(
                                                    R.layout.item_post_title,
                                                    requireView().findViewById(R.id.ll_content),
                                                    false
                                                )
                                            row.findViewById<TextView>(R.id.tv_title)
                                                .text = form.title
                                            requireView().findViewById<LinearLayout>(R.id.ll_content)
                                                .addView(row)
                                        } else if ("editText" == form.type) {
                                            val row =
                                                mInflater!!.inflate(
                                                    R.layout.item_post_edittext,
                                                    requireView().findViewById(R.id.ll_content),
                                                    false
                                                )
                                            row.findViewById<TextView>(R.id.tv_title)
                                                .text = form.title
                                            val etContent = row.findViewById<EditText>(R.id.et_content)
                                            // The field is locked only when formAcl has an entry
                                            // under this field's value name whose isReadOnly is
                                            // true. Hiding the cursor and removing both focus
                                            // modes blocks typing, but the text is still shown and
                                            // still collected.
                                            if (formAclObj.has(form.value) && formAclObj.getJSONObject(
                                                    form.value
                                                ).getBoolean("isReadOnly")
                                            ) {
                                                etContent.setCursorVisible(false)
                                                etContent.isFocusable = false
                                                etContent.isFocusableInTouchMode = false
                                            }
                                            // These three tags are the contract with getFromData:
                                            // content is the view to read, value is the map key,
                                            // and row 1 marks a full-width field.
                                            row.setTag(R.id.content, etContent)
                                            row.setTag(R.id.value, form.value)
                                            row.setTag(R.id.row, 1)
                                            requireView().findViewById<LinearLayout>(R.id.ll_content)
                                                .addView(row)
                                        } else if ("wordNo" == form.type) {
                                            val row =
                                                mInflater!!.inflate(
                                                    R.layout.item_post_wordsize,
                                                    requireView().findViewById(R.id.ll_content),
                                                    false
                                                )
                                            row.findViewById<TextView>(R.id.tv_title)
                                                .text = form.title
                                            // Opens the picker with type 1. The chosen text comes
                                            // back through onEventMainThread, which routes type 1
                                            // to etZihao.
                                            val btnSelectZihao = row.findViewById<TextView>(R.id.btn_select_zihao)
                                            btnSelectZihao.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(v: View) {
                                                    PostDocZiHaoDialog.startActivity(
                                                        v.context,
                                                        1,
                                                        mFormDataId,
                                                        mProcDefUniqueId
                                                    )
                                                }
                                            })
                                            // Overwritten for each wordNo row, so with several
                                            // such rows an event fills only the last one.
                                            etZihao =
                                                row.findViewById<EditText>(R.id.et_ZiHao)
                                            row.setTag(R.id.content, etZihao)
                                            row.setTag(R.id.value, form.value)
                                            row.setTag(R.id.row, 1)
                                            requireView().findViewById<LinearLayout>(R.id.ll_content)
                                                .addView(row)
                                        } else if ("serialNo" == form.type) {
                                            val row =
                                                mInflater!!.inflate(
                                                    R.layout.item_post_number,
                                                    requireView().findViewById(R.id.ll_content),
                                                    false
                                                )
                                            row.findViewById<TextView>(R.id.tv_post_num_title)
                                                .text = form.title
                                            // Opens the picker with type 2. onEventMainThread
                                            // sends every event whose type is not 1 to etBianhao.
                                            val btnSelectBianhao = row.findViewById<TextView>(R.id.btn_select_bianhao)
                                            btnSelectBianhao.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(v: View) {
                                                    PostDocZiHaoDialog.startActivity(
                                                        v.context,
                                                        2,
                                                        mFormDataId,
                                                        mProcDefUniqueId
                                                    )
                                                }
                                            })
                                            etBianhao =
                                                row.findViewById<EditText>(R.id.et_bianhao)
                                            row.setTag(R.id.content, etBianhao)
                                            row.setTag(R.id.value, form.value)
                                            row.setTag(R.id.row, 1)
                                            requireView().findViewById<LinearLayout>(R.id.ll_content)
                                                .addView(row)
                                        } else if ("date" == form.type) {
                                            val row =
                                                mInflater!!.inflate(
                                                    R.layout.item_post_date,
                                                    requireView().findViewById(R.id.ll_content),
                                                    false
                                                )
                                            // The date is shown in a TextView that the picker
                                            // callback fills, not typed by the user. The listener
                                            // captures this specific view, so each date row
                                            // updates only itself.
                                            val contentView = row.findViewById<TextView>(R.id.tv_riqi)
                                            contentView.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(v: View) {
                                                    DateUtil.showDataPickDialog(
                                                        v.context,
                                                        object : DateUtil.SelectDataListener {
                                                            override fun pickData(s: String) {
                                                                contentView.text = s
                                                            }
                                                        })
                                                }
                                            })
                                            row.setTag(R.id.content, contentView)
                                            row.setTag(R.id.value, form.value)
                                            row.setTag(R.id.row, 1)
                                            requireView().findViewById<LinearLayout>(R.id.ll_content)
                                                .addView(row)
                                        }
                                    } else {
                                        //双排行
                                        val types = form.type.split(",")
                                        val titles = form.title.split(",")
                                        val values = form.value.split(",")
                                        // The row layout holds the two column containers. Each
                                        // column, not the inner field view, carries the content
                                        // and value tags.
                                        val rowView = mInflater!!.inflate(
                                            R.layout.item_post_row2, requireView().findViewById(
                                                R.id.ll_content
                                            ), false
                                        )
                                        val leftColumn = rowView.findViewById<LinearLayout>(R.id.ll_content_left)
                                        val rightColumn = rowView.findViewById<LinearLayout>(R.id.ll_content_right)
                                        // index counts positions in types. Position 0 goes to the
                                        // left column and uses values[0]; every later position
                                        // goes to the right column and uses values[1], while
                                        // titles follow index.
                                        var index = 0
                                        for (type in types) {
                                            // A type other than editText, urgency or date adds
                                            // nothing to its column, but index still advances.
                                            if ("editText" == type) {
                                                if (index == 0) {
                                                    val left =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_left_edittext,
                                                            leftColumn,
                                                            false
                                                        )
                                                    left.findViewById<TextView>(R.id.tv_title).text =
                                                        titles[index]
                                                    // Looked up as a TextView. getFromData checks for
                                                    // EditText first and reads the text in either case.
                                                    val etContent = left.findViewById<TextView>(R.id.et_content)
                                                    leftColumn.setTag(R.id.content, etContent)
                                                    leftColumn.setTag(R.id.value, values[0])
                                                    // The field whose value name is JingBanRen is
                                                    // prefilled with the logged-in user's name. Only the
                                                    // left editText branch does this.
                                                    if (values[0].equals("JingBanRen")) {
                                                        etContent.setText(userInfo.userName)
                                                    }
                                                    leftColumn.addView(left)
                                                } else {
                                                    val right =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_right_edittext, rightColumn, false
                                                        )
                                                    right.findViewById<TextView>(R.id.tv_title).text =
                                                        titles[index]
                                                    val etContent = right.findViewById<TextView>(R.id.et_content)
                                                    rightColumn.setTag(R.id.content, etContent)
                                                    rightColumn.setTag(R.id.value, values[1])
                                                    rightColumn.addView(right)
                                                }
                                            } else if ("urgency" == type) {
                                                if (index == 0) {
                                                    val left =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_left_urgency,
                                                            leftColumn,
                                                            false
                                                        )
                                                    left.findViewById<TextView>(R.id.tv_title).text =
                                                        titles[index]
                                                    // The spinner's entries come from the inflated
                                                    // layout. getFromData stores selectedItem.toString()
                                                    // for it.
                                                    val sp_urgent = left.findViewById<Spinner>(R.id.sp_urgent)
                                                    leftColumn.setTag(R.id.content, sp_urgent)
                                                    leftColumn.setTag(R.id.value, values[0])
                                                    leftColumn.addView(left)
                                                } else {
                                                    val right =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_right_urgency, rightColumn, false
                                                        )
                                                    right.findViewById<TextView>(R.id.tv_title).text =
                                                        titles[index]
                                                    val sp_urgent = right.findViewById<Spinner>(R.id.sp_urgent)
                                                    rightColumn.setTag(R.id.content, sp_urgent)
                                                    rightColumn.setTag(R.id.value, values[1])
                                                    rightColumn.addView(right)
                                                }
                                            } else if ("date" == type) {
                                                if (index == 0) {
                                                    val left =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_left_date,
                                                            leftColumn,
                                                            false
                                                        )
                                                    left.findViewById<TextView>(R.id.tv_title).text =
                                                        titles[index]
                                                    // Same picker wiring as the full-width date row, but
                                                    // the tags go on the column rather than on the row.
                                                    val contentView = left.findViewById<TextView>(R.id.tv_riqi)
                                                    contentView.setOnClickListener(object : View.OnClickListener {
                                                        override fun onClick(v: View) {
                                                            DateUtil.showDataPickDialog(
                                                                v.context,
                                                                object : DateUtil.SelectDataListener {
                                                                    override fun pickData(s: String) {
                                                                        contentView.text = s
                                                                    }
                                                                })
                                                        }
                                                    })
                                                    leftColumn.setTag(R.id.content, contentView)
                                                    leftColumn.setTag(R.id.value, values[0])
                                                    leftColumn.addView(left)
                                                } else {
                                                    val right =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_right_date, rightColumn, false
                                                        )
                                                    right.findViewById<TextView>(R.id.tv_title).text =
                                                        titles[index]
                                                    val contentView = right.findViewById<TextView>(R.id.tv_riqi)
                                                    contentView.setOnClickListener(object : View.OnClickListener {
                                                        override fun onClick(v: View) {
                                                            DateUtil.showDataPickDialog(
                                                                v.context,
                                                                object : DateUtil.SelectDataListener {
                                                                    override fun pickData(s: String) {
                                                                        contentView.text = s
                                                                    }
                                                                })
                                                        }
                                                    })
                                                    rightColumn.setTag(R.id.content, contentView)
                                                    rightColumn.setTag(R.id.value, values[1])
                                                    rightColumn.addView(right)
                                                }
                                            }
                                            index++
                                        }
                                        // Row tag 2 marks a two-column row. The row is tagged as
                                        // its own content so getFromData can find both columns
                                        // inside it by id.
                                        rowView.setTag(R.id.row, 2)
                                        rowView.setTag(R.id.content, rowView)
                                        requireView().findViewById<LinearLayout>(R.id.ll_content)
                                            .addView(rowView)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure() {}
            })
    }

    /**
     * Receives the picker's choice on the main thread, where view text may be set. Type 1 fills
     * the wordNo field; any other type, and a null event, go to the serialNo field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelectZIHaoEvent?) {
        if (event != null && event.type == 1) {
            etZihao!!.setText(event.content)
        } else {
            etBianhao!!.setText(event?.content)
        }
    }

    /**
     * Walks ll_content in row order and copies each field's current text into mPostBeanMap. It
     * returns null after a toast when a required title field is empty; otherwise it returns
     * mFormIdMap.
     */
    fun getFromData(): HashMap<String, HashMap<String, String>>? {
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.ll_content)
            .childCount) {
            val child =
                requireView().findViewById<LinearLayout>(R.id.ll_content).getChildAt(
                    i
                )
            // Row tag 1 marks a full-width field. Everything else, including untagged title rows,
            // takes the two-column branch, where a missing content tag means the row is skipped.
            if (child.getTag(R.id.row) == 1) {
                val contentView = child.getTag(R.id.content)
                val value = child.getTag(R.id.value) as String
                if (contentView != null) {
                    // Full-width content is always an EditText or a date TextView, so reading it
                    // as TextView covers both.
                    val etContent = contentView as TextView
                    // Two value names are required: LaiWenBiaoTi and WenJianBiaoTi. An empty one
                    // stops the walk and returns null. Values from earlier rows are already in
                    // mPostBeanMap: with rows X and then an empty LaiWenBiaoTi, X is stored and
                    // then null is returned.
                    if ("LaiWenBiaoTi".equals(value) && ValidateUtil.isEmpty(etContent.text.toString())) {
                        ToastUtils.show("来文标题不能为空！")
                        return null
                    } else if ("WenJianBiaoTi".equals(value) && ValidateUtil.isEmpty(
                            etContent.text.toString()
                        )
                    ) {
                        ToastUtils.show("文件标题不能为空！")
                        return null
                    } else {
                        mPostBeanMap[value] = etContent.text.toString()
                    }
                }
            } else {
                // The content tag of a two-column row is the row view itself, from which both
                // columns are found by id.
                val rowView = child.getTag(R.id.content)
                if (rowView != null) {
                    val rv = rowView as LinearLayout
                    val left: LinearLayout? = rv.findViewById(
                        R.id.ll_content_left
                    )
                    val right: LinearLayout? = rv.findViewById(
                        R.id.ll_content_right
                    )
                    var leftContent = left?.getTag(R.id.content)
                    var leftValue = left?.getTag(R.id.value) as String
                    if (leftContent != null) {
                        // EditText is tested before TextView because it is a subclass of TextView.
                        // Spinner is not a TextView, so it needs its own branch that reads the
                        // selected item.
                        if (leftContent is EditText) {
                            mPostBeanMap[leftValue] = leftContent.text.toString()

                        } else if (leftContent is Spinner) {
                            mPostBeanMap[leftValue] =
                                leftContent.selectedItem.toString()
                        } else if (leftContent is TextView) {
                            mPostBeanMap[leftValue] = leftContent.text.toString()
                        }
                    }

                    // The right column is read the same way. Because later positions overwrite its
                    // tags, only the last view added to it is collected.
                    var rightContent = right?.getTag(R.id.content)
                    var rightValue = right?.getTag(R.id.value) as String
                    if (rightContent != null) {
                        if (rightContent is EditText) {
                            mPostBeanMap[rightValue] = rightContent.text.toString()
                        } else if (rightContent is Spinner) {
                            mPostBeanMap[rightValue] =
                                rightContent.selectedItem.toString()
                        } else if (rightContent is TextView) {
                            mPostBeanMap[rightValue] = rightContent.text.toString()
                        }
                    }
                }
            }

        }
        // The single entry is put again under the current mFormId on each call. The returned map
        // is this shared field, not a copy.
        mFormIdMap[mFormId] = mPostBeanMap
        return mFormIdMap
    }

    /**
     * Argument keys shared by newInstance and initViews. Renaming one requires changing both
     * sides.
     */
    companion object {

        const val KEY_FORMDATA_ID = "KEY_FORMDATA_ID"
        const val KEY_PROC_DEF_UNIQUE_ID = "KEY_PROC_DEF_UNIQUE_ID"
        const val KEY_ACT_DEF_ID = "KEY_ACT_DEF_ID"
        const val KEY_ACT_DEF_UNIQUE_ID = "KEY_ACT_DEF_UNIQUE_ID"
        const val KEY_PROC_DEF_ID = "KEY_PROC_DEF_ID"

        /**
         * Packs the five ids into the fragment's arguments Bundle. Android restores the Bundle
         * when it recreates the fragment, so initViews can still read the ids after a
         * configuration change.
         */
        fun newInstance(
            formDataId: String,
            procDefUniqueId: String,
            actDefId: String,
            actDefUniqueId: String,
            procDefId: String
        ): DocPostFragment {
            val docPostFragment = DocPostFragment()
            val args = Bundle()
            args.putString(KEY_FORMDATA_ID, formDataId)
            args.putString(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId)
            args.putString(KEY_ACT_DEF_ID, actDefId)
            args.putString(KEY_ACT_DEF_UNIQUE_ID, actDefUniqueId)
            args.putString(KEY_PROC_DEF_ID, procDefId)
            docPostFragment.arguments = args
            return docPostFragment
        }
    }
}
