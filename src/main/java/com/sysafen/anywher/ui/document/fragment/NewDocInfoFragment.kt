/*
 * Builds a document form at runtime from a template sent by the server and fills it with the
 * document's saved values. loadFormData requests the detail and parses the JSON twice: Gson gives
 * the typed template list, and org.json gives the free-form formData and formAcl objects. It then
 * inflates one row per template entry into ll_content and tags each row with its widget, field key
 * and row kind. Edits in two-column rows go to the server field by field through editForm, and
 * getFromData later walks the same rows and reads the tags back to collect every value. A mode
 * value of 1 is required for editing, and initViews must run before loadFormData because it sets
 * up the inflater, the loading popup and the arguments.
 */
package com.sysafen.anywher.ui.document.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.impl.LoadingPopupView
import com.sysafen.anywher.R
import com.sysafen.anywher.base.bean.ApiResponseBase
import com.sysafen.anywher.base.fragment.BaseInitFragment
import com.sysafen.anywher.network.callback.XHttpCallBack
import com.sysafen.anywher.ui.document.bean.DocumentBD
import com.sysafen.anywher.ui.document.bean.DocumentList
import com.sysafen.anywher.ui.document.bean.EdocDetail
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent
import com.sysafen.anywher.ui.document.model.DocumentModel
import com.sysafen.anywher.ui.postdoc.bean.PostForm
import com.sysafen.anywher.utils.DateUtil
import com.sysafen.anywher.utils.DialogUtil
import com.sysafen.anywher.utils.FormUtil
import com.sysafen.anywher.utils.LogUtil
import com.sysafen.anywher.utils.ToastUtils
import com.sysafen.anywher.utils.Util
import com.sysafen.anywher.utils.ValidateUtil
import com.sysafen.anywher.widget.dialog.WriteOpinionDialog
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.fragment_new_doc_info.view.*
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Fragment that hosts the dynamic form; every load rebuilds the rows from scratch, so no widget
 * state survives a reload.
 */
class NewDocInfoFragment : BaseInitFragment() {
    /**
     * Row of the document list whose ids drive both the detail query and the field saves; if it is
     * null, every id in those requests is null.
     */
    var mDocumentList: DocumentList? = null
    /**
     * Its result.procDefUniqueId is read with !! when the opinion dialog opens, so it must be
     * present by then.
     */
    var mDocumentBD: DocumentBD? = null
    /**
     * Only the value 1 enables editing, date picking and immediate saves; any other value gives a
     * read-only form. It is never null after initViews, because getInt falls back to 0.
     */
    var mType: Int? = null
    /**
     * Context of the fragment's view, passed to FormUtil and the opinion dialog.
     */
    var mContext: Context? = null
    /**
     * Created once in initViews and reused for every load, so each reload shows and dismisses the
     * same popup.
     */
    var mLoadingDialog: LoadingPopupView? = null
    /**
     * Taken from the host activity; loadFormData uses it with !!, so initViews must have run
     * first.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Returned by getFromData; nothing here ever writes to it.
     */
    var mFormIdMap: HashMap<String, HashMap<String, String>> =
        HashMap<String, HashMap<String, String>>()
    /**
     * Maps each field key to its current text and is filled by getFromData; it is never cleared,
     * so keys from an earlier call stay and a later call overwrites matching keys.
     */
    var mPostBeanMap: HashMap<String, String> =
        HashMap<String, String>()

    /**
     * Argument keys shared by newInstance and initViews; both sides must use the same constants.
     */
    companion object {
        const val KEY_DOCUMENT = "key_document"
        const val KEY_DOCUMENT_DB = "key_document_db"
        const val KEY_TYPE = "key_type"
        // Factory that packs the document row, its detail bean and the mode into arguments, so the
        // values survive when the system re-creates the fragment.
        fun newInstance(
            docList: DocumentList,
            documentdb: DocumentBD,
            type: Int
        ): NewDocInfoFragment {
            val fragment = NewDocInfoFragment()
            val bundle = Bundle()
            // Both beans travel as Serializable, so they must implement it for the bundle to be
            // saved.
            bundle.putSerializable(KEY_DOCUMENT, docList)
            bundle.putSerializable(KEY_DOCUMENT_DB, documentdb)
            // The mode is stored as a plain int, and initViews reads it back with getInt.
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The layout must contain ll_content, the container that receives every row.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_doc_info
    }

    /**
     * Reads the arguments and prepares the shared helpers; the !! on view and arguments means the
     * fragment must have a view and must be built through newInstance.
     */
    override fun initViews(view: View?) {
        mContext = view?.context
        // The loading popup is created here but shown only by loadFormData.
        mLoadingDialog = DialogUtil.showXLoadingDialog(view!!.context)
        mInflater = LayoutInflater.from(activity)
        // The casts allow null, so a missing bean leaves the field null rather than throwing.
        mDocumentList = arguments!!.getSerializable(KEY_DOCUMENT) as DocumentList?
        mDocumentBD = arguments!!.getSerializable(KEY_DOCUMENT_DB) as DocumentBD?
        mType = arguments!!.getInt(KEY_TYPE)
    }

    /**
     * First load of the form, once views and arguments are ready.
     */
    override fun initData() {
        loadFormData()
    }

    /**
     * Any RefreshDocDetialFormEvent rebuilds the whole form, and the event's contents are ignored.
     * MAIN thread mode matters because loadFormData removes and inflates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshDocDetialFormEvent?) {
        loadFormData()

    }

    /**
     * Clears the container, requests the document detail and, on success, rebuilds every row; on a
     * network failure the container stays empty and a toast appears.
     */
    private fun loadFormData() {
        mLoadingDialog?.show()
        // Clearing first keeps a reload from stacking a second copy of every row under the old
        // ones.
        requireView().ll_content.removeAllViews()
        // The seven ids come straight from mDocumentList in the order the query takes them.
        DocumentModel.queryEdocDetail(
            mDocumentList?.FORM_ID,
            mDocumentList?.FORM_DATA_ID,
            mDocumentList?.ACT_DEF_UNIQUE_ID,
            mDocumentList?.ACT_DEF_ID,
            mDocumentList?.PROC_DEF_ID,
            mDocumentList?.PROC_DEF_UNIQUE_ID,
            mDocumentList?.ASSIGNMENTID,
            object : StringCallback() {
                // On a network failure the loader closes, a toast appears and no rows are added.
                override fun onError(
                    call: Call?,
                    e: Exception?,
                    id: Int
                ) {
                    mLoadingDialog?.dismiss()
                    ToastUtils.show("加载失败")
                }

                override fun onResponse(
                    response: String?,
                    id: Int
                ) {
                    LogUtil.e("NewDocInfoFragment",  "response ${response}")
                    // Dismissed before the view check, so the popup closes even when the view is
                    // already gone.
                    mLoadingDialog?.dismiss()
                    // The response can arrive after the view is destroyed; requireView below would
                    // then throw, so the method stops here.
                    if (this@NewDocInfoFragment.view == null) return
                    // Gson maps the response onto the typed bean to get the ordered template list.
                    // The same text is parsed again below with org.json, because formData and
                    // formAcl are keyed by field names not known in advance.
                    var detail: EdocDetail<PostForm> =
                        Gson().fromJson(
                            response,
                            object : TypeToken<EdocDetail<PostForm>>() {
                            }.type
                        )
                    // Rows are built only when the parsed bean passes the helper check and its
                    // status flag is true; otherwise nothing is added and no message is shown.
                    if (ValidateUtil.isNotEmpty(detail)) {
                        if (detail.status) {
                            // getJSONObject throws if data or formData is absent, so the response
                            // must carry both whenever status is true.
                            var root = JSONObject(response)
                            var data = root.getJSONObject("data")
                            var formData = data.getJSONObject("formData")
                            // Access rules are optional. isNull is true both for a missing key and
                            // for a JSON null; in either case jeFormAcl stays null and no
                            // per-field rules apply.
                            var jeFormAcl: JSONObject? = null
                            if (!data.isNull("formAcl")) {
                                jeFormAcl = data.getJSONObject("formAcl")
                            }
                            // Template entries are rendered in list order, so the server's order
                            // becomes the order on screen.
                            val iterator = detail.data.formTemplate.iterator()
                            while (iterator.hasNext()) {
                                val postForm = iterator.next()
                                // An entry with an empty type is skipped and leaves no row.
                                if (ValidateUtil.isNotEmpty(postForm.type)) {
                                    // A comma in the type marks a two-column row. This test comes
                                    // first, so any combined type is handled here, even one whose
                                    // parts name title or subTitle, which this branch does not
                                    // render.
                                    if (postForm.type.contains(",")) {
                                        // type, title and value are split in parallel. For type
                                        // "editText,date", title "A,B" and value "k1,k2", position
                                        // 0 goes left as an edit box titled A and bound to k1, and
                                        // position 1 goes right as a date titled B and bound to
                                        // k2. title needs one part per type part, and value needs
                                        // a second part once any item reaches the right column.
                                        var arrStr =
                                            postForm.type.split(",")
                                        var tilteStr =
                                            postForm.title.split(",")
                                        var valueStr =
                                            postForm.value.split(",")
                                        // Inflated without attaching, so it can be filled and
                                        // tagged before it is added after the loop.
                                        val itemLayout =
                                            mInflater!!.inflate(
                                                R.layout.item_post_row2,
                                                requireView().ll_content,
                                                false
                                            )
                                        val left =
                                            itemLayout.findViewById<LinearLayout>(
                                                R.id.ll_content_left
                                            )
                                        val right =
                                            itemLayout.findViewById<LinearLayout>(
                                                R.id.ll_content_right
                                            )
                                        // Position within the split type; 0 selects the left
                                        // column and every later position selects the right one.
                                        var i =
                                            0
                                        // Parts other than editText, urgency and date add nothing
                                        // but still advance the position.
                                        for (arrayItem in arrStr) {
                                            if ("editText".equals(arrayItem)) {
                                                // Left column: uses title part i and binds to key
                                                // valueStr[0].
                                                if (i == 0) {
                                                    val leftLayout =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_left_edittext,
                                                            left,
                                                            false
                                                        )
                                                    val leftTvTitle =
                                                        leftLayout.findViewById<TextView>(
                                                            R.id.tv_title
                                                        )
                                                    leftTvTitle.text = tilteStr[i]
                                                    val contentView =
                                                        leftLayout.findViewById<EditText>(
                                                            R.id.et_content
                                                        )
                                                    // The column itself carries the widget and the field
                                                    // key as tags, which is how getFromData finds this
                                                    // field later. A column keeps only one tag pair, so
                                                    // a later item placed in the same column replaces
                                                    // it.
                                                    left.setTag(
                                                        R.id.content,
                                                        contentView
                                                    )
                                                    left.setTag(
                                                        R.id.value,
                                                        valueStr[0]
                                                    )
                                                    // formData.getString would throw on a missing key,
                                                    // so the value is filled only when the key is
                                                    // present; org.json returns non-string values in
                                                    // their text form.
                                                    if (formData.has(
                                                            valueStr[0]
                                                        )
                                                    ) {
                                                        val value =
                                                            formData.getString(
                                                                valueStr[0]
                                                            )
                                                        contentView.setText(
                                                            value
                                                        )
                                                    }
                                                    // Outside mode 1 the box cannot be edited, but the
                                                    // focus listener below is still attached.
                                                    if (mType == null || mType != 1) {
                                                        contentView.isEnabled = false
                                                    }
                                                    // Saves the field as soon as the box loses focus.
                                                    // Empty text is not sent, so clearing a field never
                                                    // reaches the server by this path.
                                                    contentView.onFocusChangeListener =
                                                        View.OnFocusChangeListener { v, hasFocus ->
                                                            if (!hasFocus) {
                                                                //失去焦点监听
                                                                if (ValidateUtil.isNotEmpty(
                                                                        contentView.text.toString()
                                                                    )
                                                                ) {
                                                                    if (mType != null && mType == 1) {
                                                                        editForm(
                                                                            contentView.text.toString(),
                                                                            valueStr[0]
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    left.addView(
                                                        leftLayout
                                                    )
                                                } else {
                                                    // Right column: same steps as the left branch but
                                                    // bound to valueStr[1]. With three or more parts,
                                                    // every part after the first lands here under the
                                                    // same key, and the column's tags end up naming the
                                                    // last widget added.
                                                    val rightLayout =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_right_edittext,
                                                            right,
                                                            false
                                                        )
                                                    val rightTvTitle =
                                                        rightLayout.findViewById<TextView>(
                                                            R.id.tv_title
                                                        )
                                                    rightTvTitle.text =
                                                        tilteStr[i]
                                                    val contentView =
                                                        rightLayout.findViewById<EditText>(
                                                            R.id.et_content
                                                        )
                                                    right.setTag(
                                                        R.id.content,
                                                        contentView
                                                    )
                                                    right.setTag(
                                                        R.id.value,
                                                        valueStr[1]
                                                    )
                                                    if (formData.has(
                                                            valueStr[1]
                                                        )
                                                    ) {
                                                        val value =
                                                            formData.getString(
                                                                valueStr[1]
                                                            )
                                                        contentView.setText(
                                                            value
                                                        )
                                                    }
                                                    if (mType == null || mType != 1) {
                                                        contentView.isEnabled = false
                                                    }
                                                    contentView.onFocusChangeListener =
                                                        View.OnFocusChangeListener { v, hasFocus ->
                                                            if (!hasFocus) {
                                                                //失去焦点监听
                                                                if (ValidateUtil.isNotEmpty(
                                                                        contentView.text.toString()
                                                                    )
                                                                ) {
                                                                    if (mType != null && mType == 1) {
                                                                        editForm(
                                                                            contentView.text.toString(),
                                                                            valueStr[1]
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    right.addView(
                                                        rightLayout
                                                    )
                                                }
                                            } else if ("urgency".equals(
                                                    arrayItem
                                                )
                                            ) {
                                                // Urgency uses a Spinner. Its selection is set from
                                                // the saved text and read back by getFromData; no
                                                // listener saves it immediately.
                                                if (i == 0) {
                                                    val leftLayout =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_left_urgency,
                                                            left,
                                                            false
                                                        )
                                                    val leftTvTitle =
                                                        leftLayout.findViewById<TextView>(
                                                            R.id.tv_title
                                                        )
                                                    leftTvTitle.text =
                                                        tilteStr[i]
                                                    // Bound to the column by tag, the same way as the
                                                    // edit box.
                                                    var spinner =
                                                        leftLayout.findViewById<Spinner>(
                                                            R.id.sp_urgent
                                                        )
                                                    left.setTag(
                                                        R.id.content,
                                                        spinner
                                                    )
                                                    left.setTag(
                                                        R.id.value,
                                                        valueStr[0]
                                                    )
                                                    if (formData.has(
                                                            valueStr[0]
                                                        )
                                                    ) {
                                                        var value =
                                                            formData.getString(
                                                                valueStr[0]
                                                            )
                                                        // The five known urgency labels map to spinner
                                                        // positions 0 to 4 in this order, which must match
                                                        // the order of the spinner's entries; any other
                                                        // saved text leaves the spinner's default selection.
                                                        if ("普通".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                0
                                                            )
                                                        } else if ("平急".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                1
                                                            )
                                                        } else if ("加急".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                2
                                                            )
                                                        } else if ("特急".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                3
                                                            )
                                                        } else if ("特提".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                4
                                                            )
                                                        }
                                                    }
                                                    left.addView(
                                                        leftLayout
                                                    )
                                                } else {
                                                    // Right-column urgency, with the same label mapping
                                                    // but bound to valueStr[1].
                                                    val rightLayout =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_right_urgency,
                                                            right,
                                                            false
                                                        )
                                                    val rightTvTitle =
                                                        rightLayout.findViewById<TextView>(
                                                            R.id.tv_title
                                                        )
                                                    rightTvTitle.text =
                                                        tilteStr[i]
                                                    var spinner =
                                                        rightLayout.findViewById<Spinner>(
                                                            R.id.sp_urgent
                                                        )
                                                    right.setTag(
                                                        R.id.content,
                                                        spinner
                                                    )
                                                    right.setTag(
                                                        R.id.value,
                                                        valueStr[1]
                                                    )
                                                    if (formData.has(
                                                            valueStr[1]
                                                        )
                                                    ) {
                                                        var value =
                                                            formData.getString(
                                                                valueStr[1]
                                                            )
                                                        if ("普通".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                0
                                                            )
                                                        } else if ("平急".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                1
                                                            )
                                                        } else if ("加急".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                2
                                                            )
                                                        } else if ("特急".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                3
                                                            )
                                                        } else if ("特提".equals(
                                                                value
                                                            )
                                                        ) {
                                                            spinner.setSelection(
                                                                4
                                                            )
                                                        }
                                                    }
                                                    right.addView(
                                                        rightLayout
                                                    )
                                                }
                                            } else if ("date".equals(
                                                    arrayItem
                                                )
                                            ) {
                                                // A date field is a TextView filled by a picker
                                                // rather than typed.
                                                if (i == 0) {
                                                    val leftLayout =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_left_date,
                                                            left,
                                                            false
                                                        )
                                                    val leftTvTitle =
                                                        leftLayout.findViewById<TextView>(
                                                            R.id.tv_title
                                                        )
                                                    leftTvTitle.text =
                                                        tilteStr[i]
                                                    // getFromData reads this back through its TextView
                                                    // branch, since it is neither an EditText nor a
                                                    // Spinner.
                                                    var contentView =
                                                        leftLayout.findViewById<TextView>(
                                                            R.id.tv_riqi
                                                        )
                                                    // The picker is wired only in mode 1; in any other
                                                    // mode tapping the date does nothing.
                                                    if (mType != null && mType == 1) {
                                                        contentView.setOnClickListener(
                                                            object : View.OnClickListener {
                                                                override fun onClick(
                                                                    v: View
                                                                ) {
                                                                    DateUtil.showDataPickDialog(
                                                                        v.context,
                                                                        object :
                                                                            DateUtil.SelectDataListener {
                                                                            override fun pickData(
                                                                                selectData: String
                                                                            ) {
                                                                                // The picked date is saved to the server first and
                                                                                // then shown; the save runs even when the date
                                                                                // equals the current one.
                                                                                editForm(selectData, valueStr[0])
                                                                                contentView.text =
                                                                                    selectData
                                                                            }
                                                                        })
                                                                }
                                                            })
                                                    }
                                                    // The saved value is applied after the listener is
                                                    // set; it shows at once, and a later pick replaces
                                                    // it.
                                                    if (formData.has(
                                                            valueStr[0]
                                                        )
                                                    ) {
                                                        var value =
                                                            formData.getString(
                                                                valueStr[0]
                                                            )
                                                        contentView.text =
                                                            value
                                                    }
                                                    // The tags are set after the text, but getFromData
                                                    // reads the widget live, so the order does not
                                                    // affect the collected value.
                                                    left.setTag(
                                                        R.id.content,
                                                        contentView
                                                    )
                                                    left.setTag(
                                                        R.id.value,
                                                        valueStr[0]
                                                    )
                                                    left.addView(
                                                        leftLayout
                                                    )
                                                } else {
                                                    // Right-column date, bound to valueStr[1], wired and
                                                    // filled the same way as the left one.
                                                    val rightLayout =
                                                        mInflater!!.inflate(
                                                            R.layout.item_post_right_date,
                                                            right,
                                                            false
                                                        )
                                                    val rightTvTitle =
                                                        rightLayout.findViewById<TextView>(
                                                            R.id.tv_title
                                                        )
                                                    rightTvTitle.text =
                                                        tilteStr[i]
                                                    var contentView =
                                                        rightLayout.findViewById<TextView>(
                                                            R.id.tv_riqi
                                                        )
                                                    if (mType != null && mType == 1) {
                                                        contentView.setOnClickListener(
                                                            object : View.OnClickListener {
                                                                override fun onClick(
                                                                    v: View
                                                                ) {
                                                                    DateUtil.showDataPickDialog(
                                                                        v.context,
                                                                        object :
                                                                            DateUtil.SelectDataListener {
                                                                            override fun pickData(
                                                                                selectData: String
                                                                            ) {
                                                                                editForm(selectData, valueStr[1])
                                                                                contentView.text =
                                                                                    selectData
                                                                            }
                                                                        })
                                                                }
                                                            })
                                                    }
                                                    if (formData.has(
                                                            valueStr[1]
                                                        )
                                                    ) {
                                                        var value =
                                                            formData.getString(
                                                                valueStr[1]
                                                            )
                                                        contentView.text =
                                                            value
                                                    }
                                                    right.setTag(
                                                        R.id.content,
                                                        contentView
                                                    )
                                                    right.setTag(
                                                        R.id.value,
                                                        valueStr[1]
                                                    )
                                                    right.addView(
                                                        rightLayout
                                                    )
                                                }
                                            }
                                            // Advanced for every part, recognised or not, so
                                            // titles stay aligned with their type position.
                                            i++
                                        }
                                        // Row kind 2 marks a two-column row; getFromData treats
                                        // every kind other than 1 as a possible two-column row.
                                        itemLayout.setTag(
                                            R.id.row,
                                            2
                                        )
                                        // The row tags itself as its content, so getFromData can
                                        // find the left and right columns starting from the child
                                        // it iterates.
                                        itemLayout.setTag(
                                            R.id.content,
                                            itemLayout
                                        )
                                        // Added only after both columns are filled.
                                        requireView().ll_content.addView(
                                            itemLayout
                                        )
                                    } else if ("title" == postForm.type || "subTitle" == postForm.type) {
                                        // Title and subtitle entries share one header layout and
                                        // carry no tags, so getFromData finds no content tag on
                                        // them and skips them.
                                        val titleLayout =
                                            mInflater!!.inflate(
                                                R.layout.item_post_title,
                                                requireView().ll_content,
                                                false
                                            )
                                        val titleTv =
                                            titleLayout.findViewById<TextView>(
                                                R.id.tv_title
                                            )
                                        titleTv.text =
                                            postForm.title
                                        requireView().ll_content.addView(
                                            titleLayout
                                        )
                                    } else if ("editText" == postForm.type) {
                                        // Single full-width text field; the only row kind with
                                        // access rules, an opinion button and image content.
                                        val itemEtLayout =
                                            mInflater!!.inflate(
                                                R.layout.item_post_edittext,
                                                requireView().ll_content,
                                                false
                                            )
                                        val tvTitle =
                                            itemEtLayout.findViewById<TextView>(
                                                R.id.tv_title
                                            )
                                        tvTitle.text =
                                            postForm.title
                                        val contentView =
                                            itemEtLayout.findViewById<EditText>(
                                                R.id.et_content
                                            )
                                        // Container that FormUtil fills when the saved value turns
                                        // out to be image content.
                                        val contentLayout =
                                            itemEtLayout.findViewById<LinearLayout>(
                                                R.id.ll_content
                                            )
                                        val yijianBtn =
                                            itemEtLayout.findViewById<TextView>(
                                                R.id.btn_yijian
                                            )
                                        // Filled only when formData holds this field; otherwise it
                                        // stays null.
                                        var imgList:List<String>?=null
                                        // Read-only mode disables the box and skips the
                                        // access-rule and button setup below.
                                        if (mType == null || mType != 1) {
                                            contentView.isEnabled = false
                                        } else {
                                            // In mode 1, a rule keyed by the field's value key can
                                            // make the box read-only, and the required flag is
                                            // only stored as a tag. Without a rule entry the box
                                            // stays enabled. getBoolean needs both flags present
                                            // in the rule object.
                                            if (jeFormAcl != null &&
                                                jeFormAcl.has(postForm.value)) {
                                                val fieldAcl =
                                                    jeFormAcl.getJSONObject(postForm.value)

                                                val isReadOnly =
                                                    fieldAcl.getBoolean(
                                                        "isReadOnly"
                                                    )
                                                val isRequired =
                                                    fieldAcl.getBoolean(
                                                        "isRequired"
                                                    )
                                                itemEtLayout.setTag(R.id.require, isRequired)
                                                contentView.isEnabled = !isReadOnly
                                            }
                                            // The opinion button is set up only when hasButton is
                                            // "1" and buttonId is set; otherwise it keeps the
                                            // visibility from its layout.
                                            if ("1".equals(postForm.hasButton) && ValidateUtil.isNotEmpty(
                                                    postForm.buttonId
                                                )
                                            ) {
                                                // A rule under buttonId can hide the button; with no
                                                // such rule, the button is shown.
                                                if (jeFormAcl != null &&
                                                    jeFormAcl.has(postForm.buttonId)
                                                ) {
                                                    val buttonAcl =
                                                        jeFormAcl.getJSONObject(
                                                            postForm.buttonId
                                                        )
                                                    val isReadOnly =
                                                        buttonAcl.getBoolean(
                                                            "isReadOnly"
                                                        )
                                                    // isHidden is read as a string and compared with
                                                    // "false", so only that exact text leaves the button
                                                    // visible, and the button must also not be
                                                    // read-only.
                                                    val  isHidden = buttonAcl.getString("isHidden")
                                                    //是否显示签批
                                                    if ("false".equals(isHidden) && !isReadOnly) {
                                                        // showBtn disables the box again, overriding any
                                                        // enable from the field rule above, so the text can
                                                        // then change only through the opinion dialog.
                                                        showBtn(
                                                            yijianBtn,
                                                            contentView,
                                                            postForm
                                                        )
                                                    } else {
                                                        yijianBtn.visibility =
                                                            View.GONE
                                                    }
                                                } else {
                                                    showBtn(
                                                        yijianBtn,
                                                        contentView,
                                                        postForm
                                                    )
                                                }
                                            }
                                        }
                                        // Starts empty, so a field absent from formData gives
                                        // neither image nor text.
                                        var imgStr = ""
                                        if (formData.has(
                                                postForm.value
                                            )
                                        ) {
                                            imgStr =
                                                formData.getString(
                                                    postForm.value
                                                )
                                            // The saved text passes through the two Util helpers;
                                            // if they yield at least one entry, the field is
                                            // treated as image content.
                                            imgList = Util.getImageSrc(
                                                Util.getImageUrl(imgStr))
                                        }
                                        // A null list counts as size 0, so a field without saved
                                        // data is never treated as an image.
                                        val isImg = (imgList?.size?:0) > 0
                                        if (isImg) {
                                            contentView.visibility = View.GONE
                                            // Image content replaces the text box; the raw saved
                                            // text and the field's rowSort are handed to FormUtil,
                                            // which draws into contentLayout.
                                            FormUtil.setUpPishiForm(
                                                mContext,
                                                contentLayout,
                                                imgStr,
                                                postForm.rowSort,
                                                "123"
                                            )
                                        } else {
                                            // Plain text is set only when it is non-empty, so
                                            // otherwise the box keeps its layout defaults.
                                            if (ValidateUtil.isNotEmpty(imgStr)) {
                                                contentView.setText(
                                                    imgStr
                                                )
                                            }
                                        }
                                        // Tags this as row kind 1, with the EditText and the key.
                                        // getFromData casts this content tag to EditText, so it
                                        // must stay one. In the image case the hidden box was
                                        // never given text, so it reads back empty.
                                        itemEtLayout.setTag(
                                            R.id.content,
                                            contentView
                                        )
                                        itemEtLayout.setTag(
                                            R.id.value,
                                            postForm.value
                                        )
                                        itemEtLayout.setTag(
                                            R.id.row,
                                            1
                                        )
                                        // Unlike the two-column fields, this box has no focus-loss
                                        // save; its text is only read back by getFromData.
                                        requireView().ll_content.addView(
                                            itemEtLayout
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            });
    }

    /**
     * Shows the opinion button and locks the text box, so the field is filled only through
     * WriteOpinionDialog.
     */
    private fun showBtn(
        yijianBtn: TextView,
        editTextContent: EditText,
        postForm: PostForm
    ) {
        yijianBtn.visibility = View.VISIBLE
        // Disabled here even if the field's rule allowed editing.
        editTextContent.isEnabled = false
        yijianBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // For example, ASSIGNMENTID "A1" and rowSort 3 give
                // ".../com.sysafen.anywher.ebenimage/A1/3.png". A null ASSIGNMENTID becomes the
                // text "null" in the path.
                var path =
                    "/sdcard/AppFiles/com.sysafen.anywher.ebenimage/" + mDocumentList?.ASSIGNMENTID +
                        "/" +
                        postForm.rowSort +
                        ".png"

                // Opens the dialog with the assignment id, the field key (passed twice), the image
                // path built above and procDefUniqueId from mDocumentBD, which must not be null at
                // this point.
                WriteOpinionDialog.getInstance()
                    .show(
                        mContext,
                        mDocumentList?.ASSIGNMENTID,
                        postForm.value,
                        path,
                        postForm.value,
                        mDocumentBD!!.result.procDefUniqueId
                    )
            }
        })
    }

    /**
     * Sends one changed field to the server under its key; the form on screen is not reloaded
     * afterwards.
     */
    private fun editForm(content: String, showValue: String) {
        // Uses ASSIGNMENTID and PROCESS_ID from the list row; both are null when mDocumentList is
        // null.
        DocumentModel.modifyEdocFormData(
            mDocumentList?.ASSIGNMENTID,
            mDocumentList?.PROCESS_ID,
            showValue,
            content,
            object : XHttpCallBack<ApiResponseBase<String>>() {
                // Only failures are reported; after a failed save the new text stays on screen but
                // unsaved.
                override fun onFailure() {
                    ToastUtils.show("保存失败")
                }

                // The result is treated as non-null, and nothing is shown on success.
                override fun onSuccess(
                    result: ApiResponseBase<String>?,
                    id: Int
                ) {
                    var status = result!!.status
                }

            })
    }

    /**
     * Walks the rows built by loadFormData and copies each field's current value into mPostBeanMap
     * by key. It returns null if either title field is empty and otherwise returns mFormIdMap. It
     * relies on the row tags, so it must run after loadFormData has built the rows.
     */
    fun getFromData(): HashMap<String, HashMap<String, String>>? {
        for (i in 0 until requireView().ll_content.getChildCount()) {
            var view: View =
                requireView().ll_content.getChildAt(i)
            // Tag 1 marks a single text row; everything else, including untagged title rows and
            // two-column rows, goes to the else branch.
            if (view.getTag(R.id.row) == 1) {
                var contentView = view.getTag(R.id.content)
                // Every kind-1 row gets this tag during the build, so the cast holds for these
                // rows.
                var valueStr = view.getTag(R.id.value) as String
                if (contentView != null) {
                    var editText = contentView as EditText
                    // Two field keys must be non-empty. The check stops at the first empty one
                    // with a toast, and values already copied for earlier rows stay in
                    // mPostBeanMap.
                    if ("LaiWenBiaoTi".equals(valueStr)) {
                        if (ValidateUtil.isEmpty(
                                editText.text
                                    .toString()
                            )
                        ) {
                            ToastUtils.show("来文标题不能为空！")
                            return null
                        }
                    }
                    if ("WenJianBiaoTi".equals(valueStr)) {
                        if (ValidateUtil.isEmpty(
                                editText.text
                                    .toString()
                            )
                        ) {
                            ToastUtils.show("文件标题不能为空！")
                            return null
                        }
                    }
                    // Other text rows are copied even when empty.
                    mPostBeanMap.put(
                        valueStr,
                        editText.text.toString()
                    )
                }
            } else {
                // Title rows have no content tag and are skipped here; two-column rows carry
                // themselves as content.
                var rowContentView = view.getTag(R.id.content)
                if (rowContentView != null) {
                    var rowContentLayout =
                        rowContentView as LinearLayout
                    // Both column ids come from item_post_row2, the only layout tagged as its own
                    // content.
                    var left =
                        rowContentLayout.findViewById<View>(R.id.ll_content_left) as LinearLayout
                    var right =
                        rowContentLayout.findViewById<View>(R.id.ll_content_right) as LinearLayout


                    var leftContentView = left.getTag(R.id.content)
                    // The key tag is cast before the widget null check, so both columns of every
                    // two-column row must have been tagged during the build for this cast to
                    // succeed.
                    var leftValueStr = left.getTag(R.id.value) as String
                    if (leftContentView != null) {
                        // EditText is tested before TextView because an EditText is also a
                        // TextView. A Spinner gives the text of its selected entry, so an urgency
                        // field posts its label rather than its position.
                        if (leftContentView is EditText) {
                            mPostBeanMap.put(
                                leftValueStr,
                                leftContentView.text.toString()
                            )
                        } else if (leftContentView is Spinner) {
                            mPostBeanMap.put(
                                leftValueStr,
                                leftContentView.selectedItem.toString()
                            )
                        } else if (leftContentView is TextView) {
                            mPostBeanMap.put(
                                leftValueStr,
                                leftContentView.text.toString()
                            )
                        }
                    }


                    // Reads the right column the same way; that column holds only the last widget
                    // placed in it.
                    var rightContentView = right.getTag(R.id.content)
                    var rightValueStr = right.getTag(R.id.value) as String
                    if (rightContentView != null) {
                        if (rightContentView is EditText) {
                            mPostBeanMap.put(
                                rightValueStr,
                                rightContentView.text.toString()
                            )
                        } else if (rightContentView is Spinner) {
                            mPostBeanMap.put(
                                rightValueStr,
                                rightContentView.selectedItem.toString()
                            )
                        } else if (rightContentView is TextView) {
                            mPostBeanMap.put(
                                rightValueStr,
                                rightContentView.text.toString()
                            )
                        }
                    }
                }
            }
        }
        // The collected values stay in mPostBeanMap, and the caller receives mFormIdMap.
        return mFormIdMap
    }
}
