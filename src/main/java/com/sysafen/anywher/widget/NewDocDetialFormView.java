/*
 * Fetches a workflow document's form rows from the server and renders them as a bordered table,
 * with inline signature images and opinion buttons. A caller first runs setParamLoad, which stores
 * the document and type and calls loadData. loadData chooses the collection or task request
 * through DocumentModel, and on success hands the rows to getTableViewForForm. getTableViewForForm
 * builds one row layout per RowBean and calls setUpPishiForm to split cell text into text lines
 * and images, which showSignImg downloads with the saved token. Opinion buttons open
 * WriteOpinionDialog through ImgClickListener, and the EventBus events that follow reload the
 * whole form.
 */
package com.sysafen.anywher.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.RowBean;
import com.sysafen.anywher.ui.document.event.NewFlowWriteEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.GlideUtil;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDocDetialFormView extends RelativeLayout {
    /**
     * Switches mLlContent between loading, success and empty states; it stays on loading until a
     * request callback calls success or empty.
     */
    private EmptyView mEmptyView;
    private DocumentList mDocument;
    private DocumentBD mDocumentBD;
    private LinearLayout mLlContent;
    private String mProcessId;
    /**
     * Compared with DocumentListActivity.TYPE_COLLECT to pick the request; in every other case it
     * is also passed to the task request.
     */
    private int mType;
    /**
     * Looked up with the same id as mLlContent from the same inflated view, so both fields refer
     * to the container that holds the table.
     */
    LinearLayout mFormInfoTv;
    /**
     * Starts at 1; the local signature file check and the opinion button in the first "领导批示"
     * branch both require it to equal 1.
     */
    private int documentType = 1;
    private Context mContext;
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Row index of the opinion button pressed last, set in ImgClickListener.onClick.
     */
    private int mClickRow = 1;
    /**
     * First row index that gets a signing area. It is written only while it is still 0, so later
     * rows never overwrite it.
     */
    private int mStartShow = 0;
    public ProgressDialog mLoadingDialog;
    /**
     * Set together with imgPath when a row's signature png already exists on the device; holds
     * that row's IMGSHOWID.
     */
    String imgId;

    String imgIdTmp;

    String imgPath;
    /**
     * Local png path built when an opinion button is pressed, then handed to the dialog as the
     * save location.
     */
    String imgPathTmp;
    /**
     * Position carried by the most recent NewFlowWriteEvent.
     */
    public int mPicPosition;
    /**
     * Set only by the setParamLoad overload that takes a DocumentBD. It forms the cell tags and
     * the per-assignment folder of the signature pngs.
     */
    private String mAssignmentId;
    /**
     * Copied from flag at the end of each table build: true when any cell held an image line or a
     * sign button was set up.
     */
    public boolean hasEbenImage = false;
    /**
     * Scratch marker for the current build; getTableViewForForm clears it and both table builders
     * can set it.
     */
    private boolean flag;
    /**
     * The two lists grow in step: an event is kept only when its position is new, so the lists
     * hold at most one entry per position.
     */
    private List<Integer> mPicPositionList = new ArrayList<Integer>();
    private List<NewFlowWriteEvent> mPicList = new ArrayList<NewFlowWriteEvent>();

    /**
     * Inflation constructor; the context is kept for building every child view and for the dialog
     * opened on click.
     */
    public NewDocDetialFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent and then added to this RelativeLayout with addView below.
        View contentView = View.inflate(mContext,R.layout.new_flow_form_layout, null);
        mLlContent = (LinearLayout) contentView.findViewById(com.sysafen.anywher.apptest.R.id.ll_content);
        mEmptyView = (EmptyView) contentView.findViewById(R.id.emptyview);
        mFormInfoTv = (LinearLayout) contentView.findViewById(com.sysafen.anywher.apptest.R.id.ll_content);
        // The empty view is bound to the content area and set to loading before any request
        // starts.
        mEmptyView.bindView(mLlContent);
        mEmptyView.loading();
        addView(contentView);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 解除绑定
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes this view from EventBus so that no later signature or refresh event triggers
        // loadData on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收签名的event，记录位置并重新加载表单
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewFlowWriteEvent event) {
        // Runs on the main thread. Duplicate positions are kept out of the lists: two events with
        // position 3 leave one entry. The form is still reloaded for every event.
        mPicPosition = event.position;
        if(!mPicPositionList.contains(mPicPosition)){
            mPicPositionList.add(mPicPosition);
            mPicList.add(event);
        }
        loadData();
    }

    /**
     * 刷新最新的表单信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDocDetialFormEvent event){
        // Reloads with whatever parameters the last setParamLoad stored.
        loadData();
    }

    /**
     * Used for task documents. It also keeps the DocumentBD that ImgClickListener reads
     * procDefUniqueId from, and takes mAssignmentId from the document.
     */
    public void setParamLoad(DocumentList document, DocumentBD mDocumentBD, int type) {
        this.mDocumentBD = mDocumentBD;
        this.mDocument = document;
        this.mType = type;
        mAssignmentId = mDocument.ASSIGNMENTID;
        loadData();
    }

    /**
     * Stores the process id the collection request needs; mAssignmentId and mDocumentBD keep their
     * earlier values.
     */
    public void setParamLoad(String processId, int type,DocumentList document) {
        this.mProcessId = processId;
        this.mDocument = document;
        this.mType = type;
        loadData();
    }

    /**
     * Needs a setParamLoad call first, because both branches read the stored id, type and
     * document.
     */
    private void loadData() {
        // Clears the old table at once, so stale rows are not visible while the request is
        // pending.
        mLlContent.removeAllViews();
        if(mType == DocumentListActivity.TYPE_COLLECT){
            // Collection documents are loaded by process id alone.
            DocumentModel.getCollInfo(mProcessId, new XHttpCallBack<ApiResponseBase<List<RowBean>>>() {
                @Override
                public void onSuccess(ApiResponseBase<List<RowBean>> response, int id) {
                    // Needs a non-empty response, status true and a non-empty row list. Otherwise
                    // only a toast is shown and the empty view keeps its current state.
                    if (ValidateUtil.isNotEmpty(response) && response.status && ValidateUtil.isNotEmpty(response.result)) {
                        // Cleared again here because several reloads can be in flight; each
                        // finished request replaces the table instead of appending a second one.
                        mFormInfoTv.removeAllViews();
                        mFormInfoTv.addView(getTableViewForForm(response.result));
                        mEmptyView.success();
                    } else {
                        ToastUtil.showShort("网络异常!请稍候再试");
                    }
                }
                @Override
                public void onFailure() {
                    // On a failed request the empty view shows its empty state.
                    mEmptyView.empty();
                    ToastUtil.showShort("网络异常!请稍候再试");
                }
            });
        }else{//task
            // Task documents are loaded by the document's process id, its assignment id and the
            // type, so mDocument must be non-null here.
            DocumentModel.getTaskInfo(mDocument.PROCESS_ID, mDocument.ASSIGNMENTID, mType, new XHttpCallBack<ApiResponseBase<List<RowBean>>>() {
                @Override
                public void onSuccess(ApiResponseBase<List<RowBean>> response, int id) {
                    if (ValidateUtil.isNotEmpty(response) && response.status && ValidateUtil.isNotEmpty(response.result)) {
                        mFormInfoTv.removeAllViews();
                        mFormInfoTv.addView(getTableViewForForm(response.result));
                        mEmptyView.success();
                    } else {
                        ToastUtil.showShort("网络异常!请稍候再试");
                    }
                }

                @Override
                public void onFailure() {
                    mEmptyView.empty();
                    ToastUtil.showShort("网络异常!请稍候再试");
                }
            });
        }
    }

    int currentY;

    /**
     * Per-build counters reset at the start of getTableViewForForm; setUpPishiForm increments
     * imgSize once per image line.
     */
    int suImgSize;
    int imgSize;

    /**
     * Sorts the rows, then uses the largest COLSPAN_VALUE entry count as the number of cells in
     * every row. Each cell's width is its WIDTHVALUE percentage of the usable screen width, and
     * its text is the matching '|' segment of SHOWNAME. Cells that carry a "领导批示" marker, images
     * or a sign button become vertical containers filled by setUpPishiForm. Any exception stops
     * the loop and returns the rows added so far.
     */
    public View getTableViewForForm(List<RowBean> data) {
        LinearLayout tableView = new LinearLayout(mContext);
        try {
            //重置表格中图片的个数
            imgSize = 0;
            suImgSize = 0;
            //获取表格View
            tableView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //padding的单位为px,将dp转为px
            int padding = ViewMesureUtils.dip2px(mContext, 5);
            int yPadding = ViewMesureUtils.dip2px(mContext, 2.5f);
            tableView.setPadding(padding, yPadding, padding, yPadding);
            tableView.setOrientation(LinearLayout.VERTICAL);

            //对data中的内容排序
            Collections.sort(data);

            //获取屏幕宽度
            Resources resources = mContext.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            //格子的宽度
            int rowWidth = dm.widthPixels - ViewMesureUtils.dip2px(mContext, 10);
            LayoutInflater inflater = LayoutInflater
                    .from(mContext);
            flag = false;
            //获取一行中格子个数最多的
            int maxCol = 0;
            // Example: a COLSPAN_VALUE of "1,1,1" gives 3 cells. Rows whose value is null do not
            // count, and if every row is null, maxCol stays 0 and rows get no cells.
            for (int i = 0; i < data.size(); i++) {
                RowBean row = data.get(i);
                if (row.COLSPAN_VALUE != null) {
                    int n = row.COLSPAN_VALUE.split(",").length;
                    if (n > maxCol) {
                        maxCol = n;
                    }
                }

            }
            //每一行的样式
            for (int i = 0; i < data.size(); i++) {
                RowBean row = data.get(i);
                if (row == null) {
                    continue;
                }
                //{1,1,1} 格子的占比
                String[] strWidth = new String[maxCol];
                for (int k = 0; k < strWidth.length; k++) {
                    try {
                        // WIDTHVALUE is split again for every cell. A null value raises
                        // NullPointerException, which only the outer catch handles, so the build
                        // stops at this row.
                        strWidth[k] = row.WIDTHVALUE.split(",")[k];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        strWidth[k] = "0";
                    }
                }
                //每一行格子的内容
                String[] strLabel = new String[maxCol];
                for (int k = 0; k < strLabel.length; k++) {
                    try {
                        strLabel[k] = row.SHOWNAME.split("\\|")[k];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        strLabel[k] = " ";
                    }
                }
                // Default size is 15. On a pad the size is taken from dip2px(22) and capped at 22.
                // On a phone a non-empty FONTSIZE is parsed as a number, and a non-numeric value
                // ends the build through the outer catch.
                float fontSize = 15;
                if (ModuleConfig.isPadSystem()) {//字体根据分辨率自适应
                    fontSize = ViewMesureUtils.dip2px(mContext, 22);
                    if (fontSize > 22) {
                        fontSize = 22;
                    }
                } else {
                    if (row.FONTSIZE != null && !row.FONTSIZE.equals("")) {
                        fontSize = Long.valueOf(row.FONTSIZE);
                    }
                }
                //处理每一列中的内容

                LinearLayout myTemp = (LinearLayout) inflater.inflate(R.layout.table_row_layout, null);
                myTemp.setBackgroundDrawable(resources
                        .getDrawable(R.drawable.table_line));
                if (i == 0) {
                    //第一行的背景颜色单独设置
                    myTemp.setBackgroundDrawable(resources
                            .getDrawable(R.drawable.table_line_top));
                }
                for (int j = 0; j < maxCol; j++) {
                    LinearLayout temp = new LinearLayout(mContext);
                    TextView item;
                    item = new TextView(mContext);
                    //设置每一个item的宽度
                    int itemWidth = (int) (Integer
                            .parseInt(strWidth[j]) / 100.0f * rowWidth);
                    item.setTextSize(fontSize);
                    item.setTextColor(item.getResources().getColor(R.color.form_text));
                    temp.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    item.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    item.setLineSpacing(ViewMesureUtils.dip2px(mContext, 20), 0.6f);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            new ViewGroup.LayoutParams(itemWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                    //垂直居中
                    lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    lp.topMargin = ViewMesureUtils.dip2px(mContext, 8);
                    lp.bottomMargin = ViewMesureUtils.dip2px(mContext, 5);
                    temp.setLayoutParams(lp);
                    LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    itemParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    item.setLayoutParams(itemParam);
                    //单独设置首行的样式，包括字体大小和文字居中等信息
                    if (i == 0 && !ModuleConfig.isPadSystem()) {
                        item.setTextSize(ViewMesureUtils.dip2px(mContext, 6));
                        item.setGravity(Gravity.CENTER);
                        item.getPaint().setFakeBoldText(true);
                    } else if (i == 0 && ModuleConfig.isPadSystem()) {
                        item.setTextSize(ViewMesureUtils.dip2px(mContext, 15));
                        item.setGravity(Gravity.CENTER);
                        item.getPaint().setFakeBoldText(true);
                    }
                    // When the first label contains the "领导批示" marker, the second cell shows no
                    // TextView. It becomes a vertical container filled line by line by
                    // setUpPishiForm and tagged "<assignment>_<row>".
                    if (strLabel[0].contains("领导批示") && j == 1) {
                        if (mStartShow == 0) mStartShow = i;
                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams textpararm = new LinearLayout.LayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        mLinearLayout.setLayoutParams(textpararm);
                        mLinearLayout.setTag(mAssignmentId + "_" + i);
                        setUpPishiForm(mLinearLayout, strLabel[j], itemWidth, fontSize,i);
                        // Signature pngs are stored per assignment and named by row index. An
                        // existing file records its path and the row's IMGSHOWID.
                        File file = new File("/sdcard/AppFiles/com.sysafen.anywher.ebenimage//" + mAssignmentId + "/" + i + ".png");
                        if(file.exists() && documentType == 1){
                            imgPath = file.getPath();
                            imgId = row.IMGSHOWID;
                        }
                        // Adds an opinion button at the bottom right when the row asks for a
                        // signature; on a pad the label reads "签批" instead of "填写意见".
                        if (row.ifshowsign == 1 && documentType == 1) {
                            flag = true;
                            Button mButton = new Button(mContext);
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    new ViewGroup.LayoutParams(
                                            LayoutParams.WRAP_CONTENT,
                                            LayoutParams.WRAP_CONTENT));
                            //右下角
                            param.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            param.rightMargin = ViewMesureUtils.dip2px(mContext, 15);
                            param.bottomMargin = ViewMesureUtils.dip2px(mContext, 15);
                            param.topMargin = ViewMesureUtils.dip2px(mContext, 15);
                            mButton.setText("填写意见");
                            if (ModuleConfig.isPadSystem()){
                                mButton.setText("签批");
                            }
                            mButton.setGravity(Gravity.CENTER);
                            mButton.setTextColor(Color.rgb(255, 255, 255));
                            mButton.setTextSize(fontSize);

                            mButton.setBackgroundResource(R.drawable.shape_003);
                            // The listener keeps the row index and the RowBean, so the click opens
                            // the dialog for this row's image id and png path.
                            mButton.setOnClickListener(new ImgClickListener(i,row));
                            mLinearLayout.addView(mButton, param);
                        }
                        myTemp.addView(mLinearLayout);
                        // A 1dp black strip after the container stands in for the cell's right
                        // border.
                        final LinearLayout line = new LinearLayout(mContext);
                        LinearLayout.LayoutParams paramo = new LinearLayout.LayoutParams(
                                ViewMesureUtils.dip2px(mContext, 1),
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        line.setLayoutParams(paramo);
                        line.setBackgroundColor(Color.BLACK);
                        myTemp.addView(line);
                    } else {
                        // Default right padding is 18dp. In rows after the header, even columns
                        // (0, 2, …) get 5px and centred content instead.
                        int rightPadding = ViewMesureUtils.dip2px(mContext, 18);

                        if (i != 0 && j % 2 == 0){
                            rightPadding = 5;
                            temp.setGravity(Gravity.CENTER);
                        }

                        // This test covers the whole SHOWNAME, so rows whose marker sits outside
                        // the second-cell case still get the 10dp top margin.
                        if(row.SHOWNAME.contains("领导批示")){
                            LinearLayout.LayoutParams pris = new LinearLayout.LayoutParams(
                                    new ViewGroup.LayoutParams(
                                            itemWidth,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                            //垂直居中
                            pris.gravity = Gravity.CENTER_VERTICAL;
                            pris.topMargin = ViewMesureUtils.dip2px(mContext, 10);
                            pris.bottomMargin = ViewMesureUtils.dip2px(mContext, 5);
                            temp.setLayoutParams(pris);
                        }
                        temp.setPadding(ViewMesureUtils.dip2px(mContext, 1), 1, rightPadding, 1);
                        item.setTextIsSelectable(true);
                        item.setText(strLabel[j]);
                        LinearLayout mLinearLayout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams textpararm = new LinearLayout.LayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                        mLinearLayout.setLayoutParams(textpararm);
                        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                        mLinearLayout.setTag(mAssignmentId + "_" + i);
                        //文档的下载就统一在setUpPishiForm方法里进行处理
                        String imgUrl = Util.getImageUrl(strLabel[j]);
                        List<String> listSrc = Util.getImageSrc(imgUrl);
                        boolean flagIsDownFile = false;

                        if(listSrc != null && listSrc.size() > 0){
                            flagIsDownFile = true;
                        }

                        // Always called, so image lines in any cell raise imgSize and set flag
                        // even when the container is not used.
                        setUpPishiForm(mLinearLayout,strLabel[j],itemWidth,fontSize,i);
                        // Only the second column of a signature row gets the button in this
                        // branch.
                        if (row.ifshowsign == 1 && documentType == 1 && j == 1) {
                            // flag is set only when the text, with newlines removed and trimmed,
                            // is longer than 5 characters. Example: "同意" has length 2 and leaves
                            // flag unchanged.
                            if(strLabel[j].replaceAll("\n","").trim().length() > 5){
                                flag = true;
                            }
                            if (mStartShow == 0) mStartShow = i;

                            //首先判断目录下是否存在该图片
                            File file = new File("/sdcard/AppFiles/com.sysafen.anywher.ebenimage//" + mAssignmentId + "/" + i + ".png");
                            if(file.exists()){
                                imgPath = file.getPath();
                                imgId = row.IMGSHOWID;
                            }
                            Button mButton = new Button(mContext);
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    new ViewGroup.LayoutParams(
                                            LayoutParams.WRAP_CONTENT,
                                            LayoutParams.WRAP_CONTENT));
                            //右下角
                            param.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            param.rightMargin = ViewMesureUtils.dip2px(mContext, 15);
                            param.bottomMargin = ViewMesureUtils.dip2px(mContext, 15);
                            param.topMargin = ViewMesureUtils.dip2px(mContext, 15);
                            mButton.setText("填写意见");
                            if (ModuleConfig.isPadSystem()){
                                mButton.setText("签批");
                            }
                            mButton.setTextColor(Color.rgb(255, 255, 255));
                            mButton.setTextSize(fontSize);

                            mButton.setBackgroundResource(R.drawable.shape_003);
                            mButton.setOnClickListener(new ImgClickListener(i,row));
                            mButton.setGravity(Gravity.CENTER);

                            mLinearLayout.addView(mButton, param);
                            // Forces the container to be used so the button just added is
                            // displayed.
                            flagIsDownFile = true;

                        }
                        if (flagIsDownFile){
                            myTemp.addView(mLinearLayout);
                        } else {
                            temp.addView(item);
                            myTemp.addView(temp);
                        }
                        //利用LinearLayout模拟每一个item的右边框
                        final LinearLayout line = new LinearLayout(mContext);
                        int divideWidth = ViewMesureUtils.dip2px(mContext, 0.8f);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                divideWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        line.setLayoutParams(params);
                        line.setBackgroundColor(Color.BLACK);
                        myTemp.addView(line);
                    }
                }

                tableView.addView(myTemp);
            }
            // The result survives the build in hasEbenImage, while flag is reset at the start of
            // the next build.
            if (flag){
                hasEbenImage = true;
            }else {
                hasEbenImage = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableView;
    }

    /**
     * 报表中的领导签批
     *
     * @param mLinearLayout
     * @param str
     * @param itemWidth
     */
    public void setUpPishiForm(LinearLayout mLinearLayout, String str, int itemWidth, float fontSize, int row) {
        try {
            String[] lines = str.split("\n");
            List<String> imgstr = new ArrayList<String>();
            if (lines == null || lines.length <= 0) {
                return;
            }
            for (int i = 0; i < lines.length; i++) {
                if (!lines[i].contains("img")) {
                    TextView _textview = new TextView(mContext);
                    _textview.setTextSize(fontSize);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams paramsValsqp = new LinearLayout.LayoutParams(params);
                    paramsValsqp.topMargin = ViewMesureUtils.dip2px(mContext, 7);
                    paramsValsqp.leftMargin = ViewMesureUtils.dip2px(mContext, 4);
                    paramsValsqp.rightMargin = ViewMesureUtils.dip2px(mContext, 4);
                    _textview.setLayoutParams(paramsValsqp);
                    _textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    _textview.setPadding(2, 5, ViewMesureUtils.dip2px(mContext, 15), 5);
                    _textview.setText(lines[i]);
                    _textview.setTextColor(_textview.getResources().getColor(R.color.form_text));
                    mLinearLayout.addView(_textview);
                } else {
                    // Counted before parsing, so a line that fails to parse below still counts and
                    // still sets flag.
                    imgSize++;
                    flag = true;
                    int size = lines[i].length();
                    // 单行解析或显示失败时跳过该行，继续处理后面的内容
                    try {
                        int _star = lines[i].indexOf("src='");
                        int _end = lines[i].indexOf(">");
                        // The source runs from after "src='" to two characters before the first
                        // '>'. Example: "意见<img src='a/b.png'/>完" gives "a/b.png", prefixed by the
                        // base URL and "/". This local variable hides the imgPath field, which
                        // stays unchanged.
                        final String imgPath = IPConfig.getBaseUrl() + "/" + lines[i].substring(_star + 5, _end - 2);
                        String imgText1 = null;
                        String imgText2 = null;
                        if (_end < size) {
                            int imgTagStart = lines[i].indexOf("<img");
                            // Text before "<img" and after '>' is split off. In the example above
                            // these are "意见" and "完".
                            imgText1 = lines[i].substring(0, imgTagStart);
                            imgText2 = lines[i].substring(_end + 1, lines[i].length());
                        }
                        // Added before the tag is built, so the first image of a cell gets index
                        // 1.
                        imgstr.add(imgPath);
                        LinearLayout iamggl = new LinearLayout(mContext);
                        if (imgText1 != null && !imgText1.equals("")) {
                            TextView _textview = new TextView(mContext);
                            _textview.setTextSize(fontSize);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                            params.gravity = Gravity.BOTTOM;
                            _textview.setLayoutParams(params);
                            _textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            _textview.setPadding(2, 5, ViewMesureUtils.dip2px(mContext, 15), 5);
                            _textview.setText(imgText1);
                            LogUtil.d("NewDocumentProcessActivity", "imgText1" + imgText1);
                            iamggl.addView(_textview);
                        }
                        iamggl.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        iamggl.setPadding(ViewMesureUtils.dip2px(mContext, 5), 0, 0, 0);
                        iamggl.setOrientation(LinearLayout.HORIZONTAL);
                        // The tag is "imagedownloadlayout_<row>_<n>", where n is 1-based (the list
                        // size after the add). ImageLoadRunnable finds this layout by building the same
                        // tag from its rowIndex and index.
                        iamggl.setTag("imagedownloadlayout_" + row + "_" + imgstr.size());
                        ImageView imgview1 = new ImageView(mContext);
                        // The image takes 70% of the cell width.
                        imgview1.setLayoutParams(new LinearLayout.LayoutParams((int) (itemWidth*0.7),
                                ViewGroup.LayoutParams.MATCH_PARENT));

                        //文档图片的电子签名
                        showSignImg(mContext, imgPath, imgview1);

                        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        iparams.topMargin = 0;
                        iparams.bottomMargin = 0;
                        iamggl.addView(imgview1, iparams);

                        // With trailing text, the first branch puts that text on its own row below
                        // the image row, and the second appends it to the image row. Without
                        // trailing text, only the image row is added.
                        if (imgText2 != null && !imgText2.equals("")) {
                            if (imgPath.trim().length() > 0) {
                                mLinearLayout.addView(iamggl);
                                LinearLayout iblgl = new LinearLayout(mContext);
                                iblgl.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                iblgl.setPadding(ViewMesureUtils.dip2px(mContext, 5), 0, 0, 0);
                                iblgl.setOrientation(LinearLayout.HORIZONTAL);
                                TextView _textview = new TextView(mContext);
                                _textview.setTextSize(fontSize);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.MATCH_PARENT);
                                params.gravity = Gravity.BOTTOM;
                                _textview.setTextColor(_textview.getResources().getColor(R.color.form_text));
                                _textview.setLayoutParams(params);
                                _textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                _textview.setPadding(2, 5, ViewMesureUtils.dip2px(mContext, 15), 5);
                                _textview.setText(imgText2);
                                iblgl.addView(_textview);
                                mLinearLayout.addView(iblgl);
                            } else {
                                TextView _textview = new TextView(mContext);
                                _textview.setTextSize(fontSize);
                                _textview.setTextColor(_textview.getResources().getColor(R.color.form_text));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.MATCH_PARENT);
                                params.gravity = Gravity.BOTTOM;
                                _textview.setLayoutParams(params);
                                _textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                _textview.setPadding(2, 5, ViewMesureUtils.dip2px(mContext, 15), 5);
                                _textview.setText(imgText2);
                                iamggl.addView(_textview);
                                mLinearLayout.addView(iamggl);
                            }
                        } else {
                            mLinearLayout.addView(iamggl);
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
     * Reads the saved login result and sends its sso_token as a cookie. With no login result the
     * cookie is just "sso_token=". Failed downloads leave the ImageView blank.
     */
    private void showSignImg(Context context, final String imgPath, final ImageView imageView){
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String token = "";
        if(ValidateUtil.isNotEmpty(loginResult))
            token = loginResult.sso_token;
        OkHttpUtils.get().addHeader("Cookie", "sso_token=" + token).url(imgPath).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(Bitmap response, int id) {
                Matrix matrix = new Matrix();
                // Scaled 1.6 times with filtering. Example: a 100×40 bitmap becomes 160×64.
                matrix.postScale(1.6f , 1.6f); //长和宽放大缩小的比例
                try {
                    // Any exception while scaling or setting the bitmap is swallowed and the image
                    // stays empty.
                    Bitmap resizedBitmap = Bitmap.createBitmap(response, 0, 0, response.getWidth(), response.getHeight(), matrix, true);

                    imageView.setImageBitmap(resizedBitmap);
                } catch (Exception e){
                }
            }
        });
    }

    //添加图片的点击事件
    public class ImgClickListener implements View.OnClickListener {
        private int position;
        private RowBean mRowBean;
        private String imgShowId;

        public ImgClickListener(int position, RowBean rowBean) {
            this.position = position;
            this.mRowBean = rowBean;
            // The image id is read once, when the button is built, so later changes to the RowBean
            // do not reach the dialog.
            imgShowId = mRowBean.IMGSHOWID;
        }

        @Override
        public void onClick(View v) {
            // Built from the same assignment folder and row index that getTableViewForForm checks
            // for an existing signature file.
            imgPathTmp = "/sdcard/AppFiles/com.sysafen.anywher.ebenimage/"+mAssignmentId+"/"+position+".png";
            mClickRow = position;
            // The image id fills two of the dialog's arguments. mDocumentBD must have been set by
            // the DocumentBD overload of setParamLoad, since its procDefUniqueId is read here.
            WriteOpinionDialog.getInstance().show(mContext,mAssignmentId,imgShowId,imgPathTmp,imgShowId, mDocumentBD.result.procDefUniqueId);
        }
    }

    /**
     * 关于图片的显示
     */
    public class ImageLoadRunnable implements Runnable {
        private int index;
        private int rowIndex;
        private String url;
        private Bitmap bitmap;

        public ImageLoadRunnable(String path, int index, int rowIndex) {
            this.index = index;
            this.rowIndex = rowIndex;
            this.url = path;
        }

        @Override
        public void run() {
            LogUtil.d("ImageLoadRunnable","url " + url);
            // The view lookup is posted to mHandler, so run can be called from a worker thread
            // while the views are touched on the handler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Both the layout tagged "imagedownloadlayout_<row>_<index>" and an ImageView
                    // tagged "imagedownload_<row>_<index>" must be found; otherwise nothing is
                    // loaded.
                    LinearLayout mLinearLayout = (LinearLayout) mFormInfoTv
                            .findViewWithTag("imagedownloadlayout_" + rowIndex + "_"
                                    + index);
                    if (mLinearLayout != null) {
                        ImageView img = (ImageView) mFormInfoTv
                                .findViewWithTag("imagedownload_" + rowIndex
                                        + "_" + index);
                        if (img != null) {
                            GlideUtil.glideWithImg(mContext, url, img);
                        }
                    }
                }
            });

        }
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that built the view.
     */
    private Handler mHandler = new Handler();

}
