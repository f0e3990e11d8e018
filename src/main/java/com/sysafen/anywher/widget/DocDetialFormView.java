/*
 * Shows a document's form as a scrollable table of rows and cells, with inline images and opinion
 * buttons, and lets certain cells be edited in place. One of the setParamLoad overloads stores the
 * document parameters that loadData reads, so it must run before any event-driven reload. loadData
 * fetches the rows from DocumentModel and hands them to getTableViewForForm, which calls
 * setUpPishiForm for text and img cells; showSignImg fetches each image with the stored sso token
 * as a cookie. editForm and editData save a changed value and, on success, post
 * RefreshDocDetialFormEvent, which this view receives and answers by reloading. The view registers
 * on EventBus when built and again on attach, and unregisters on detach; signSeen and imgSize are
 * shared between getTableViewForForm and setUpPishiForm while a table is built.
 */
package com.sysafen.anywher.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.NewDocumentActorActivity;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.EditFormResult;
import com.sysafen.anywher.ui.document.bean.FormAcl;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.RowBean;
import com.sysafen.anywher.ui.document.event.NewFlowWriteEvent;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.WriteOpinionDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds one inflated form layout as its only child; every later table build replaces the contents
 * of that layout's ll_content container rather than adding children to this RelativeLayout.
 */
public class DocDetialFormView extends RelativeLayout {

    private Context mContext;
    /**
     * Set to 0 at the start of each getTableViewForForm and raised once for every line containing
     * "img" that setUpPishiForm meets during that build.
     */
    int imgSize;//图片印章的数量
    int suImgSize;
    private LinearLayout mLlContent;
    private EmptyView mEmptyView;
    public ProgressDialog mLoadingDialog;
    private DocumentList mDocument;
    private DocumentBD mDocumentBD;
    /**
     * Set only by the three-argument setParamLoad; loadData reads it only when mType is
     * DocumentListActivity.TYPE_COLLECT.
     */
    private String mProcessId;
    /**
     * 获取表单的数据，处理公文需要参数 assId
     */
    private String mAssignmentId;
    private NestedScrollView mScrollView;
    /**
     * Found with the same id as mLlContent, so both fields refer to one container: loadData clears
     * it through mLlContent and the callbacks refill it through this field.
     */
    LinearLayout mFormInfoTv;
    /**
     * With imgId, set while building rows whose local image file exists; a later matching row
     * overwrites the earlier values, so they hold the last match.
     */
    String imgPath;//印章的地址
    String imgId;//印章id
    /**
     * Written by ImgClickListener on each click with the png path for that row, just before it
     * opens the dialog.
     */
    String imgPathTmp;
    /**
     * Chooses the request in loadData (TYPE_COLLECT or not) and, when equal to 1, enables
     * double-tap editing of labelled cells.
     */
    private int mType;
    /**
     * Set to 1 here and never reassigned in this view, so every documentType == 1 test in
     * getTableViewForForm passes.
     */
    private int documentType =1;//公文类型
    /**
     * Set to the index of the first row that shows a sign area, but only while it is still 0, and
     * never reset between loads; a sign row at index 0 leaves it 0, so a later sign row can still
     * claim it.
     */
    private int mStartShow = 0;//开始显示的位置

    private Handler mHandler;
    /**
     * Overwritten from signSeen at the end of each table build that gets past the row loop.
     */
    public boolean hasEbenImage = false;//是否有豪印
    /**
     * Holds the position from the most recent NewFlowWriteEvent, even when that position was
     * already recorded.
     */
    public int mPicPosition;
    /**
     * Positions already seen; used to keep mPicList to one event per position.
     */
    private List<Integer> mPicPositionList = new ArrayList<>();
    /**
     * The first NewFlowWriteEvent received for each position, in arrival order; later events with
     * the same position are not stored.
     */
    private List<NewFlowWriteEvent> mPicList = new ArrayList<>();
    public int mTopLocation = 0;

    /**
     * The only constructor takes an AttributeSet, so the view is built from XML; mContext and
     * mHandler are assigned before init runs because init uses the context.
     */
    public DocDetialFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new Handler();
        init();
    }

    /**
     * 接收印章的位置，通知表单界面刷新，显示印章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewFlowWriteEvent newFlowWriteEvent) {
        // Records the position, stores the event only if the position is new, and then reloads
        // whatever the outcome.
        mPicPosition = newFlowWriteEvent.position;
        if (!mPicPositionList.contains(mPicPosition)) {
            mPicPositionList.add(mPicPosition);
            mPicList.add(newFlowWriteEvent);
        }
        // Reloads even for a repeated position, so each event triggers a new network request and a
        // rebuilt table.
        loadData();
    }

    /**
     * editData and editForm post this event after a successful save; each registered instance,
     * this one included, reloads its table on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDocDetialFormEvent refreshDocDetialFormEvent) {
        loadData();
    }

    private void init() {
        // Inflated without a parent and then added by addView below, so the layout's root becomes
        // this view's child.
        View view = View.inflate(mContext, R.layout.new_flow_form_layout, null);
        mLlContent = (LinearLayout) view.findViewById(com.sysafen.anywher.apptest.R.id.ll_content);
        mEmptyView = (EmptyView) view.findViewById(R.id.emptyview);
        mScrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        mFormInfoTv = (LinearLayout) view.findViewById(com.sysafen.anywher.apptest.R.id.ll_content);
        // Ties the empty view to the content container and starts it in the loading state; the
        // loadData callbacks later switch it to success or empty.
        mEmptyView.bindView(mLlContent);
        mEmptyView.loading();
        addView(view);
        // Registered here at construction and renewed on each attach; onDetachedFromWindow drops
        // the registration.
        EventBus.getDefault().register(this);
    }



    /**
     * init has already registered this view, and EventBus throws when the same subscriber
     * registers twice, so registration is repeated only after onDetachedFromWindow has removed it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * After this no events reach the view until it is attached again; onAttachedToWindow then
     * registers it once more.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the document and DocumentBD stored by setParamLoad(DocumentList, DocumentBD, int);
     * after only the other overload mDocumentBD is still unset here.
     */
    public void clickSaveAndPost(FormAcl formAcl) {
        NewDocumentActorActivity.startActivity(mContext,mDocument,mDocumentBD, formAcl);
    }

    /**
     * Parameters for task documents: the assignment id comes from the document, so document must
     * not be null, and mProcessId keeps whatever value it had.
     */
    public void setParamLoad(DocumentList document,DocumentBD documentBD,int type) {
        mDocumentBD = documentBD;
        mDocument = document;
        mType = type;
        mAssignmentId = mDocument.ASSIGNMENTID;
        loadData();
    }


    /**
     * Parameters for collected documents: the mFormId argument becomes mProcessId, while
     * mDocumentBD and mAssignmentId keep their earlier values, so the edit and opinion paths that
     * read mDocumentBD.result rely on the other overload.
     */
    public void setParamLoad(String mFormId, int mType, DocumentList mDocument) {
        mProcessId = mFormId;
        this.mDocument = mDocument;
        this.mType = mType;
        loadData();
    }

    /**
     * Starts an asynchronous fetch and rebuilds the table when rows arrive; each success clears
     * the container before adding, so when requests overlap only the table from the response that
     * arrives last remains.
     */
    private void loadData() {
        // Clears the old table at once, so nothing stale is shown while the request is running.
        mLlContent.removeAllViews();
        LogUtil.e("DocDetialFormView", "mType " + mType);
        // Collected documents are fetched by mProcessId alone; every other type uses the
        // document's PROCESS_ID and ASSIGNMENTID together with mType.
        if (mType == DocumentListActivity.TYPE_COLLECT) {
            DocumentModel.getCollInfo(mProcessId, new XHttpCallBack<ApiResponseBase<List<RowBean>>>() {
                @Override
                public void onSuccess(ApiResponseBase<List<RowBean>> listApiResponseBase, int id) {
                    // A response counts only when it is present, its status is true and its result
                    // list is not empty; anything else, like a failed request, shows the empty
                    // state.
                    if (ValidateUtil.isNotEmpty(listApiResponseBase) && listApiResponseBase.status
                            && ValidateUtil.isNotEmpty(listApiResponseBase.result)) {

                        mFormInfoTv.removeAllViews();
                        mFormInfoTv.addView(getTableViewForForm(listApiResponseBase.result));
                        mEmptyView.success();
                    } else {
                        mEmptyView.empty();
                    }
                }

                @Override
                public void onFailure() {
                    mEmptyView.empty();
                }
            });
        } else {
            // Reads mDocument directly, so this branch relies on a setParamLoad overload having
            // stored a document.
            DocumentModel.getTaskInfo(mDocument.PROCESS_ID, mDocument.ASSIGNMENTID, mType, new XHttpCallBack<ApiResponseBase<List<RowBean>>>() {
                @Override
                public void onSuccess(ApiResponseBase<List<RowBean>> listApiResponseBase, int id) {
                    if (ValidateUtil.isNotEmpty(listApiResponseBase) && listApiResponseBase.status
                            && ValidateUtil.isNotEmpty(listApiResponseBase.result)) {

                        mFormInfoTv.removeAllViews();
                        mFormInfoTv.addView(getTableViewForForm(listApiResponseBase.result));
                        mEmptyView.success();
                    } else {
                        mEmptyView.empty();
                    }
                }

                @Override
                public void onFailure() {
                    mEmptyView.empty();
                }
            });
        }
    }

    @Override
    public ViewPropertyAnimator animate() {
        return super.animate();
    }


    /**
     * 加载表单数据
     */
    public View getTableViewForForm(List<RowBean> mSelectReceivedList) {
        LinearLayout tableLayout = new LinearLayout(mContext);
        try {
            // Counters for this build only; setUpPishiForm raises imgSize as it renders img lines.
            imgSize = 0;//印章初始化
            suImgSize = 0;
            LinearLayout.LayoutParams mLinearLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            tableLayout.setLayoutParams(mLinearLayoutParams);
            // 5dp of left and right padding; the 10dp taken off the screen width below matches
            // these two sides.
            tableLayout.setPadding(ViewMesureUtils.dip2px(mContext, 5),
                    ViewMesureUtils.dip2px(mContext, 2.5f),
                    ViewMesureUtils.dip2px(mContext, 5),
                    ViewMesureUtils.dip2px(mContext, 2.5f));
            tableLayout.setOrientation(LinearLayout.VERTICAL);
            // Sorts the caller's list in place by RowBean's natural order, so the caller sees the
            // new order afterwards.
            Collections.sort(mSelectReceivedList);
            Resources res = mContext.getResources();
            // Width left for cells: screen width minus the 10dp of side padding; column
            // percentages are taken of this value.
            int widthPixels = res.getDisplayMetrics().widthPixels - ViewMesureUtils.dip2px(mContext, 10);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Cleared here and set both by sign rows below and by img lines in setUpPishiForm; its
            // final value becomes hasEbenImage.
            signSeen = false;
            // The column count is the largest number of comma-separated entries in any row's
            // COLSPAN_VALUE, skipping rows where it is null; for example "1,1" and "1,1,1,1" give
            // 4, and if every value is null the count stays 0 and rows get no cells.
            int columnCount = 0;
            for (int i = 0; i < mSelectReceivedList.size(); i++) {
                RowBean bean = mSelectReceivedList.get(i);
                if (bean.COLSPAN_VALUE == null) {
                    continue;
                }
                int length = bean.COLSPAN_VALUE.split(",").length;
                if (length > columnCount) {
                    columnCount = length;
                }
            }
            for (int i = 0; i < mSelectReceivedList.size(); i++) {
                RowBean bean = mSelectReceivedList.get(i);
                if (bean == null) {
                    continue;
                }
                // One width per column, taken from the comma list in WIDTHVALUE; missing entries
                // become "0", so with 4 columns a WIDTHVALUE of "20,30" gives 20, 30, 0, 0.
                String[] columnWidths = new String[columnCount];
                for (int j = 0; j < columnWidths.length; j++) {
                    try {
                        columnWidths[j] = bean.WIDTHVALUE.split(",")[j];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        columnWidths[j] = "0";
                    }
                }
                // Cell texts come from SHOWNAME split on "|", and missing entries become a single
                // space; with 4 columns "A|B" gives A, B, " ", " ".
                String[] contents = new String[columnCount];
                for (int j = 0; j < contents.length; j++) {
                    try {
                        contents[j] = bean.SHOWNAME.split("\\|")[j];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        contents[j] = " ";
                    }
                }
                //字体大小
                float TextSize;
                // On a pad the size is the converted 22dp, held to at most 22; on other devices it
                // is FONTSIZE parsed as a number, or 15 when FONTSIZE is null or empty.
                if (ModuleConfig.isPadSystem()) {
                    TextSize = ViewMesureUtils.dip2px(mContext, 22);
                    if (TextSize > 22) {
                        TextSize = 22;
                    }
                } else {
                    if (bean.FONTSIZE != null && !bean.FONTSIZE.equals("")) {
                        //对象字体大小
                        TextSize = Long.valueOf(bean.FONTSIZE);
                    } else {
                        TextSize = 15;
                    }
                }
                LinearLayout lineCF = (LinearLayout) inflater.inflate(R.layout.table_row_layout, null);
                // Every row gets the table_line background, and the first row's is then replaced
                // by table_line_top.
                Drawable myFrame = res.getDrawable(R.drawable.table_line);
                lineCF.setBackgroundDrawable(myFrame);
                if (i == 0) {
                    myFrame = res.getDrawable(R.drawable.table_line_top);
                    lineCF.setBackgroundDrawable(myFrame);
                }
                for (int j = 0; j < columnCount; j++) {
                    LinearLayout sonLayout = new LinearLayout(mContext);
                    final TextView contentText = new TextView(mContext);
                    // Cell width is the column's percentage of the available width; for example
                    // 1050px available and a width of "25" give (int)(0.25 × 1050) = 262. A
                    // non-numeric width throws and ends the build.
                    int componentWidth = (int) (Integer.parseInt(columnWidths[j]) / 100f * widthPixels);
                    contentText.setTextSize(TextSize);
                    contentText.setTextColor(contentText.getResources().getColor(R.color.form_text));

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(componentWidth, ViewGroup.LayoutParams.MATCH_PARENT);

                    LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(params);

                    // Columns 0 and 2 are centred, column 1 is left-aligned and vertically
                    // centred, and later columns set only the text's alignment.
                    if (j == 0) {
                        sonLayout.setGravity(Gravity.CENTER);
                        contentText.setGravity(Gravity.CENTER);
                    } else if (j == 1) {
                        sonLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        contentText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    } else if (j == 2) {
                        sonLayout.setGravity(Gravity.CENTER);
                        contentText.setGravity(Gravity.CENTER);
                    } else {
                        contentText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    contentText.setLineSpacing(ViewMesureUtils.dip2px(mContext, 20), 0.6f);
                    contentText.setPadding(0,  ViewMesureUtils.dip2px(mContext, 16),0, ViewMesureUtils.dip2px(mContext, 16));
                    linparams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    sonLayout.setLayoutParams(linparams);
                    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentParam.gravity = Gravity.CENTER;
                    contentText.setLayoutParams(contentParam);
                    // Row 0 is the header: bold and centred, with a larger size on pads than on
                    // phones.
                    if (i == 0 && !ModuleConfig.isPadSystem()) {
                        contentText.setTextSize(ViewMesureUtils.dip2px(mContext, 6));
                        contentText.setGravity(Gravity.CENTER);
                        TextPaint tp = contentText.getPaint();
                        tp.setFakeBoldText(true);
                    } else if (i == 0 && ModuleConfig.isPadSystem()) {
                        contentText.setTextSize(ViewMesureUtils.dip2px(mContext, 15));
                        contentText.setGravity(Gravity.CENTER);
                        TextPaint tp = contentText.getPaint();
                        tp.setFakeBoldText(true);
                    }
                    // Rows whose first cell contains "领导批示" get a sign area in column 1 only;
                    // their other columns fall through to the ordinary cell branch below, and
                    // sonLayout and contentText built above are not added for this cell.
                    if (contents[0].contains("领导批示") && j == 1) {
                        if (mStartShow == 0){
                            mStartShow = i;}
                        final LinearLayout signLayout = new LinearLayout(mContext);
                        signLayout.setOrientation(LinearLayout.VERTICAL);
                        signLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                        // Tagged with the assignment id and row index, the same tag scheme as the
                        // ordinary cell container.
                        signLayout.setTag(mAssignmentId + "_" + i);
                        String text1 = "";
                        // This branch runs only for j == 1, so text1 is always contents[0], the
                        // row's label, which setUpPishiForm tests against "领导批示".
                        if (j != 0) {
                            text1 = contents[j - 1];
                        }
                        String text2 = contents[j];
                        setUpPishiForm(signLayout, text2, componentWidth, TextSize, i, text1);
                        // Looks for a local file named by the assignment id and row index; when it
                        // exists, imgPath and imgId take this row's values.
                        File file = new File("/sdcard/AppFiles/com.sysafen.anywher.ebenimage//" + mAssignmentId + "/" + i);
                        if (file.exists() && documentType ==1){
                            imgPath = file.getPath();
                            imgId = bean.IMGSHOWID;
                        }
                        // The opinion button appears only when the row's ifshowsign flag is 1, and
                        // showing it marks the table as having a sign.
                        if ((bean.ifshowsign == 1) && documentType ==1) {
                            signSeen = true;
                            TextView textView = new TextView(mContext);
                            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            btnParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            btnParam.rightMargin = ViewMesureUtils.dip2px(mContext, 15);
                            btnParam.bottomMargin = ViewMesureUtils.dip2px(mContext, 15);
                            btnParam.topMargin = ViewMesureUtils.dip2px(mContext, 15);
                            textView.setText("填写意见");
                            if (ModuleConfig.isPadSystem()){
                                textView.setText("签批");
                            }
                            textView.setTextColor(Color.WHITE);
                            textView.setTextSize(TextSize);
                            textView.setBackgroundResource(R.drawable.opinion_shape);
                            // The listener keeps this row index and the bean's IMGSHOWID, which
                            // decide the image path and id sent to the dialog when tapped.
                            ImgClickListener imgClickListener = new ImgClickListener(i, bean);
                            textView.setOnClickListener(imgClickListener);
                            textView.setGravity(Gravity.CENTER);
                            signLayout.addView(textView, btnParam);
                        }
                        lineCF.addView(signLayout);
                        // A 1dp grey vertical line closes the sign column.
                        LinearLayout dividerLayout = new LinearLayout(mContext);
                        dividerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewMesureUtils.dip2px(mContext, 1),
                                LayoutParams.MATCH_PARENT));
                        dividerLayout.setBackgroundColor(Color.parseColor("#b3b3b3"));
                        lineCF.addView(dividerLayout);
                    } else {
                        // In non-header rows every even column is centred, which also covers
                        // columns 4, 6 and so on that have no case above.
                        if (i != 0 && j % 2 == 0) {
                            sonLayout.setGravity(Gravity.CENTER);
                        }
                        // These params replace the earlier linparams on sonLayout: same width, but
                        // wrap-content height instead of match-parent.
                        LinearLayout.LayoutParams sonParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                                componentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        sonParams.gravity = Gravity.CENTER_VERTICAL;
                        sonLayout.setLayoutParams(sonParams);
                        sonLayout.setPadding(1, 1, 1, 1);
                        contentText.setTextIsSelectable(true);
                        contentText.setText(contents[j]);
                        final int finalJ = j;
                        final LinearLayout finalSonLayout = sonLayout;
                        final RowBean finalBean = bean;
                        // Double-tap editing applies only when mType is 1 and SHOWNAME contains
                        // one of these labels; since "拟办" and "标题" are in the list themselves, any
                        // name containing either matches, and the test covers every column of the
                        // row.
                        if (ValidateUtil.isNotEmpty(bean.SHOWNAME) && 1 == mType &&
                                (bean.SHOWNAME.contains("来文标题") || bean.SHOWNAME.contains("来文单位") || bean.SHOWNAME.contains("拟办意见")
                                        || bean.SHOWNAME.contains("来文单位意见") || bean.SHOWNAME.contains("来文摘要") || bean.SHOWNAME.contains("公开方式初审")
                                        || bean.SHOWNAME.contains("公开方式复审") || bean.SHOWNAME.contains("内容摘要") || bean.SHOWNAME.contains("部门意见") || bean.SHOWNAME.contains("相关情况")
                                        || bean.SHOWNAME.contains("来文日期") || bean.SHOWNAME.contains("收文编号")
                                        || bean.SHOWNAME.contains("拟办") || bean.SHOWNAME.contains("标题"))) {
                            String regex = "\\|";
                            // SHOWNAME is read as label|value|label|value: columns 0 and 1 edit
                            // the left pair through nameArr[1], and column 2 and later edit the
                            // right pair through nameArr[3].
                            final String[] nameArr = bean.SHOWNAME.split(regex);

                            contentText.setOnClickListener(new DoubleClickListener() {
                                @Override
                                public void onDoubleClick(View v) {
                                    try {
                                        boolean isLeftPair;
                                        isLeftPair = false;
                                        final String showEditValue;
                                        if (finalJ >= 2) {
                                            showEditValue = nameArr[3];
                                        } else {
                                            showEditValue = nameArr[1];
                                            isLeftPair = true;

                                        }
                                        // A right-side cell whose label is "来文日期" opens a date
                                        // picker instead of the text dialog; isLeftPair is always
                                        // false in this branch, so the picker is what runs.
                                        if (finalJ >= 2 && "来文日期".equals(nameArr[2])) {
                                            if (!isLeftPair) {
                                                final boolean isLeft = isLeftPair;
                                                DateUtil.showDataPickDialog(finalSonLayout.getContext(),
                                                        new DateUtil.SelectDataListener() {
                                                            @Override
                                                            public void pickData(String date) {
                                                                editData(finalSonLayout, date, finalBean, isLeft);
                                                            }
                                                        });
                                            } else {
                                                editForm(finalSonLayout, showEditValue, finalBean, isLeftPair);
                                            }
                                        } else {
                                            editForm(finalSonLayout, showEditValue, finalBean, isLeftPair);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        editForm(finalSonLayout, "", finalBean, true);
                                    }
                                }
                            });
                        }
                        // Holds the rendered text, images and the optional button; it replaces
                        // sonLayout in the row only when haveImage ends up true.
                        LinearLayout imageDownloadinkayout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams parama = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        imageDownloadinkayout.setLayoutParams(parama);
                        imageDownloadinkayout.setOrientation(LinearLayout.VERTICAL);
                        imageDownloadinkayout.setTag(mAssignmentId + "_" + i);
                        boolean haveImage = false;
                        // haveImage starts true when Util.getImageSrc returns a non-empty list for
                        // this cell's text.
                        List<String> imageSrcs = Util.getImageSrc(Util.getImageUrl(contents[j]));
                        if (imageSrcs != null && imageSrcs.size() > 0) {
                            haveImage = true;
                        }
                        String text1 = "";
                        if (j != 0) {
                            text1 = contents[j - 1];
                        }
                        // Runs for every ordinary cell, so its counting of img lines happens even
                        // when this container is not added to the row later.
                        setUpPishiForm(imageDownloadinkayout, contents[j], componentWidth, TextSize, i, text1);
                        // Column 1 of a row flagged with ifshowsign gets the opinion button here
                        // as well; signSeen is set only when the text without newlines and trimmed
                        // is longer than 5 characters, so a six-character opinion counts and a
                        // five-character one does not.
                        if ((bean.ifshowsign == 1) && (documentType ==1) && j == 1) {
                            if (contents[j].replaceAll("\n", "").trim().length() > (5)){
                                signSeen = true;
                            }
                            if (mStartShow == 0){
                                mStartShow = i;}
                            File file = new File("/sdcard/AppFiles/com.sysafen.anywher.ebenimage//" + mAssignmentId + "/" + i);
                            if (file.exists()){
                                imgPath = file.getPath();
                                imgId = bean.IMGSHOWID;
                            }
                            TextView textView = new TextView(mContext);
                            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            btnParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            btnParam.rightMargin = ViewMesureUtils.dip2px(mContext, 15);
                            btnParam.bottomMargin = ViewMesureUtils.dip2px(mContext, 15);
                            btnParam.topMargin = ViewMesureUtils.dip2px(mContext, 15);
                            if (ModuleConfig.isPadSystem()){
                                textView.setText("签批");
                            }else{
                                textView.setText("填写意见");
                            }
                            textView.setTextColor(Color.WHITE);
                            textView.setTextSize(TextSize);
                            textView.setBackgroundResource(R.drawable.opinion_shape);
                            ImgClickListener imgClickListener = new ImgClickListener(i, bean);
                            textView.setOnClickListener(imgClickListener);
                            textView.setGravity(Gravity.CENTER);
                            imageDownloadinkayout.addView(textView, btnParam);
                            // Forces the container into the row so the button just added is shown.
                            haveImage = true;
                        }
                        // A cell shows either the container with images or the button, or the
                        // plain selectable text, never both.
                        if (haveImage) {
                            lineCF.addView(imageDownloadinkayout);
                        } else {
                            sonLayout.addView(contentText);
                            lineCF.addView(sonLayout);
                        }
                        // A 0.8dp grey vertical line follows each ordinary cell.
                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        int height = ViewMesureUtils.dip2px(mContext, 0.8f);
                        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                                height,
                                LayoutParams.MATCH_PARENT);
                        mLinearLayout.setLayoutParams(layout);
                        @SuppressLint("ResourceAsColor") int dividerColor = android.graphics.Color.parseColor("#b3b3b3");
                        mLinearLayout.setBackgroundColor(dividerColor);
                        lineCF.addView(mLinearLayout);
                    }
                }
                tableLayout.addView(lineCF);
            }
            // hasEbenImage takes the final signSeen value; if an exception stops the build first,
            // it keeps its previous value.
            if (signSeen) {
                hasEbenImage = true;
            } else {
                hasEbenImage = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableLayout;
    }
    /**
     * Read and written only during a table build, by getTableViewForForm and by setUpPishiForm,
     * which it calls.
     */
    private boolean signSeen;


    /**
     * 编辑当前表单
     */
    private void editData(LinearLayout finalSonLayout, String showEditValue,
                          final RowBean finalBean, boolean isLeftPair) {

        // SHOWVALUE holds either one field code or "left|right"; with "a|b" the left pair saves to
        // a and the right pair to b.
        final String fieldCode;
        if (finalBean.SHOWVALUE.contains("|")) {
            String[] strings = finalBean.SHOWVALUE.split("\\|");
            fieldCode = isLeftPair ? strings[0] : strings[1];
        } else {
            fieldCode = finalBean.SHOWVALUE;
        }
        // Saves the picked date at once, with no dialog, to the document's form data; it reads
        // mDocument and mDocumentBD.result, both set by the DocumentBD overload of setParamLoad.
        DocumentModel.newModifyEdocFormData(mDocument.FORM_DATA_ID,
                mDocument.FORM_ID, fieldCode, showEditValue, mDocumentBD.result.id,
                new XHttpCallBack<EditFormResult>() {
                    @Override
                    public void onSuccess(EditFormResult editFormResult, int id) {
                        // Only a result whose map.code is 0 counts as saved; a failed request
                        // shows no message.
                        if (ValidateUtil.isNotEmpty(editFormResult) && ValidateUtil.isNotEmpty(editFormResult.map) && editFormResult.map.code == 0) {
                            // Every subscriber reloads its table, this view included, and the
                            // document list refreshes.
                            EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                            EventBus.getDefault().post(new RefreshDocListEvent());
                            ToastUtil.showShort("修改成功！");
                        } else {
                            ToastUtil.showShort("修改失败！");
                        }

                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * 编辑当前表单
     */
    private void editForm(final LinearLayout finalSonLayout, String editValue,
                          final RowBean finalBean, boolean isLeftPair) {
        // Picks the field code the same way as editData: the first part of "left|right" for the
        // left pair, the second otherwise, or the whole SHOWVALUE when it has no "|".
        final String fieldCode;
        if (finalBean.SHOWVALUE.contains("|")) {
            String[] strings = finalBean.SHOWVALUE.split("\\|");
            fieldCode = isLeftPair ? strings[0] : strings[1];
        } else {
            fieldCode = finalBean.SHOWVALUE;
        }
        // Opens the edit dialog filled with the current value; the save request is sent only when
        // the user confirms, and it carries the new value.
        DialogUtil.showFormEditDialog(finalSonLayout.getContext(),
                editValue,
                new DialogUtil.OnSimpleEditConfirmCallback() {
                    @Override
                    public void onConfirm(String newValue) {
                        DocumentModel.newModifyEdocFormData(mDocument.FORM_DATA_ID,
                                mDocument.FORM_ID, fieldCode, newValue, mDocumentBD.result.id,
                                new XHttpCallBack<EditFormResult>() {
                                    @Override
                                    public void onSuccess(EditFormResult editFormResult, int id) {
                                        // Same success rule as editData: code 0 gives the refresh
                                        // events and a success toast, any other result a failure
                                        // toast.
                                        if (ValidateUtil.isNotEmpty(editFormResult) && ValidateUtil.isNotEmpty(editFormResult.map) && editFormResult.map.code == 0) {
                                            EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                                            EventBus.getDefault().post(new RefreshDocListEvent());
                                            ToastUtil.showShort("修改成功！");
                                        } else {
                                            ToastUtil.showShort("修改失败！");
                                        }

                                    }

                                    @Override
                                    public void onFailure() {
                                    }
                                });
                    }
                });

    }

    /**
     * 给某一行的内容设置多个图片  如无则设置文字内容
     */
    public void setUpPishiForm(LinearLayout layout, final String text,
                               int picWidth, float textSize, int position, String tipText) {
        // Splits the text into lines: each line without "img" becomes a selectable TextView, and
        // each line with it becomes a row of leading text, the image and trailing text; an
        // exception outside a single line's parsing stops the remaining lines.
        try {
            // An empty text yields one empty line and so one blank TextView; a null text throws
            // and is caught below.
            String[] contents = text.split("\n");
            List<String> imgSrcList = new ArrayList<String>();
            if (contents == null) {
                return;
            }
            if (contents.length <= 0) {
                return;
            }
            for (int i = 0; i < contents.length; i++) {
                if (!contents[i].contains("img")) {
                    TextView aKeyTextView = new TextView(mContext);
                    aKeyTextView.setTextSize(textSize);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            picWidth, ViewGroup.LayoutParams.MATCH_PARENT);

                    LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(params);
                    aKeyTextView.setLayoutParams(linParams);

                    //设置对齐方式
                    aKeyTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    aKeyTextView.setTextColor(aKeyTextView.getResources().getColor(R.color.form_text));
                    aKeyTextView.setPadding(2,5, ViewMesureUtils.dip2px(mContext, 15), 5);

                    aKeyTextView.setTextColor(aKeyTextView.getResources().getColor(R.color.form_text));
                    aKeyTextView.setTextIsSelectable(true);
                    aKeyTextView.setText(contents[i]);
                    LogUtil.e("DocDetialFormView", "aKeyTextView contents[i] " + contents[i]);
                    // Under a "领导批示" label, a line containing "(" has the part before the first
                    // "(" drawn in color_bg; for "abc(def)" only "abc" is coloured.
                    if (tipText.equals("领导批示")){
                        if (contents[i].contains("(")){
                            String[] mReferenceTextStr = contents[i].split("\\(");
                            final SpannableString ss = new SpannableString(contents[i]);//获取要显示的文本
                            int color = aKeyTextView.getResources().getColor(R.color.color_bg);
                            ss.setSpan(new ForegroundColorSpan(color),0,mReferenceTextStr[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            aKeyTextView.setText(ss);
                        }
                    } else {
                        aKeyTextView.setTextColor(aKeyTextView.getResources().getColor(R.color.form_text));
                        aKeyTextView.setText(contents[i]);
                    }
                    layout.addView(aKeyTextView);
                } else {
                    // The count and signSeen rise before the image is parsed, so a malformed img line
                    // still counts. They also count for cells whose built layout is later dropped
                    // by getTableViewForForm.
                    imgSize++;//印章数量++
                    signSeen = true;
                    // 单行图片解析出错时只跳过该行
                    try {
                        String imgSrc = null;
                        String imgText1 = null;
                        String imgText2 = null;
                        // The source runs from just after "src='" to two characters before the
                        // first ">", dropping the closing quote and one more character; for <img
                        // src='a/b.png'/> it is a/b.png, which is then prefixed with the base URL
                        // and "/".
                        int index = contents[i].indexOf("src='") + 5;
                        int j = contents[i].indexOf(">");
                        imgSrc = IPConfig.getBaseUrl() + "/"
                                + contents[i].substring(index, j - 2);
                        // Splits off the text before "<img" and after ">": "x<img src='a.png'/>y"
                        // gives "x" and "y".
                        if (j < contents[i].length()) {
                            imgText1 = contents[i].substring(0, contents[i].indexOf("<img"));
                            imgText2 = contents[i].substring(j + 1, contents[i].length());
                        }
                        // The list's size numbers the images within this call and goes into the
                        // row's tag below.
                        imgSrcList.add(imgSrc);
                        LinearLayout imageDownloadinkayout = new LinearLayout(
                                mContext);
                        if (imgText1 != null && !imgText1.equals("")) {
                            final TextView aKeyTextView1 = new TextView(mContext);
                            aKeyTextView1.setTextSize(textSize);
                            LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.MATCH_PARENT);
                            linParams.gravity = Gravity.BOTTOM;
                            aKeyTextView1.setLayoutParams(linParams);

                            aKeyTextView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            aKeyTextView1.setPadding(2, 5
                                    , ViewMesureUtils.dip2px(mContext, 15), 5);
                            aKeyTextView1.setText(imgText1);
                            LogUtil.e("DocDetialFormView", "imgText1 " + imgText1);

                            imageDownloadinkayout.addView(aKeyTextView1);
                        }

                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        imageDownloadinkayout.setLayoutParams(layoutParam);
                        imageDownloadinkayout.setPadding(ViewMesureUtils.dip2px(mContext, 5),
                                0, 0, 0);
                        imageDownloadinkayout
                                .setOrientation(LinearLayout.HORIZONTAL);
                        // Tag format imagedownloadlayout_<row>_<n>, where n counts images parsed
                        // so far for this text.
                        imageDownloadinkayout.setTag("imagedownloadlayout" + "_"
                                + position + "_" + imgSrcList.size());
                        // The image takes 70% of the column width.
                        int width = (int) (picWidth * 0.7);
                        ImageView imageView = new ImageView(mContext);
                        final LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
                                width,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(imageParam);
                        // Starts an asynchronous fetch; the ImageView stays empty until the bitmap
                        // arrives.
                        showSignImg(mContext, imgSrc, imageView);

                        final LinearLayout.LayoutParams lpmarinstop = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        //设置上下边距
                        lpmarinstop.topMargin =  0;
                        lpmarinstop.bottomMargin = 0;

                        imageDownloadinkayout.addView(imageView, lpmarinstop);

                        // With trailing text and a non-blank source, the image row is added and
                        // the text goes on a new row beneath it; with a blank source, the text is
                        // appended beside the image in the same row.
                        if (imgText2 != null && !imgText2.equals("")) {
                            LogUtil.e("DocDetialFormView", "imgText2 " + imgText2);
                            if (imgSrc.trim().length() > 0) {
                                layout.addView(imageDownloadinkayout);
                                LinearLayout tipLayout = new LinearLayout(mContext);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                tipLayout.setLayoutParams(layoutParams);
                                tipLayout.setPadding(ViewMesureUtils.dip2px(mContext, 5),
                                        0, 0, 0);
                                tipLayout.setOrientation(LinearLayout.HORIZONTAL);
                                final TextView aKeyTextView1 = new TextView(mContext);
                                aKeyTextView1.setTextSize(textSize);
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                                parms.gravity = Gravity.BOTTOM;
                                aKeyTextView1.setTextColor(aKeyTextView1.getResources().getColor(R.color.form_text));
                                aKeyTextView1.setLayoutParams(parms);
                                aKeyTextView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                aKeyTextView1.setPadding(2, 5,
                                        ViewMesureUtils.dip2px(mContext, 15), 5);
                                aKeyTextView1.setText(imgText2);
                                tipLayout.addView(aKeyTextView1);
                                layout.addView(tipLayout);
                            } else {
                                final TextView aKeyTextView1 = new TextView(mContext);
                                aKeyTextView1.setTextSize(textSize);
                                aKeyTextView1.setTextColor(aKeyTextView1.getResources().getColor(R.color.form_text));
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                                parms.gravity = Gravity.BOTTOM;
                                aKeyTextView1.setLayoutParams(parms);
                                aKeyTextView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                aKeyTextView1.setPadding(2, 5,
                                        ViewMesureUtils.dip2px(mContext, 15), 5);
                                aKeyTextView1.setText(imgText2);
                                imageDownloadinkayout.addView(aKeyTextView1);
                                layout.addView(imageDownloadinkayout);
                            }
                        } else {
                            layout.addView(imageDownloadinkayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示印章
     */
    private void showSignImg(Context mContext, String url, final ImageView imageView) {
        // Uses the stored login's sso_token as a cookie, or an empty token when no login result is
        // saved.
        String token = null;
        LoginResult result = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        if (ValidateUtil.isNotEmpty(result)) {
            token = result.sso_token;
        } else {
            token = "";
        }
        OkHttpUtils.get()
                .addHeader("Cookie", "sso_token=" + token)
                .url(url)
                .build()
                .execute(new BitmapCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    // Errors are ignored, so a failed download leaves the image blank.
                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        Matrix matrix = new Matrix();
                        // Enlarges the bitmap by 1.6 on both axes with filtering, so a 100×50
                        // stamp becomes 160×80.
                        matrix.postScale(1.6f, 1.6f); //长和宽放大缩小的比例
                        try {
                            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                    bitmap.getHeight(), matrix, true);
                            imageView.setImageBitmap(resizeBmp);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Lets the host switch this view to its empty state.
     */
    public void setError() {
        mEmptyView.empty();
    }


    /**
     * One instance per opinion button, capturing the row index and the bean's IMGSHOWID at build
     * time so later reloads do not change what an existing button sends.
     */
    public class ImgClickListener implements OnClickListener {
        private String imgShowId;

        private int position;

        public ImgClickListener(int position, RowBean bean) {
            this.position = position;
            this.imgShowId = bean.IMGSHOWID;
        }

        @Override
        public void onClick(View view) {
            LogUtil.e("DocDetialFormView", "arg0.getTop() " + view.getTop());
            LogUtil.e("DocDetialFormView", "arg0.getY() " + view.getY());

            // The path is built from the current mAssignmentId at click time plus the row index
            // and ".png".
            imgPathTmp = "/sdcard/AppFiles/com.sysafen.anywher.ebenimage/" + mAssignmentId + "/"
                    + this.position + ".png";
            // Reads mDocumentBD.result, so it relies on the DocumentBD overload of setParamLoad
            // having run.
            WriteOpinionDialog.getInstance().show(mContext, mAssignmentId, this.imgShowId, imgPathTmp, mDocumentBD.result.formDataId, mDocumentBD.result.procDefUniqueId);
        }
    }


}
