/*
 * Shows a document's form as a table of views, with a loading or empty state while the data is not
 * ready. refreshForm calls initData, which requests RowBean rows through
 * DocumentModel.queryEdocDetail; on success getTableViewForForm turns them into one vertical
 * LinearLayout that replaces everything in mFormInfo. Each row is split into columns sized from
 * percentage widths, and cell text is laid out line by line by setUpPishiForm, which turns lines
 * holding img markup into image rows loaded through GlideUtil. Rows with ifshowsign == 1 get a
 * button whose ImgClickListener opens WriteOpinionDialog for that row. The imgSize counter is
 * shared across one table build and is reset at its start.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.sysafen.anywher.ui.document.bean.RowBean;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.GlideUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.WriteOpinionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FormView extends RelativeLayout {
	private LinearLayout mFormInfo;
	private EmptyView mEmptyView;
	private Context mContext;
	private String mAssignmentId;
	private String mProcessId;
	private String mFormDataId;
	/**
	 * Counts every line containing "img" that setUpPishiForm meets during one table build,
	 * including lines whose parsing then fails.
	 */
	int imgSize;
	int suImgSize;
	int currentY;
	private String procDefUniqueId;
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * imgPath keeps the path of the last existing sign file found while building rows; a later row
	 * with a file overwrites an earlier one.
	 */
	String imgPath, imgPathTmp;
	/**
	 * Created in init, so it posts to the Looper of the thread that constructed the view.
	 */
	private Handler mHandler;

	public FormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	/**
	 * Inflates form_layout with no parent and adds it as this view's child. The EmptyView is left
	 * in its loading state until initData's callback moves it to success or empty.
	 */
	private void init() {
		// 初始化布局
		View view = View.inflate(mContext, R.layout.form_layout, null);
		mFormInfo = (LinearLayout) view.findViewById(R.id.form_info);
		mEmptyView = (EmptyView) view.findViewById(R.id.emptyview);
		mHandler = new Handler();
		mEmptyView.bindView(mFormInfo);
		mEmptyView.loading();
		addView(view);
	}

	/**
	 * Sent through String.valueOf as the third query argument, so an unset value goes out as "0".
	 */
	private int mType;

	/**
	 * Asynchronous: nothing changes until a callback arrives. A response with status true replaces
	 * the table. A response with status false, or an empty or null response, leaves the empty
	 * state. A failure posts the empty state through mHandler.
	 */
	private void initData() {
		// 请求表单数据
		DocumentModel.queryEdocDetail(mAssignmentId, mProcessId,
				String.valueOf(mType),

				new XHttpCallBack<ApiResponseBase<List<RowBean>>>() {

					@Override
					public void onSuccess(ApiResponseBase<List<RowBean>> t,
							int id) {
						if (ValidateUtil.isNotEmpty(t)) {
							if (t.status) { // 查询成功
								mEmptyView.success();
								// Clears the previous table so repeated refreshForm calls replace
								// it rather than stack tables. removeAllViewsInLayout does not
								// redraw by itself, hence the invalidate that follows.
								mFormInfo.removeAllViewsInLayout();
								mFormInfo.invalidate();
								mFormInfo.addView(getTableViewForForm(t.result));
							} else { // 未查到对应的表单数据
								mEmptyView.empty();
								ToastUtils.show("未查询到对应的待办公文表单数据,请先配置！");
							}
						} else {
							mEmptyView.empty();
						}

					}

					@Override
					public void onFailure() {
						// Posted through mHandler so the EmptyView change runs on the thread that
						// built the view.
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								mEmptyView.empty();
							}
						});

						LogUtil.d("FormView", "onFailure");

					}
				});

	}

	/* 加载签章点击事件 */
	public class ImgClickListener implements OnClickListener {
		private String imgShowId;
		private int index;
		private RowBean mRowBean;

		/**
		 * Captures the row index and the row's IMGSHOWID when the button is built, so a click
		 * always refers to that row.
		 */
		public ImgClickListener(int index, RowBean rowBean) {
			this.index = index;
			this.mRowBean = rowBean;
			imgShowId = mRowBean.IMGSHOWID;
		}

		@Override
		public void onClick(View v) {
			// One file per row under the assignment's folder: assignment "A", row 3 gives
			// ".../A/3.png".
			String imgPath = "/sdcard/AppFiles/com.sysafen.anywher.ebenimage/"
					+ mAssignmentId + "/" + this.index + ".png";
			acionToEbenEditActivity(imgShowId, imgPath);
		}

	}

	/* 统一表单处理 */

	public View getTableViewForForm(List<RowBean> records) {
		/* 表格总布局 */
		LinearLayout tableView = new LinearLayout(mContext);
		// Sorts records in place by RowBean's natural order and takes the widest COLSPAN_VALUE as
		// the column count. It then adds one row layout per non-null bean, each holding a cell and
		// its dividers per column. Any exception stops the remaining rows, but the partly filled
		// tableView is still returned.
		try {
			// Reset here because setUpPishiForm only ever increments these counters.
			imgSize = 0;
			suImgSize = 0;

			android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tableView.setLayoutParams(lp);

			// 5dp left and right padding, which is the 10dp that layoutWith subtracts below.
			tableView.setPadding(ViewMesureUtils.dip2px(mContext, 5),
					ViewMesureUtils.dip2px(mContext, 2.5f),
					ViewMesureUtils.dip2px(mContext, 5),
					ViewMesureUtils.dip2px(mContext, 2.5f));

			tableView.setOrientation(LinearLayout.VERTICAL);

			Collections.sort(records);

			/* 获取列信息 */
			Resources resources = mContext.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			// Screen width minus the padding, for example 1080 px at density 3 gives 1080 - 30 =
			// 1050 px.
			int layoutWith = dm.widthPixels
					- ViewMesureUtils.dip2px(mContext, 10);

			LayoutInflater inflater = LayoutInflater.from(mContext);
			// columnCount is the column count for every row: the most comma-separated entries in any
			// COLSPAN_VALUE, so "1,1,2" gives 3. If all are null it stays 0 and rows get no cells.
			int columnCount = 0;

			/* 遍历所有行，取最大列数 */
			for (int j = 0; j < records.size(); j++) {
				RowBean bean = records.get(j);
				if (bean.COLSPAN_VALUE != null
						&& bean.COLSPAN_VALUE.split(",").length > columnCount) {
					columnCount = bean.COLSPAN_VALUE.split(",").length;
				}
			}

			for (int i = 0; i < records.size(); i++) {
				RowBean bean = records.get(i);
				if (bean != null) {
					String[] infoArray = null;

					/* 获取宽度信息 */
					infoArray = new String[columnCount];
					// Pads or cuts WIDTHVALUE to columnCount entries. "20,80" with three columns
					// gives {"20","80","0"}, so the last cell is zero wide. A null WIDTHVALUE
					// throws NullPointerException, which only the outer catch stops.
					for (int s = 0; s < infoArray.length; s++) {
						try {
							infoArray[s] = bean.WIDTHVALUE.split(",")[s];
						} catch (ArrayIndexOutOfBoundsException e) {
							infoArray[s] = "0";
						}
					}

					// 节点名称信息
					String[] shownameArray = new String[columnCount];
					// SHOWNAME is split on a literal "|" (escaped because split takes a regex).
					// Missing columns become a single space.
					for (int s = 0; s < shownameArray.length; s++) {
						try {
							shownameArray[s] = bean.SHOWNAME.split("\\|")[s];
						} catch (ArrayIndexOutOfBoundsException e) {
							shownameArray[s] = " ";
						}
					}

					/* 获取大小信息 */

					float fontSize = 15;
					// On a pad the size is dip2px of 22, capped at 22. On a phone an empty or null
					// FONTSIZE keeps 15, and a non-numeric one throws in Long.valueOf and ends the
					// build.
					if (ModuleConfig.isPadSystem()) {
						fontSize = ViewMesureUtils.dip2px(mContext, 22);
						if (fontSize > 22)
							fontSize = 22;
					} else {
						if (bean.FONTSIZE == null
								|| bean.FONTSIZE.equals(""))
							fontSize = 15;
						else
							fontSize = Long.valueOf(bean.FONTSIZE);
					}

					LinearLayout layout = (LinearLayout) inflater.inflate(
							R.layout.table_row_layout, null);

					// Every row gets the table_line background, and the first row then swaps it
					// for table_line_top.
					layout.setBackgroundDrawable(resources
							.getDrawable(R.drawable.table_line));
					/* 设置表格背景,第一行有表头,背景要设置成上右下边线 */
					if (i == 0) {
						layout.setBackgroundDrawable(resources
								.getDrawable(R.drawable.table_line_top));

					}
					for (int col = 0; col < columnCount; col++) {

						LinearLayout layout2 = new LinearLayout(mContext);
						TextView textView = new TextView(mContext);
						/* 根据设定的百分比获得布局宽度 */
						int wi = Integer.parseInt(infoArray[col]);
						// Percent to pixels: "30" with layoutWith 1050 gives 0.3 × 1050 = 315 px.
						// A non-numeric width makes parseInt above throw and ends the build.
						float a = wi / 100f;
						int ss = (int) (a * layoutWith);
						textView.setTextSize(fontSize);
						/* 设置文本在单元格中垂直居中 */
						layout2.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
						textView.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
						// Adds 20dp of extra spacing and scales line height by 0.6.
						textView.setLineSpacing(
								ViewMesureUtils.dip2px(mContext, 20), 0.6f);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								new ViewGroup.LayoutParams(ss,
										LinearLayout.LayoutParams.WRAP_CONTENT));
						params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
						params.topMargin = ViewMesureUtils.dip2px(mContext, 8);
						params.bottomMargin = ViewMesureUtils.dip2px(mContext,
								5);
						layout2.setLayoutParams(params);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								new ViewGroup.LayoutParams(
										LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.MATCH_PARENT));
						params2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
						textView.setLayoutParams(params2);
						/* 给表头添加样式 */
						if (i == 0 && !ModuleConfig.isPadSystem()) {
							// Header row styling overrides fontSize: 10 on a phone, 15 on a pad,
							// centred and bold.
							textView.setTextSize(10);
							textView.setGravity(Gravity.CENTER);
							textView.getPaint().setFakeBoldText(true);// 加粗
						} else if (i == 0 && ModuleConfig.isPadSystem()) {
							textView.setTextSize(15);
							textView.setGravity(Gravity.CENTER);
							textView.getPaint().setFakeBoldText(true);// 加粗

						}

						/* 领导批示单元格特殊处理 */
						if (shownameArray[0].contains("领导批示") && col == 1) {
							// 领导批示签章
							LinearLayout linearlayout = new LinearLayout(
									mContext);
							// Column 1 of a row whose first cell contains "领导批示" becomes a
							// vertical container filled by setUpPishiForm. It is tagged with
							// assignment id and row, the same scheme as flowLayout, and the row's
							// other columns go through the else branch.
							linearlayout.setOrientation(LinearLayout.VERTICAL);
							linearlayout
									.setLayoutParams(new LinearLayout.LayoutParams(
											new ViewGroup.LayoutParams(
													LayoutParams.MATCH_PARENT,
													LayoutParams.WRAP_CONTENT)));
							// 添加一个tag,设置签章图片
							linearlayout.setTag(mAssignmentId + "_" + i);
							// 动态加载签章图片
							setUpPishiForm(linearlayout, shownameArray[col],
									ss, fontSize, i);
							// Only updates the imgPath field when the file exists; nothing in this
							// branch reads it.
							File signFile = new File("/sdcard/AppFiles/com.sysafen.anywher.ebenimage//"
									+ mAssignmentId + "/" + i);
							if (signFile.exists()) {
								imgPath = signFile.getPath();
							}
							// 显示签批按钮
							if (records.get(i).ifshowsign == 1) {
								// The same button appears in the else branch for column 1. Its
								// label differs on a pad, and a click passes this row's index and
								// bean to ImgClickListener.
								Button button = new Button(mContext);
								LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
										new ViewGroup.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.WRAP_CONTENT));
								params3.gravity = Gravity.BOTTOM
										| Gravity.RIGHT;
								params3.rightMargin = ViewMesureUtils.dip2px(
										mContext, 15);
								params3.bottomMargin = ViewMesureUtils.dip2px(
										mContext, 15);
								params3.topMargin = ViewMesureUtils.dip2px(
										mContext, 15);
								button.setText("填写意见");
								if (ModuleConfig.isPadSystem())
									button.setText("签批");
								button.setGravity(Gravity.CENTER);
								button.setTextColor(Color.rgb(255, 255, 255));
								button.setTextSize(fontSize);
								button.setBackgroundResource(R.drawable.login_btn);
								button.setOnClickListener(new ImgClickListener(i,
										bean));
								linearlayout.addView(button, params3);
							}

							// This cell gets a 1dp black divider here and another from the common
							// divider added after the branch.
							layout.addView(linearlayout);
							LinearLayout layout3 = new LinearLayout(mContext);
							android.widget.LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
									ViewMesureUtils.dip2px(mContext, 1),
									LayoutParams.MATCH_PARENT);
							layout3.setLayoutParams(lp3);
							layout3.setBackgroundColor(Color.BLACK);
							layout.addView(layout3);
						} else {
							// Ordinary cells use 18dp right padding. Non-header even columns (0,
							// 2, …) drop to 5 raw pixels and are centred, so columns alternate
							// centred and left aligned.
							int paddingSize = ViewMesureUtils.dip2px(mContext,
									18);
							if (i != 0 && col % 2 == 0) {
								paddingSize = 5;
								textView.setGravity(Gravity.CENTER);
								layout2.setGravity(Gravity.CENTER);
							}
							// 判断是不是领导批示
							if (records.get(i).SHOWNAME.contains("领导批示")) {
								// Rows whose SHOWNAME contains "领导批示" anywhere get a 10dp top
								// margin instead of 8dp, keeping width ss.
								LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
										new ViewGroup.LayoutParams(ss,
												LinearLayout.LayoutParams.WRAP_CONTENT));
								params1.gravity = Gravity.CENTER_VERTICAL;
								params1.topMargin = ViewMesureUtils.dip2px(
										mContext, 10);
								params1.bottomMargin = ViewMesureUtils.dip2px(
										mContext, 5);
								layout2.setLayoutParams(params1);
								
							}
							layout2.setPadding(
									ViewMesureUtils.dip2px(mContext, 1), 1,
									paddingSize, 1);
							// 给textview设置值
							textView.setText(shownameArray[col]);
							// Built and filled for every cell, but added to the row only when the
							// cell has image URLs or a sign button.
							LinearLayout flowLayout = new LinearLayout(mContext);
							flowLayout
									.setLayoutParams(new LinearLayout.LayoutParams(
											new ViewGroup.LayoutParams(
													LayoutParams.MATCH_PARENT,
													LayoutParams.WRAP_CONTENT)));
							flowLayout.setOrientation(LinearLayout.VERTICAL);
							
							// 给每行添加tag
							flowLayout.setTag(mAssignmentId + "_" + i);
							// 设置流文本
							List<String> imgUrlList = Util
									.getImageSrc(Util.getImageUrl(shownameArray[col]));
							// setUpPishiForm fills flowLayout and counts images even when useFlowLayout
							// stays false and flowLayout is discarded.
							boolean useFlowLayout = false;
							if (imgUrlList != null && imgUrlList.size() > 0) {
								useFlowLayout = true;
							}
							setUpPishiForm(flowLayout, shownameArray[col], ss,fontSize, i);
							// Adding the sign button forces useFlowLayout, so the cell shows
							// flowLayout with its button instead of the plain textView.
							if (records.get(i).ifshowsign == 1 && col == 1) {
								File signFile = new File("/sdcard/AppFiles/com.sysafen.anywher.ebenimage//"
										+ mAssignmentId + "/" + i);
								if (signFile.exists()) {
									imgPath = signFile.getPath();
								}
								Button button = new Button(mContext);
								LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
										new ViewGroup.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.WRAP_CONTENT));
								params4.gravity = Gravity.BOTTOM
										| Gravity.RIGHT;
								params4.rightMargin = ViewMesureUtils.dip2px(
										mContext, 15);
								params4.bottomMargin = ViewMesureUtils.dip2px(
										mContext, 15);
								params4.topMargin = ViewMesureUtils.dip2px(
										mContext, 15);
								button.setText("填写意见");
								if (ModuleConfig.isPadSystem())
									button.setText("签批");
								button.setTextColor(Color.rgb(255, 255, 255));
								button.setTextSize(fontSize);
								button.setBackgroundResource(R.drawable.login_btn);
								button.setOnClickListener(new ImgClickListener(i,
										bean));
								button.setGravity(Gravity.CENTER);
								flowLayout.addView(button, params4);
								useFlowLayout = true;
							}
							// 是否兼容后台返回的img数据
							if (useFlowLayout) {
								// flowLayout keeps its MATCH_PARENT width here; only layout2
								// carries the ss width.
								layout.addView(flowLayout);
							} else {
								layout2.addView(textView);
								layout.addView(layout2);
							}

							// 0.8dp spacer with no background colour set, followed by the common
							// 1dp black divider.
							LinearLayout layout3 = new LinearLayout(mContext);
							android.widget.LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
									ViewMesureUtils.dip2px(mContext, 0.8f),
									LayoutParams.MATCH_PARENT);
							layout3.setLayoutParams(lp3);
							layout.addView(layout3);
						}

						/* 设置分割线颜色 */
						LinearLayout layout3 = new LinearLayout(mContext);
						android.widget.LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
								ViewMesureUtils.dip2px(mContext, 1),
								LayoutParams.MATCH_PARENT);
						layout3.setLayoutParams(lp3);
						layout3.setBackgroundColor(Color.BLACK);
						layout.addView(layout3);
					}

					tableView.addView(layout);
				}

			}

		} catch (Exception e) {
			// Errors are only printed; the caller still receives whatever rows were added so far.
			e.printStackTrace();

		}
		return tableView;
	}

	/**
	 * Each newline-separated line of text becomes a child of container. Lines containing "img"
	 * become image rows, and the rest become plain TextViews of width cellWidth.
	 */
	public void setUpPishiForm(LinearLayout container, String text, int cellWidth,
			float textSize, int row) {
		try {
			// Each "\n"-separated line becomes its own child of container, in order. A null text
			// throws here and the outer catch leaves container unchanged.
			String[] tmpStrings = text.split("\n");
			// 图片地址列表
			List<String> imgList = new ArrayList<String>();

			if (tmpStrings != null && tmpStrings.length > 0) {
				for (int j = 0; j < tmpStrings.length; j++) {
					// A plain substring test, so any line merely containing "img" takes the image
					// path.
					if (tmpStrings[j].contains("img")) {
						// 找到img的标志
						imgSize = imgSize + 1;
						int length = tmpStrings[j].length();

						// 单行图片解析失败时跳过该行继续处理
						try {
							// Expects the form src='PATH'/>. For "x<img src='/p.png'/>y" the
							// values are src_length 6, leftthisimg 11, thisimgend 19 and
							// rightimgend 17, so PATH is "/p.png" and it is prefixed with
							// IPConfig.getBaseUrl(). A line that makes substring throw is skipped
							// by the inner catch.
							int src_length = tmpStrings[j].indexOf("src='");// 开始的位置
							int thisimgend = tmpStrings[j].indexOf(">");
							int rightimgend = thisimgend - 2;
							int leftthisimg = src_length + ("src='").length();
							String imageUrl = IPConfig.getBaseUrl() + tmpStrings[j].substring(leftthisimg, rightimgend);// 图片路径

							String tmpText = null, noImgString = null;
							if (length > thisimgend) {
								// Text before "<img" becomes leading text, and text after the
								// first ">" becomes trailing text; in the example they are "x" and
								// "y".
								int imgHead = tmpStrings[j].indexOf("<img");
								tmpText = tmpStrings[j].substring(0, imgHead);
								noImgString = tmpStrings[j].substring(thisimgend + 1, tmpStrings[j].length());

							}
							// imgList is local to this call, so image numbering restarts at 1 for
							// every cell.
							imgList.add(imageUrl);
							// 添加图片节点

							LinearLayout jiedianlayout = new LinearLayout(mContext);
							if (tmpText != null && !tmpText.equals("")) {
								TextView textView = new TextView(mContext);
								textView.setTextSize(textSize);
								LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.MATCH_PARENT);
								params2.gravity = Gravity.BOTTOM;// 文本底部对齐
								// 赋上值
								textView.setLayoutParams(params2);
								textView.setGravity(Gravity.LEFT
										| Gravity.CENTER_VERTICAL);
								textView.setPadding(2, 5,
										ViewMesureUtils.dip2px(mContext, 15), 5);
								textView.setText(tmpText);
								jiedianlayout.addView(textView);
							}

							/*---------下载图片节点设置--------*/

							jiedianlayout
									.setLayoutParams(new LinearLayout.LayoutParams(
											new ViewGroup.LayoutParams(
													LayoutParams.MATCH_PARENT,
													LinearLayout.LayoutParams.WRAP_CONTENT)));
							jiedianlayout.setPadding(
									ViewMesureUtils.dip2px(mContext, 5), 0, 0, 0);
							jiedianlayout.setOrientation(LinearLayout.HORIZONTAL);
							// Tag example: row 2, second image in this cell gives
							// "imagedownloadlayout_2_2".
							jiedianlayout.setTag("imagedownloadlayout_" + row + "_"
									+ imgList.size());
							ImageView imgView = new ImageView(mContext);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									(int) (0.7*cellWidth),
									LayoutParams.MATCH_PARENT);
							imgView.setLayoutParams(params);
							// 添加要下载的图片ImageView到下载图片节点
							LinearLayout.LayoutParams params_em = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							params_em.topMargin = 0;
							params_em.bottomMargin = 0;
							jiedianlayout.addView(imgView, params_em);
							GlideUtil.glideWithImg(mContext, imageUrl, imgView);
							// Non-empty trailing text goes on its own row below the image when the
							// URL is non-blank; otherwise it is appended in the same horizontal
							// row.
							if (noImgString != null && !noImgString.equals("")) {
								if (imageUrl != null && imageUrl.trim().length() > 0) {
									container.addView(jiedianlayout);
									LinearLayout jiedianlayout2 = new LinearLayout(
											mContext);
									jiedianlayout2
											.setLayoutParams(new LinearLayout.LayoutParams(
													new ViewGroup.LayoutParams(
															LayoutParams.MATCH_PARENT,
															LinearLayout.LayoutParams.WRAP_CONTENT)));
									jiedianlayout2.setPadding(
											ViewMesureUtils.dip2px(mContext, 5), 0,
											0, 0);
									jiedianlayout2
											.setOrientation(LinearLayout.HORIZONTAL);
									TextView textView2 = new TextView(mContext);

									textView2.setTextSize(textSize);

									LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.MATCH_PARENT);
									params3.gravity = Gravity.BOTTOM;// 文本底部对齐

									// 赋上值
									textView2.setLayoutParams(params3);

									textView2.setGravity(Gravity.LEFT
											| Gravity.CENTER_VERTICAL);
									textView2.setPadding(2, 5, ViewMesureUtils
											.dip2px(mContext, 15), 5);
									textView2.setText(noImgString);
									jiedianlayout2.addView(textView2);
									container.addView(jiedianlayout2);
								} else {
									TextView textView2 = new TextView(mContext);

									textView2.setTextSize(textSize);

									LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.MATCH_PARENT);
									params3.gravity = Gravity.BOTTOM;// 文本底部对齐

									// 赋上值
									textView2.setLayoutParams(params3);

									textView2.setGravity(Gravity.LEFT
											| Gravity.CENTER_VERTICAL);
									textView2.setPadding(2, 5, ViewMesureUtils
											.dip2px(mContext, 15), 5);
									textView2.setText(noImgString);

									jiedianlayout.addView(textView2);
									container.addView(jiedianlayout);
								}
							} else {
								container.addView(jiedianlayout);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						// Plain lines each get a TextView of width cellWidth, with a 7dp top
						// margin and 4dp side margins.
						TextView textView = new TextView(mContext);
						textView.setTextSize(textSize);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								cellWidth, LayoutParams.MATCH_PARENT);

						params2.topMargin = ViewMesureUtils.dip2px(mContext, 7);
						params2.leftMargin = ViewMesureUtils.dip2px(mContext, 4);
						params2.rightMargin = ViewMesureUtils.dip2px(mContext, 4);
						textView.setLayoutParams(params2);
						textView.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
						textView.setPadding(2, 5, ViewMesureUtils
								.dip2px(mContext, 15), 5);
						// 赋上值
						textView.setText(tmpStrings[j]);
						container.addView(textView);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds an ImageView tagged "imagedownload_<row>_<index>" inside mFormInfo and loads url into
	 * it. It does nothing if no view carries that tag.
	 */
	public class ImageLoadRunnable implements Runnable {

		private Bitmap bitmap;
		private String url;
		private int imageIndex;
		private int rowIndex;

		public ImageLoadRunnable(String imagePath, int imageIndex, int rowIndex) {
			this.imageIndex = imageIndex;
			this.rowIndex = rowIndex;
			this.url = imagePath;
		}

		@Override
		public void run() {
			ImageView imgView = (ImageView) mFormInfo.findViewWithTag("imagedownload_"
					+ rowIndex + "_" + imageIndex);

			if (imgView != null) {

				GlideUtil.glideWithImg(mContext,url,imgView);
			}

		}
	};

	// 刷新表单
	public void refreshForm() {
		// Each call issues a new request; the table is replaced only when a successful response
		// arrives.
		initData();
	}

	/* 打开签批意见填写 */
	public void acionToEbenEditActivity(String imgShowId, String imgPath) {

			// Passes the assignment id, the row's IMGSHOWID, the per-row png path, mFormDataId and
			// procDefUniqueId to the shared WriteOpinionDialog instance.
			WriteOpinionDialog.getInstance().show(mContext, mAssignmentId, imgShowId, imgPath, mFormDataId, procDefUniqueId);
	}

}
