/*
 * Shows annotation style controls in a popup: a color palette paged with a free color picker, a
 * line-width slider and a row of opacity choices, grouped into tabs whose headers sit in
 * mLl_titles and whose pages sit at matching positions in mLl_tabContents. The constructor builds
 * the view tree, and reset(items) rebuilds the tabs from a bitmask through resetSupportedView;
 * show then places the popup and update moves it. Each style change made in the controls is stored
 * in this object's fields, pushed to the AbstractToolHandler and, when one is set, reported to the
 * PropertyChangeListener. On pads the popup floats beside a given rectangle. On phones it is
 * pinned to the bottom and may shift the document view up, which the dismiss listener undoes.
 */
package com.mivabex.uiextensions.annots;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.R;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.controls.propertybar.imp.ColorPicker;
import com.mivabex.uiextensions.controls.propertybar.imp.ColorVPAdapter;
import com.mivabex.uiextensions.controls.propertybar.imp.FontAdapter;
import com.mivabex.uiextensions.controls.propertybar.imp.FontSizeAdapter;
import com.mivabex.uiextensions.controls.propertybar.imp.ThicknessImage;
import com.mivabex.uiextensions.controls.propertybar.imp.TypeAdapter;
import com.mivabex.uiextensions.utils.AppDisplay;
import com.mivabex.uiextensions.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object is the popup window itself: the constructor sets its content view, size and dismiss
 * behavior, so callers drive everything through reset, show, update and dismiss on this one
 * instance.
 */
public class PropertyBarLineImpl extends PopupWindow implements PropertyBar {
    private Context mContext;
    private PropertyChangeListener mPropertyChangeListener;
    /**
     * AppDisplay singleton for the context. Its isPad() result chooses between the floating layout
     * and the bottom-pinned layout throughout the class, and its dp2px converts every dp size used
     * here.
     */
    private AppDisplay display;

    private OFDViewCtrl mOfdViewCtrl = null;
    /**
     * Read by show and update. When true, the property bar gets the arrow background with 5dp
     * bottom padding and the arrow containers get padding that lines the arrow up with the
     * rectangle. When false, all four arrow containers are hidden and the shadowed background with
     * 4dp padding is used.
     */
    private boolean mArrowVisible = false;
    private LinearLayout mPopupView;
    private LinearLayout mLl_root;
    private ImageView mIvArrowTop;
    private ImageView mIvArrowLeft;
    private ImageView mIvArrowBottom;
    private ImageView mIvArrowRight;
    private LinearLayout mLlArrowTop;
    private LinearLayout mLlArrowLeft;
    private LinearLayout mLlArrowRight;
    private LinearLayout mLlArrowBottom;
    private LinearLayout mLl_PropertyBar;
    private LinearLayout mTopTitleLayout;
    private LinearLayout mTopShadow;
    private LinearLayout mLl_topTabs;
    private LinearLayout mLl_titles;
    private LinearLayout mLl_title_checked;
    private LinearLayout mLl_tabContents;
    private TextView mTopTitle;
    private ImageView mIv_title_shadow;
    private LinearLayout mPBLlColors;
    private LinearLayout mColorsPickerRoot;
    private LinearLayout mLlColorDots;
    private ViewPager mColorViewPager;
    /**
     * Receives each color, thickness and opacity the user picks, straight from the click and
     * slider callbacks, whether or not a PropertyChangeListener is set.
     */
    private AbstractToolHandler mToolHandler;
    /**
     * Popup width on pads, set to 320dp in initVariable. show and update also use it as the
     * horizontal room needed beside the rectangle and as the limit when clamping the popup's x
     * position near the right edge.
     */
    private int mPadWidth;

    // support tool bar properties
    private long mSupportProperty = 0;// property color ,property font...
    // custom tool bar properties
    private long mCustomProperty = 0;// property color ,property font... (property Enumeration value)
    /**
     * Position of the visible tab. doAfterAddContentItem keeps only the child of mLl_tabContents
     * at this position visible, and a tab click stores the clicked position here. reset sets it
     * back to 0 unless custom tabs are being replayed.
     */
    private int mCurrentTab = 0;
    private int mColor;
    /**
     * Palette drawn by initColorOne. It starts as a copy of PB_COLORS_TEXT, the color picker
     * overwrites slot 0 with the picked color, and setColors swaps in the caller's array by
     * reference.
     */
    private int[] mColors;
    private int mOpacity;
    /**
     * The opacity option at child index 2k of the opacity row maps to entry k here, in mOpacityIds
     * and in mOpacityIdsChecked. The pb_opacity layout therefore cannot hold more options than
     * these arrays have entries, or the lookups run past their ends.
     */
    private int[] mOpacitys = PB_OPACITYS;
    private String mFontname;
    private float mFontsize;
    /**
     * Line width read when a line-width page is built and written by its slider, which only
     * produces whole values from 1 to 12.
     */
    private float mLinewith;
    private int[] mLinestyles;
    private int mLinestyle;
    private int[] mOpacityIds;
    private int[] mOpacityIdsChecked;
    private int[] mColorDotPics;
    /**
     * Page shown in the color ViewPager: 0 is the palette and 1 is the picker. The value survives
     * view rebuilds, so a newly built color page opens on the page chosen last.
     */
    private int mCurrentColorIndex;
    /**
     * Records of tabs added through the four-argument addTab, keyed "title", "topTitle",
     * "resid_img" and "tabIndex". resetCustomView rebuilds the tabs from these records when reset
     * runs with mOrientationed set.
     */
    private List<Map<String, Object>> mCustomTabList;
    /**
     * Records of addCustomItem calls with a positive item code, keyed "item", "itemView",
     * "tabIndex" and "index". The stored view objects themselves are re-added on replay, which is
     * why reset detaches them from their old pages first.
     */
    private List<Map<String, Object>> mCustomItemList;
    /**
     * Names of tabs added through addTab(String, int), at the same positions as their headers in
     * mLl_titles and their pages in mLl_tabContents. The color callbacks and resetContentHeight
     * locate a tab's page by looking up its name here.
     */
    private List<String> mTabs;

    private String[] mFontNames;
    private float[] mFontSizes;
    private boolean mFontChecked[];
    private boolean mFontSizeChecked[];
    private TypeAdapter mTypeAdapter;
    private FontAdapter mFontAdapter;
    private FontSizeAdapter mFontSizeAdapter;

    private int mScalePercent;
    private int mScaleSwitch;
    private EditText mScaleEdt;
    private int mCurrentWidth;
    /**
     * Copied from show's argument when the popup opens and cleared again in the dismiss listener.
     */
    private boolean mShowMask = false;
    /**
     * Pixels the document view was moved up on phones so the popup does not cover the selected
     * annotation. The dismiss listener moves the view back when this is above 0 and then resets it
     * to 0.
     */
    private float offset = 0;
    /**
     * When true, reset keeps the custom tab and item records and replays them. The two add methods
     * then skip recording, so the replay does not duplicate records. reset sets it back to false
     * once the replay is done.
     */
    private boolean mOrientationed = false;
    /**
     * Copy of the last rectangle passed to show or update.
     */
    private RectF mRectF;
    private DismissListener mDismissListener;
    /**
     * Its current width and height drive palette sizing in initColorOne and popup placement in
     * show and update. It is also the anchor for showAtLocation and is handed to the ColorPicker,
     * so it must be assigned before getColorView runs.
     */
    private ViewGroup mParent;// calc the start location popup windows
    private int mCurrentRotation;
    /**
     * Tab names by fixed index: 0 type, 1 fill, 2 border, 3 font name and 4 the literal
     * "Watermark". Index 2 is how the color callbacks find the border page, and index 0 names the
     * page that resetContentHeight leaves out of the height.
     */
    private String[] mSupportTabNames;

    public PropertyBarLineImpl(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent, AbstractToolHandler toolHandler) {
        this(context, null, ofdViewCtrl, parent, toolHandler);
    }

    public PropertyBarLineImpl(Context context, AttributeSet attrs, OFDViewCtrl ofdViewCtrl, ViewGroup parent, AbstractToolHandler toolHandler) {
        this(context, attrs, 0, ofdViewCtrl, parent, toolHandler);
    }

    /**
     * The steps must run in this order. display must exist before initVariable and initView call
     * dp2px and isPad, initView must build mPopupView before setContentView, and mParent must be
     * set before getColorView reads its size. The context is cast to Activity to read the display
     * rotation, so a non-Activity context throws ClassCastException.
     */
    public PropertyBarLineImpl(Context context, AttributeSet attrs, int defStyle, OFDViewCtrl ofdViewCtrl, ViewGroup parent, AbstractToolHandler toolHandler) {
        super(context, attrs, defStyle);
        mToolHandler = toolHandler;
        this.mContext = context;
        mOfdViewCtrl = ofdViewCtrl;
        mParent = parent;
        display = AppDisplay.getInstance(context);
        mCurrentRotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        initVariable();
        initView();

        // Pads get a fixed width. Phones span the full window width, and show pins them to the
        // bottom.
        if (display.isPad()) {
            this.setWidth(mPadWidth);
        } else {
            this.setWidth(LayoutParams.MATCH_PARENT);
        }
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setContentView(mPopupView);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the content's own backgrounds are
        // visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        // setSoftInputMode keeps a single mode, so the call on the next line replaces this one and
        // the popup ends up with SOFT_INPUT_ADJUST_NOTHING: the window is neither resized nor
        // panned for the keyboard.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (!display.isPad()) {
            this.setAnimationStyle(R.style.PB_PopupAnimation);
        }
        // Cleanup runs in this order on every dismiss. The external DismissListener is told first,
        // then the mask flag and phone state are reset, then the document view shift made by show
        // is undone, and finally DocumentManager's current annotation is set to null.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }

                if (mShowMask) {
                    mShowMask = false;
                }

                if (!display.isPad()) {
                    setPhoneFullScreen(false);
                }

                UIExtensionsManager uiExtensionsManager = (UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager();
                AnnotHandler currentAnnotHandler = ToolUtil.getCurrentAnnotHandler(uiExtensionsManager);
                // These are the same conditions under which show shifts the view: a phone, a
                // current annotation handler and no active tool handler. An offset above 0 means
                // show did move the view, so laying it out again at (0, 0, width, height) puts it
                // back.
                if (!display.isPad() && currentAnnotHandler != null
                        && uiExtensionsManager.getCurrentToolHandler() == null) {
                    if (offset > 0) {
                        mOfdViewCtrl.layout(0, 0, mOfdViewCtrl.getWidth(), mOfdViewCtrl.getHeight());
                        offset = 0;
                    }
                }

                // Because this runs on every dismiss, closing the popup also clears
                // DocumentManager's current annotation.
                if (DocumentManager.getInstance().getCurrentAnnot() != null) {
                    DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
                }
            }
        });

        // These three pages go straight into mLl_tabContents with no tab header and no mTabs
        // entry. The first reset removes them and builds pages from the support bitmask. Building
        // the color page here also sets the color ViewPager fields.
        addContentView(getColorView());
        addContentView(getLineWidthView());
        addContentView(getOpacityView());
    }

    @Override
    public void setPhoneFullScreen(boolean fullscreen) {
    }

    /**
     * Sets defaults that the view builders read later. mOpacity takes the last entry of mOpacitys.
     * A line width of 6 shows as "6px" with slider progress 5 in getLineWidthView. mColor is the
     * first palette color, and the first font name and the first font size are marked checked.
     */
    private void initVariable() {
        mPadWidth = display.dp2px(320);
        mOpacity = mOpacitys[mOpacitys.length - 1];
        mFontname = "Courier";
        mFontsize = 24f;
        mLinewith = 6.0f;
        mLinestyles = new int[]{1, 2, 3, 4, 5};
        mLinestyle = mLinestyles[0];

        // Copying PB_COLORS_TEXT leaves the constant array unchanged when the color picker writes
        // the picked color into mColors[0].
        int[] colors = new int[PB_COLORS_TEXT.length];
        System.arraycopy(PB_COLORS_TEXT, 0, colors, 0, colors.length);
        colors[0] = PB_COLORS_TEXT[0];
        mColors = colors;
        mColor = mColors[0];
        mOpacityIds = new int[]{
                R.drawable.pb_opacity25,
                R.drawable.pb_opacity50,
                R.drawable.pb_opacity75,
                R.drawable.pb_opacity100
        };
        mOpacityIdsChecked = new int[]{
                R.drawable.pb_opacity25_pressed,
                R.drawable.pb_opacity50_pressed,
                R.drawable.pb_opacity75_pressed,
                R.drawable.pb_opacity100_pressed
        };
        // Index 0 is the image for the dot of the selected pager page, and index 1 is the image
        // for the other dots.
        mColorDotPics = new int[]{
                R.drawable.pb_ll_colors_dot_selected,
                R.drawable.pb_ll_colors_dot
        };
        mCurrentColorIndex = 0;
        mRectF = new RectF();
        mSupportTabNames = new String[]{
                mContext.getResources().getString(R.string.pb_type_tab),
                mContext.getResources().getString(R.string.pb_fill_tab),
                mContext.getResources().getString(R.string.fx_string_border),
                mContext.getResources().getString(R.string.fx_string_fontname),
                "Watermark"
        };
        mTabs = new ArrayList<String>();
        mCustomTabList = new ArrayList<Map<String, Object>>();
        mCustomItemList = new ArrayList<Map<String, Object>>();
        mFontNames = PB_FONTNAMES;
        mFontSizes = PB_FONTSIZES;
        mFontChecked = new boolean[mFontNames.length];
        for (int i = 0; i < mFontNames.length; i++) {
            if (i == 0) {
                mFontChecked[i] = true;
            } else {
                mFontChecked[i] = false;
            }
        }
        mFontSizeChecked = new boolean[mFontSizes.length];
        for (int i = 0; i < mFontSizes.length; i++) {
            if (i == 0) {
                mFontSizeChecked[i] = true;
            } else {
                mFontSizeChecked[i] = false;
            }
        }
    }

    private final int mShowFontSize = 2;
    private final int mShowFont = 1;

    /**
     * Builds mPopupView around mLl_root, which holds, from top to bottom: a phone-only shadow
     * strip, the top arrow, a row of left arrow, property bar and right arrow, and then the bottom
     * arrow. All arrows start hidden, and show and update decide which one appears. The property
     * bar has width 0 and weight 1, so it takes whatever width the side arrows leave. addPbAll
     * then fills the bar.
     */
    private void initView() {
        mPopupView = new LinearLayout(mContext);
        mPopupView.setOrientation(LinearLayout.VERTICAL);
        mLl_root = new LinearLayout(mContext);
        mLl_root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLl_root.setOrientation(LinearLayout.VERTICAL);
        mPopupView.addView(mLl_root);
        if (!display.isPad()) {
            mTopShadow = new LinearLayout(mContext);
            mTopShadow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mTopShadow.setOrientation(LinearLayout.VERTICAL);
            mLl_root.addView(mTopShadow);

            // This shadow strip sits above the bar on phones, and show hides it when a mask is
            // requested.
            ImageView iv_shadow = new ImageView(mContext);
            iv_shadow.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (int) (mContext.getResources().getDimension(R.dimen.ux_shadow_height))));
            iv_shadow.setImageResource(R.drawable.search_shadow_bg270);
            mTopShadow.addView(iv_shadow);

            ImageView iv_topLine = new ImageView(mContext);
            // A 1px line drawn at the bar's top edge, under the shadow image.
            iv_topLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            iv_topLine.setImageResource(R.color.ux_color_shadow_solid_line);
            mTopShadow.addView(iv_topLine);
        }

        mLlArrowTop = new LinearLayout(mContext);
        mLlArrowTop.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLlArrowTop.setOrientation(LinearLayout.VERTICAL);
        mLl_root.addView(mLlArrowTop);
        mIvArrowTop = new ImageView(mContext);
        mIvArrowTop.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mIvArrowTop.setImageResource(R.drawable.pb_arrow_top);
        mLlArrowTop.addView(mIvArrowTop);
        mLlArrowTop.setVisibility(View.GONE);

        LinearLayout mLlCenter = new LinearLayout(mContext);
        mLlCenter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        mLlCenter.setOrientation(LinearLayout.HORIZONTAL);
        mLl_root.addView(mLlCenter);

        mLlArrowLeft = new LinearLayout(mContext);
        mLlArrowLeft.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mLlArrowLeft.setOrientation(LinearLayout.VERTICAL);
        mLlCenter.addView(mLlArrowLeft);
        mIvArrowLeft = new ImageView(mContext);
        mIvArrowLeft.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mIvArrowLeft.setImageResource(R.drawable.pb_arrow_left);
        mLlArrowLeft.addView(mIvArrowLeft);
        mLlArrowLeft.setVisibility(View.GONE);

        mLl_PropertyBar = new LinearLayout(mContext);
        mLl_PropertyBar.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mLl_PropertyBar.setOrientation(LinearLayout.VERTICAL);
        // Pads draw the bar with a shadowed background and 4dp padding. show and update replace
        // this with the arrow background when mArrowVisible is true.
        if (display.isPad()) {
            mLl_PropertyBar.setBackgroundResource(R.drawable.pb_popup_bg_shadow);
            mLl_PropertyBar.setPadding(display.dp2px(4), display.dp2px(4), display.dp2px(4), display.dp2px(4));
        } else {
            mLl_PropertyBar.setBackgroundColor(mContext.getResources().getColor(R.color.ux_text_color_title_light));
        }
        mLlCenter.addView(mLl_PropertyBar);

        mLlArrowRight = new LinearLayout(mContext);
        mLlArrowRight.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mLlArrowRight.setOrientation(LinearLayout.VERTICAL);
        mLlCenter.addView(mLlArrowRight);
        mIvArrowRight = new ImageView(mContext);
        mIvArrowRight.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mIvArrowRight.setImageResource(R.drawable.pb_arrow_right);
        mLlArrowRight.addView(mIvArrowRight);
        mLlArrowRight.setVisibility(View.GONE);

        mLlArrowBottom = new LinearLayout(mContext);
        mLlArrowBottom.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLlArrowBottom.setOrientation(LinearLayout.VERTICAL);
        mLl_root.addView(mLlArrowBottom);
        mIvArrowBottom = new ImageView(mContext);
        mIvArrowBottom.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mIvArrowBottom.setImageResource(R.drawable.pb_arrow_bottom);
        mLlArrowBottom.addView(mIvArrowBottom);
        mLlArrowBottom.setVisibility(View.GONE);

        addPbAll();
    }

    /**
     * Inflates pb_rl_propertybar and keeps references to its tab strip, title row, selection
     * indicator row, title shadow and tab content container. reset, addTab and addCustomItem all
     * work on these references. The top title row starts hidden.
     */
    private void addPbAll() {
        View pbAllView = LayoutInflater.from(mContext).inflate(R.layout.pb_rl_propertybar, null, false);
        mLl_topTabs = (LinearLayout) pbAllView.findViewById(R.id.pb_ll_top);
        if (display.isPad()) {
            mLl_topTabs.setBackgroundResource(R.drawable.pb_tabs_bg);
        } else {
            mLl_topTabs.setBackgroundResource(R.color.ux_text_color_subhead_colour);
        }

        mTopTitleLayout = (LinearLayout) pbAllView.findViewById(R.id.pb_topTitle_ll);
        mTopTitleLayout.setVisibility(View.GONE);
        mTopTitleLayout.setTag(0);
        // Pads show a centered title only. Phones add a close button on the left and push the
        // title 70dp to the right to make room for it.
        if (display.isPad()) {
            mTopTitle = new TextView(mContext);
            mTopTitle.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ux_text_height_title));
            mTopTitle.setTextColor(mContext.getResources().getColor(R.color.ux_text_color_title_light));
            mTopTitle.setTypeface(Typeface.DEFAULT);
            mTopTitle.setGravity(Gravity.CENTER);
            mTopTitle.setSingleLine(true);
            mTopTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTopTitleLayout.addView(mTopTitle);
        } else {
            RelativeLayout rl = new RelativeLayout(mContext);
            rl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            rl.setGravity(Gravity.CENTER_VERTICAL);
            mTopTitleLayout.addView(rl);

            mTopTitle = new TextView(mContext);
            RelativeLayout.LayoutParams titlePara = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titlePara.addRule(RelativeLayout.CENTER_VERTICAL);
            titlePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titlePara.leftMargin = display.dp2px(70);
            mTopTitle.setLayoutParams(titlePara);
            mTopTitle.setSingleLine(true);
            mTopTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ux_text_height_title));
            mTopTitle.setTextColor(mContext.getResources().getColor(R.color.ux_text_color_title_light));
            mTopTitle.setTypeface(Typeface.DEFAULT);
            mTopTitle.setGravity(Gravity.CENTER_VERTICAL);
            mTopTitle.setSingleLine(true);
            mTopTitle.setEllipsize(TextUtils.TruncateAt.END);
            rl.addView(mTopTitle);

            ImageView iv_close = new ImageView(mContext);
            RelativeLayout.LayoutParams closeButParam = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeButParam.addRule(RelativeLayout.CENTER_VERTICAL);
            closeButParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeButParam.leftMargin = (int) mContext.getResources().getDimension(R.dimen.ux_horz_left_margin_phone);
            iv_close.setLayoutParams(closeButParam);
            iv_close.setImageResource(R.drawable.panel_topbar_close_selector);
            // The close button only dismisses the popup; the constructor's dismiss listener does
            // the cleanup.
            iv_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rl.addView(iv_close);
        }

        mLl_titles = (LinearLayout) pbAllView.findViewById(R.id.pb_ll_titles);
        mLl_title_checked = (LinearLayout) pbAllView.findViewById(R.id.pb_ll_title_checks);
        mIv_title_shadow = (ImageView) pbAllView.findViewById(R.id.pb_iv_title_shadow);
        mLl_tabContents = (LinearLayout) pbAllView.findViewById(R.id.pb_ll_tabContents);

        mLl_PropertyBar.addView(pbAllView);
    }

    /**
     * Builds one line-width page with a thickness preview, an "Npx" label and a slider. Each call
     * inflates a new view from mLinewith and mColor as they are at call time. The label rounds
     * half up, so 6.0 gives "6px". The slider starts at the width minus 1, rounded, so 6.0 gives
     * progress 5.
     */
    private View getLineWidthView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.pb_linewidth, null, false);
        ThicknessImage pic = (ThicknessImage) view.findViewById(R.id.pb_img_lineWidth_mypic);
        TextView size = (TextView) view.findViewById(R.id.pb_tv_lineWidth_size);
        size.setText(((int) (mLinewith + 0.5f)) + "px");
        SeekBar sb = (SeekBar) view.findViewById(R.id.sb_lineWidth);
        sb.setProgress((int) (mLinewith - 1 + 0.5f));
        // The listener is attached after setProgress, so building the view does not report a width
        // to the listener or the tool handler.
        sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The preview and the label are found as children 0 and 1 of the slider's parent,
                // so the pb_linewidth layout must keep them first and second in the slider's row.
                LinearLayout ll = (LinearLayout) seekBar.getParent();
                final ThicknessImage img = (ThicknessImage) ll.getChildAt(0);
                TextView tv = (TextView) ll.getChildAt(1);

                // Progress 0 to 11 maps to widths 1 to 12. For example, progress 7 sets width 8,
                // redraws the preview at 8 and shows "8px". Other progress values change nothing.
                // The listener receives code 4L, the same code under which setProperty(long,
                // float) stores mLinewith.
                if (progress >= 0 && progress < 12) {
                    mLinewith = progress + 1;
                    img.setBorderThickness(mLinewith);
                    tv.setText((progress + 1) + "px");

                    if (mPropertyChangeListener != null) {
                        mPropertyChangeListener.onValueChanged(4L, mLinewith);
                    }
                    mToolHandler.setThickness(mLinewith);
                }
            }
        });

        pic.setBorderThickness(mLinewith);
        pic.setColor(mColor);
        return view;
    }

    /**
     * Builds the opacity row. The options are the children of pb_ll_opacity at even indexes, and
     * odd indexes are skipped. Each option holds an image at child 0 and a label at child 1.
     */
    private View getOpacityView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pb_opacity, null, false);
        final LinearLayout pb_ll_opacity = (LinearLayout) view.findViewById(R.id.pb_ll_opacity);
        for (int index = 0; index < pb_ll_opacity.getChildCount(); index++) {
            if (index % 2 != 0) {
                continue;
            }
            final ImageView imageview = (ImageView) ((LinearLayout) pb_ll_opacity.getChildAt(index)).getChildAt(0);
            final TextView textview = (TextView) ((LinearLayout) pb_ll_opacity.getChildAt(index)).getChildAt(1);
            // The tag holds the child index, not the option number, so the click handler halves
            // it. Tapping child 4 selects mOpacitys[2].
            imageview.setTag(index);
            imageview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int i = Integer.valueOf(v.getTag().toString());

                    // Repaints every option. The tapped one gets its checked image and highlight
                    // text color, and the others get their plain image and dark text. Each option
                    // is reached through the tapped image's grandparent, which is pb_ll_opacity.
                    for (int j = 0; j < pb_ll_opacity.getChildCount(); j++) {
                        if (j % 2 != 0) {
                            continue;
                        }
                        // The grandparent of v is pb_ll_opacity itself.
                        ImageView iv = (ImageView) ((LinearLayout) ((LinearLayout) ((LinearLayout) v
                                .getParent()).getParent()).getChildAt(j))
                                .getChildAt(0);
                        TextView tv = (TextView) ((LinearLayout) ((LinearLayout) ((LinearLayout) v
                                .getParent()).getParent()).getChildAt(j))
                                .getChildAt(1);
                        if (i == j) {
                            ((ImageView) v).setImageResource(mOpacityIdsChecked[j / 2]);
                            tv.setTextColor(mContext.getResources().getColor(R.color.ux_text_color_button_colour));
                        } else {
                            iv.setImageResource(mOpacityIds[j / 2]);
                            tv.setTextColor(mContext.getResources().getColor(R.color.ux_color_dark));
                        }
                    }
                    // The listener receives code 2L, the same code under which setProperty(long,
                    // int) stores mOpacity.
                    if (mPropertyChangeListener != null) {
                        mPropertyChangeListener.onValueChanged(2L, mOpacitys[i / 2]);
                        mOpacity = mOpacitys[i / 2];
                    }

                    mToolHandler.setOpacity(mOpacitys[i / 2]);
                }

            });
            // Highlights the option whose value equals mOpacity when the view is built. If no
            // option matches, all options start unchecked.
            if (mOpacity == mOpacitys[index / 2]) {
                imageview.setImageResource(mOpacityIdsChecked[index / 2]);
                textview.setTextColor(mContext.getResources().getColor(R.color.ux_text_color_button_colour));
            } else {
                imageview.setImageResource(mOpacityIds[index / 2]);
                textview.setTextColor(mContext.getResources().getColor(R.color.ux_color_dark));
            }
        }
        return view;
    }

    /**
     * Builds the color page: a title, a two-page ViewPager (page 0 the palette from initColorOne,
     * page 1 a ColorPicker with a preview swatch) and a row of dots that marks the current page.
     * Each call reassigns mColorViewPager, mLlColorDots, mPBLlColors and mColorsPickerRoot, so
     * these fields always refer to the most recently built color page.
     */
    private View getColorView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pb_color, null, false);
        TextView colorActionTitle = (TextView) view.findViewById(R.id.pb_tv_colorTitle);
        colorActionTitle.setText(mContext.getResources().getString(R.string.fx_string_color));

        mColorViewPager = (ViewPager) view.findViewById(R.id.pb_ll_colors_viewpager);
        mLlColorDots = (LinearLayout) view.findViewById(R.id.pb_ll_colors_dots);
        LinearLayout.LayoutParams pagerPara = (LinearLayout.LayoutParams) mColorViewPager.getLayoutParams();
        // The pager is 90dp high, except 42dp on a phone in landscape. The swatch beside the
        // picker gets the same height.
        if (display.isPad()) {
            pagerPara.height = display.dp2px(90);
        } else {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                pagerPara.height = display.dp2px(42);
            } else {
                pagerPara.height = display.dp2px(90);
            }
        }
        mColorViewPager.setLayoutParams(pagerPara);

        mPBLlColors = new LinearLayout(mContext);
        mPBLlColors.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mPBLlColors.setOrientation(LinearLayout.HORIZONTAL);
        initColorOne(mPBLlColors);

        mColorsPickerRoot = new LinearLayout(mContext);
        mColorsPickerRoot.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mColorsPickerRoot.setOrientation(LinearLayout.HORIZONTAL);
        mColorsPickerRoot.setGravity(Gravity.CENTER);
        final ColorPicker pickerView = new ColorPicker(mContext, mParent);
        mColorsPickerRoot.addView(pickerView);

        ImageView iv = new ImageView(mContext);
        LinearLayout.LayoutParams ivPara = new LinearLayout.LayoutParams(
                display.dp2px(30),
                display.dp2px(90));
        if (display.isPad()) {
            ivPara.height = display.dp2px(90);
        } else {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivPara.height = display.dp2px(42);
            } else {
                ivPara.height = display.dp2px(90);
            }
        }
        ivPara.leftMargin = display.dp2px(10);
        iv.setLayoutParams(ivPara);

        // The swatch is child 1 of mColorsPickerRoot and shows mColors[0], the palette slot the
        // picker writes into.
        iv.setImageDrawable(new ColorDrawable(mColors[0]));
        mColorsPickerRoot.addView(iv);

        pickerView.setOnUpdateViewListener(new UpdateViewListener() {

            @Override
            public void onUpdate(long changeType, int value) {
                // A picked color replaces palette slot 0 and becomes the current color. The swatch
                // and palette are then rebuilt, so slot 0 shows highlighted. After that the border
                // tab's preview is recolored, the tool handler is updated and the listener
                // receives code 128L.
                mColors[0] = value;
                mColor = value;
                ImageView iv = (ImageView) mColorsPickerRoot.getChildAt(1);
                iv.setImageDrawable(new ColorDrawable(value));
                initColorOne(mPBLlColors);
                if (mTabs.contains(mSupportTabNames[2])) {
                    int pos = mTabs.indexOf(mSupportTabNames[2]);
                    // The thickness preview is reached through the border tab's page: its child 1,
                    // then that view's child 1, then child 0. This path matches the page that
                    // resetSupportedView builds when bits 1L and 4L are both set, with the color
                    // view first and the line-width view second.
                    ThicknessImage ti = (ThicknessImage) ((LinearLayout) ((LinearLayout) ((LinearLayout) mLl_tabContents.getChildAt(pos)).getChildAt(1)).getChildAt(1)).getChildAt(0);
                    ti.setColor(mColor);
                }

                mToolHandler.setColor(mColor);
                if (mPropertyChangeListener != null) {
                    mPropertyChangeListener.onValueChanged(128L, value);
                }
            }
        });

        final List<View> views = new ArrayList<View>();
        views.add(mPBLlColors);
        views.add(mColorsPickerRoot);
        ColorVPAdapter cvAdapter = new ColorVPAdapter(views);
        mColorViewPager.setAdapter(cvAdapter);
        mColorViewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentColorIndex and the dot images in step when the user swipes between
                // pages.
                mCurrentColorIndex = position;
                for (int i = 0; i < mLlColorDots.getChildCount(); i++) {
                    ImageView iv = (ImageView) mLlColorDots.getChildAt(i);
                    if (i == position) {
                        iv.setImageResource(mColorDotPics[0]);
                    } else {
                        iv.setImageResource(mColorDotPics[1]);
                    }
                }

            }
        });
        // Tapping a dot switches the pager page. The dots are repainted here, and onPageSelected
        // repaints them again once the page actually changes.
        for (int i = 0; i < mLlColorDots.getChildCount(); i++) {
            ImageView dot = (ImageView) mLlColorDots.getChildAt(i);
            dot.setTag(i);
            dot.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    if (mCurrentColorIndex != index) {
                        for (int i = 0; i < mLlColorDots.getChildCount(); i++) {
                            ImageView iv = (ImageView) mLlColorDots.getChildAt(i);
                            if (i == index) {
                                iv.setImageResource(mColorDotPics[0]);
                            } else {
                                iv.setImageResource(mColorDotPics[1]);
                            }
                        }
                        mColorViewPager.setCurrentItem(index);
                    }
                }
            });
            if (i == 0) {
                dot.setImageResource(mColorDotPics[0]);
            } else {
                dot.setImageResource(mColorDotPics[1]);
            }
        }
        // Opens on the page chosen last, which mCurrentColorIndex remembers across rebuilds.
        mColorViewPager.setCurrentItem(mCurrentColorIndex);

        return view;
    }

    /**
     * Rebuilds the palette into ll_text, as one row when it fits and as two rows otherwise. Each
     * cell is PB_COLOR_ITEM_W plus PB_COLOR_BG_W wide (30dp + 12dp = 42dp), and the leftover width
     * is spread as equal left margins between cells. The available width starts from
     * mCurrentWidth: 320dp on pads, and on phones the parent's longer side in landscape or its
     * shorter side in portrait.
     */
    private void initColorOne(LinearLayout ll_text) {
        ll_text.removeAllViews();
        int PB_COLOR_ITEM_W = display.dp2px(30);
        int PB_COLOR_BG_W = display.dp2px(6) * 2;
        int PB_COLOR_HEIGHT_MARGIN = display.dp2px(5);
        // If mParent has not been laid out yet, its size is 0. On a phone MARGIN then goes
        // negative and the two-row branch is taken; with more than one color residualW is
        // negative, so the spacing stays 0.
        int pbW = mParent.getWidth();
        int pbH = mParent.getHeight();
        if (display.isPad()) {
            mCurrentWidth = mPadWidth;
        } else {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mCurrentWidth = pbH > pbW ? pbH : pbW;
            } else {
                mCurrentWidth = pbW >= pbH ? pbH : pbW;
            }
        }
        int MARGIN = 0;
        // Pads subtract 16dp per side plus the width of the visible side arrow, measured
        // unconstrained, or 20dp per side otherwise. Phones subtract 16dp per side.
        if (display.isPad()) {
            if (mLlArrowLeft.getVisibility() == View.VISIBLE) {
                mLlArrowLeft.measure(0, 0);
                MARGIN = mCurrentWidth - 2 * display.dp2px(16) - mLlArrowLeft.getMeasuredWidth();
            } else if (mLlArrowRight.getVisibility() == View.VISIBLE) {
                mLlArrowRight.measure(0, 0);
                MARGIN = mCurrentWidth - 2 * display.dp2px(16) - mLlArrowRight.getMeasuredWidth();
            } else if (mLlArrowLeft.getVisibility() == View.GONE && mLlArrowRight.getVisibility() == View.GONE
                    && mLlArrowTop.getVisibility() == View.GONE && mLlArrowBottom.getVisibility() == View.GONE) {
                MARGIN = mCurrentWidth - 2 * display.dp2px(20);
            } else {
                MARGIN = mCurrentWidth - 2 * display.dp2px(20);
            }
        } else {
            MARGIN = mCurrentWidth - 2 * display.dp2px(16);
        }
        int w = MARGIN;
        int avgLeft_horizontal = 0;

        // Example, taking dp2px(d) as d: a phone in portrait with a parent 360 wide gives w = 328.
        // Eight colors need 8 × 42 = 336 > 328, so they go in two rows of 4, and residualW = 328 −
        // 168 = 160 spread over 3 gaps gives margin 53. Seven colors need 294 ≤ 328, so they fit
        // in one row with (328 − 294) / 6 = 5 between cells.
        if ((PB_COLOR_ITEM_W + PB_COLOR_BG_W) * mColors.length > w) {
            if (mColors.length > 1) {
                if (mColors.length % 2 == 0) {
                    int residualW = w - (PB_COLOR_ITEM_W + PB_COLOR_BG_W) * (mColors.length / 2);
                    if (residualW > 0) {
                        avgLeft_horizontal = residualW / (mColors.length / 2 - 1);
                    }
                } else {
                    int residualW = w - (PB_COLOR_ITEM_W + PB_COLOR_BG_W) * (mColors.length / 2 + 1);
                    if (residualW > 0) {
                        avgLeft_horizontal = residualW / (mColors.length / 2);
                    }
                }
            } else {
                avgLeft_horizontal = 0;
            }

            // two rows: the first half of the colors on top, the rest below
            ll_text.setOrientation(LinearLayout.VERTICAL);
            ll_text.setGravity(Gravity.CENTER);
            LinearLayout ll_text_one = new LinearLayout(mContext);
            ll_text_one.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            ll_text_one.setOrientation(LinearLayout.HORIZONTAL);
            ll_text_one.setGravity(Gravity.CENTER);
            ll_text.addView(ll_text_one);

            LinearLayout ll_text_two = new LinearLayout(mContext);
            ll_text_two.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            ll_text_two.setOrientation(LinearLayout.HORIZONTAL);
            ll_text_two.setPadding(0, PB_COLOR_HEIGHT_MARGIN, 0, 0);
            ll_text_two.setGravity(Gravity.CENTER);
            ll_text.addView(ll_text_two);

            for (int i = 0; i < mColors.length; i++) {
                LinearLayout item = new LinearLayout(mContext);
                LinearLayout.LayoutParams item_para = new LinearLayout.LayoutParams(
                        PB_COLOR_ITEM_W + PB_COLOR_BG_W,
                        PB_COLOR_ITEM_W + PB_COLOR_BG_W);
                item.setOrientation(LinearLayout.HORIZONTAL);
                item.setGravity(Gravity.CENTER);
                // In two rows the top row holds the first half, rounded up: eight colors split
                // into 0–3 and 4–7, and nine into 0–4 and 5–8. The first cell of each row, index 0
                // and the bottom row's first index, gets no left margin.
                if (mColors.length % 2 == 0) {
                    if ((i > 0) && (i < mColors.length / 2) ||
                            (i > mColors.length / 2)) {
                        item_para.leftMargin = avgLeft_horizontal;
                    }
                } else {
                    if ((i > 0) && (i < mColors.length / 2 + 1) ||
                            (i > mColors.length / 2 + 1)) {
                        item_para.leftMargin = avgLeft_horizontal;
                    }
                }
                item.setLayoutParams(item_para);
                item.setTag(i);

                LinearLayout item_bg = new LinearLayout(mContext);
                LinearLayout.LayoutParams bg_para = new LinearLayout.LayoutParams(PB_COLOR_ITEM_W, PB_COLOR_ITEM_W);
                item_bg.setOrientation(LinearLayout.HORIZONTAL);
                item_bg.setGravity(Gravity.CENTER);
                item_bg.setLayoutParams(bg_para);
                item_bg.setBackgroundResource(R.drawable.pb_color_bg_border);
                item.addView(item_bg);

                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(new LayoutParams(PB_COLOR_ITEM_W - 2,
                        PB_COLOR_ITEM_W - 2));
                iv.setImageDrawable(new ColorDrawable(mColors[i]));
                item_bg.addView(iv);
                if (mColors.length % 2 == 0) {
                    if (i < mColors.length / 2) {
                        ll_text_one.addView(item);
                    } else {
                        ll_text_two.addView(item);
                    }
                } else {
                    if (i < mColors.length / 2 + 1) {
                        ll_text_one.addView(item);
                    } else {
                        ll_text_two.addView(item);
                    }
                }

                // A cell is highlighted only when its color equals mColor exactly. setProperty
                // snaps near colors onto palette entries, which lets this match succeed.
                if (mColor == mColors[i]) {
                    item.setBackgroundResource(R.drawable.pb_color_bg);
                } else {
                    item.setBackgroundColor(0);
                }
                // Sets mColor to the tapped cell's color and sends it to the tool handler, then
                // moves the highlight to that cell. The listener receives code 1L, the same code
                // setProperty(long, int) treats as a color, and the border tab's thickness preview
                // is recolored.
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof LinearLayout) {
                            int index = (Integer) v.getTag();
                            mColor = mColors[index];
                            mToolHandler.setColor(mColor);
                            // Clears the highlight of each other cell by finding it in its row.
                            // The tapped cell v is highlighted directly.
                            for (int i = 0; i < mColors.length; i++) {
                                if (i == index) {
                                    v.setBackgroundResource(R.drawable.pb_color_bg);
                                } else {
                                    LinearLayout it;
                                    if (mColors.length % 2 == 0) {
                                        if (i < mColors.length / 2) {
                                            // The grandparent of v is ll_text. Its child 0 is
                                            // the top row and child 1 the bottom row, so color i
                                            // is child i of the top row, or child i minus the top
                                            // row's size in the bottom row. This holds only while
                                            // mColors has the length it had when the rows were
                                            // built.
                                            it = (LinearLayout)
                                                    (((LinearLayout) ((LinearLayout) ((LinearLayout) v
                                                            .getParent()).getParent()).getChildAt(0))
                                                            .getChildAt(i));
                                        } else {
                                            it = (LinearLayout)
                                                    (((LinearLayout) ((LinearLayout) ((LinearLayout) v
                                                            .getParent()).getParent()).getChildAt(1))
                                                            .getChildAt(i - mColors.length / 2));
                                        }
                                    } else {
                                        if (i < mColors.length / 2 + 1) {
                                            it = (LinearLayout)
                                                    (((LinearLayout) ((LinearLayout) ((LinearLayout) v
                                                            .getParent()).getParent()).getChildAt(0))
                                                            .getChildAt(i));
                                        } else {
                                            it = (LinearLayout)
                                                    (((LinearLayout) ((LinearLayout) ((LinearLayout) v
                                                            .getParent()).getParent()).getChildAt(1))
                                                            .getChildAt(i - (mColors.length / 2 + 1)));
                                        }
                                    }
                                    it.setBackgroundColor(0);
                                }
                            }

                            if (mPropertyChangeListener != null) {
                                mPropertyChangeListener.onValueChanged(1L, mColor);
                            }

                            setColors(mColors);
                            if (mTabs.contains(mSupportTabNames[2])) {
                                int pos = mTabs.indexOf(mSupportTabNames[2]);
                                ThicknessImage ti = (ThicknessImage) ((LinearLayout) ((LinearLayout) ((LinearLayout) mLl_tabContents.getChildAt(pos)).getChildAt(1)).getChildAt(1)).getChildAt(0);
                                ti.setColor(mColor);
                            }
                        }
                    }
                });
            }
        } else {
            if (mColors.length > 1) {
                int residualW = w - (PB_COLOR_ITEM_W + PB_COLOR_BG_W) * mColors.length;
                avgLeft_horizontal = residualW / (mColors.length - 1);
            }
            // In a single row the cells are left-aligned. Cell 0 has no margin and each later cell
            // gets the computed spacing.
            ll_text.setOrientation(LinearLayout.HORIZONTAL);
            ll_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            for (int i = 0; i < mColors.length; i++) {
                LinearLayout item = new LinearLayout(mContext);
                LinearLayout.LayoutParams item_para = new LinearLayout.LayoutParams(
                        PB_COLOR_ITEM_W + PB_COLOR_BG_W,
                        PB_COLOR_ITEM_W + PB_COLOR_BG_W);
                item.setOrientation(LinearLayout.HORIZONTAL);
                item.setGravity(Gravity.CENTER);
                if (i > 0) {
                    item_para.leftMargin = avgLeft_horizontal;
                } else if (i == 0) {
                    item_para.leftMargin = 0;
                }
                item.setLayoutParams(item_para);
                item.setTag(i);

                LinearLayout item_bg = new LinearLayout(mContext);
                LinearLayout.LayoutParams bg_para = new LinearLayout.LayoutParams(PB_COLOR_ITEM_W, PB_COLOR_ITEM_W);
                item_bg.setOrientation(LinearLayout.HORIZONTAL);
                item_bg.setGravity(Gravity.CENTER);
                item_bg.setLayoutParams(bg_para);
                item_bg.setBackgroundResource(R.drawable.pb_color_bg_border);
                item.addView(item_bg);

                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(new LayoutParams(PB_COLOR_ITEM_W - 2,
                        PB_COLOR_ITEM_W - 2));
                iv.setImageDrawable(new ColorDrawable(mColors[i]));
                item_bg.addView(iv);
                ll_text.addView(item);

                if (mColor == mColors[i]) {
                    item.setBackgroundResource(R.drawable.pb_color_bg);
                } else {
                    item.setBackgroundColor(0);
                }
                item.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v instanceof LinearLayout) {
                            int index = (Integer) v.getTag();
                            mColor = mColors[index];
                            mToolHandler.setColor(mColor);
                            for (int i = 0; i < mColors.length; i++) {
                                // In one row each cell is child i of ll_text, which is v's parent.
                                LinearLayout it = ((LinearLayout) ((LinearLayout) v
                                        .getParent()).getChildAt(i));
                                if (i == index) {
                                    v.setBackgroundResource(R.drawable.pb_color_bg);
                                } else {
                                    it.setBackgroundColor(0);
                                }
                            }

                            if (mPropertyChangeListener != null) {
                                mPropertyChangeListener.onValueChanged(1L, mColor);
                            }

                            if (mTabs.contains(mSupportTabNames[2])) {
                                int pos = mTabs.indexOf(mSupportTabNames[2]);
                                ThicknessImage ti = (ThicknessImage) ((LinearLayout) ((LinearLayout) ((LinearLayout) mLl_tabContents.getChildAt(pos)).getChildAt(1)).getChildAt(1)).getChildAt(0);
                                ti.setColor(mColor);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds at most one built-in tab from mSupportProperty, and only when bit 4L, 1L, 2L, 0x100L
     * or 0x200L is set. The tab is named for the border when 4L or 0x20L is set, else "Watermark"
     * when 0x100L or 0x200L is set, and else for the fill. It is appended after any existing tabs
     * and gets fresh color, line-width and opacity views for bits 1L, 4L and 2L, in that order.
     * Each view is passed with item 0L, so none is recorded as a custom item.
     */
    private void resetSupportedView() {
        if ((mSupportProperty & 4L) == 4L
                || (mSupportProperty & 1L) == 1L
                || (mSupportProperty & 2L) == 2L
                || (mSupportProperty & 0x100L) == 0x100L
                || (mSupportProperty & 0x200L) == 0x200L) {
            String tabType;
            if ((mSupportProperty & 4L) == 4L
                    || (mSupportProperty & 0x20L) == 0x20L) {
                tabType = mSupportTabNames[2];
            } else if ((mSupportProperty & 0x100L) == 0x100L
                    || (mSupportProperty & 0x200L) == 0x200L) {
                tabType = mSupportTabNames[4];
            } else {
                tabType = mSupportTabNames[1];
            }
            // Examples: items 3L (1L|2L) give a fill tab with the color view then the opacity
            // view, and items 5L give a border tab with the color view then the line-width view.
            // Bit 0x20L on its own builds nothing, because the outer test does not include it.
            int tabIndex = mTabs.size();
            mTopTitleLayout.setVisibility(View.GONE);
            addTab(tabType, tabIndex);

            if ((mSupportProperty & 1L) == 1L) {
                addCustomItem(0L, getColorView(), tabIndex, -1);
            }

            if ((mSupportProperty & 4L) == 4L) {
                addCustomItem(0L, getLineWidthView(), tabIndex, -1);
            }

            if ((mSupportProperty & 2L) == 2L) {
                addCustomItem(0L, getOpacityView(), tabIndex, -1);
            }
        }
    }

    /**
     * Keeps the caller's array by reference, so the picker's write to mColors[0] also changes that
     * array. The visible palette changes only when a color page is built again or the picker
     * reports a color.
     */
    @Override
    public void setColors(int[] colors) {
        mColors = colors;
    }

    /**
     * Code 1L sets the color, snapped to the first palette entry whose red, green and blue each
     * differ by at most 3; alpha is not compared. If the palette holds (255, 0, 0), the value
     * (253, 1, 2) differs by 2, 1 and 2 and becomes that entry, while (250, 0, 0) differs by 5 and
     * is kept as given. Code 2L sets the opacity, 256L and 512L store scale values, and other
     * codes are ignored. Already-built views change only when they are rebuilt.
     */
    @Override
    public void setProperty(long property, int value) {
        if (property == 1L) {
            mColor = value;
            int colorR = Color.red(mColor);
            int colorG = Color.green(mColor);
            int colorB = Color.blue(mColor);
            int rr = 3;
            int gg = 3;
            int bb = 3;
            // snap to a palette color that is close enough
            for (int i = 0; i < mColors.length; i++) {
                int R = Color.red(mColors[i]);
                int G = Color.green(mColors[i]);
                int B = Color.blue(mColors[i]);
                if ((Math.abs(R - colorR) <= rr)
                        && (Math.abs(G - colorG) <= gg)
                        && (Math.abs(B - colorB) <= bb)) {
                    mColor = mColors[i];
                    break;
                }
            }
        } else if (property == 2L) {
            mOpacity = value;
        } else if (property == 64L) {
        } else if (property == 256L) {
            mScalePercent = value;
        } else if (property == 512L) {
            mScaleSwitch = value;
        }
    }

    /**
     * Code 4L sets the line width and 16L the font size. A new width shows up in the next
     * line-width page that getLineWidthView builds, for example during reset.
     */
    @Override
    public void setProperty(long property, float value) {
        if (property == 4L) {
            mLinewith = value;
        } else if (property == 16L) {
            mFontsize = value;
        }
    }

    @Override
    public void setProperty(long property, String text) {
        // Code 8L stores the font name as given.
        if (property == 8L) {
            mFontname = text;
        } else if (property == 64L) {
            int i;
            for (i = 0; i < ICONNAMES.length; i++) {
                if (ICONNAMES[i].compareTo(text) == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public PropertyChangeListener getPropertyChangeListener() {
        return mPropertyChangeListener;
    }

    @Override
    public void setPropertyChangeListener(PropertyChangeListener listener) {
        this.mPropertyChangeListener = listener;
    }

    @Override
    public void setDismissListener(DismissListener listener) {
        this.mDismissListener = listener;
    }

    /**
     * Rebuilds the tabs for the support mask items. Unless a replay is pending (mOrientationed),
     * the custom records, the custom mask and the current tab are cleared. Each page is emptied
     * before the pages are removed, so their item views lose their parent and can be added again
     * on replay; Android throws when adding a view that still has a parent. mLl_root goes back to
     * wrap-content height, undoing the fixed height a tab click sets. items 0 hides the tab strip
     * and builds no tab.
     */
    @Override
    public void reset(long items) {
        mSupportProperty = items;
        if (!mOrientationed) {
            mCustomProperty = 0;
            mCurrentTab = 0;
            mCustomTabList.clear();
            mCustomItemList.clear();
        }
        mTabs.clear();
        mLl_titles.removeAllViews();
        mLl_title_checked.removeAllViews();
        for (int i = 0; i < mLl_tabContents.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) mLl_tabContents.getChildAt(i);
            ll.removeAllViews();
        }
        mLl_tabContents.removeAllViews();

        mLl_root.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (items == 0) {
            mLl_topTabs.setVisibility(View.GONE);
            mIv_title_shadow.setVisibility(View.GONE);
        } else {
            mLl_topTabs.setVisibility(View.VISIBLE);
            mIv_title_shadow.setVisibility(View.VISIBLE);
            resetSupportedView();
        }

        // Recorded tabs and items are re-added only when at least one custom item code was
        // recorded, so custom tabs recorded without any item are not replayed. The flag is then
        // cleared so the next reset starts fresh.
        if (mOrientationed) {
            if (mCustomProperty != 0) {
                resetCustomView();
            }
            mOrientationed = false;
        }
    }

    /**
     * Re-adds each recorded tab at its recorded index, then each recorded item whose code is still
     * fully set in mCustomProperty, into its recorded tab and position. mOrientationed is still
     * true during this, so neither add method records anything again.
     */
    private void resetCustomView() {
        for (int index = 0; index < mCustomTabList.size(); index++) {
            String topTitle = mCustomTabList.get(index).get("topTitle").toString();
            int resid_img = (Integer) mCustomTabList.get(index).get("resid_img");
            String title = mCustomTabList.get(index).get("title").toString();
            int tabIndex = (Integer) mCustomTabList.get(index).get("tabIndex");
            addTab(topTitle, resid_img, title, tabIndex);
        }
        for (int index = 0; index < mCustomItemList.size(); index++) {
            long prop = (Long) mCustomItemList.get(index).get("item");
            if ((mCustomProperty & prop) == prop) {
                addCustomItem(prop, (View) mCustomItemList.get(index).get("itemView"),
                        (Integer) mCustomItemList.get(index).get("tabIndex"),
                        (Integer) mCustomItemList.get(index).get("index"));
            }
        }
    }

    /**
     * Inserts a built-in tab at index, which must be from 0 to mTabs.size(); any other index makes
     * the call do nothing. The name goes into mTabs, the header into mLl_titles and an empty
     * content page into mLl_tabContents, all at that index, while the selection indicator is
     * appended at the end. An empty name is stored as "", and a null name throws on tab.length().
     */
    @Override
    public void addTab(String tab, int index) {
        if (index > mTabs.size() || index < 0) {
            return;
        }
        if (tab.length() == 0) {
            mTabs.add(index, "");
        } else {
            mTabs.add(index, tab);
        }

        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tv.setText(tab);
        tv.setTextSize(16f);
        tv.setTextColor(mContext.getResources().getColor(
                R.color.ux_text_color_title_light));
        tv.setTypeface(Typeface.DEFAULT);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(0, display.dp2px(5), 0, display.dp2px(10));
        // The clicked header's position is found by identity among the children of mLl_titles, and
        // is 0 if no child matches. Before switching, mLl_root is pinned to its current measured
        // height so the popup keeps its size; reset restores wrap-content height. The new index is
        // stored in mCurrentTab and passed to setCurrentTab.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickIndex = 0;
                for (int i = 0; i < mLl_titles.getChildCount(); i++) {
                    if (v == mLl_titles.getChildAt(i)) {
                        clickIndex = i;
                    }
                }

                if (mCurrentTab != clickIndex) {
                    int measuredH = mLl_root.getMeasuredHeight();
                    mLl_root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, measuredH));
                    mCurrentTab = clickIndex;
                    setCurrentTab(mCurrentTab);
                }
            }
        });
        mLl_titles.addView(tv, index);

        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new LayoutParams(0, (int) (mContext
                .getResources().getDimension(R.dimen.ux_tab_selection_height)), 1));
        mLl_title_checked.addView(iv);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        mLl_tabContents.addView(ll, index);

        // set the top tab visible or invisible
        if ((mTabs.size() + mCustomTabList.size()) > 0) {
            // Counting built-in and custom tabs together, exactly one tab hides the strip and its
            // shadow. Two or more tabs show them and call setCurrentTab with mCurrentTab.
            if ((mTabs.size() + mCustomTabList.size()) == 1) {
                mLl_topTabs.setVisibility(View.GONE);
                mIv_title_shadow.setVisibility(View.GONE);
            } else {
                mLl_topTabs.setVisibility(View.VISIBLE);
                mIv_title_shadow.setVisibility(View.VISIBLE);
                setCurrentTab(mCurrentTab);
            }
        }
    }

    /**
     * Adds a custom tab with an optional icon and text title. The index may go up to the combined
     * count of built-in and custom tabs. Unless a replay is running, the title, top title, icon id
     * and index are recorded for resetCustomView. The header shows the icon only for ids above 0
     * and the text only when it is non-empty. topTitle is recorded but not drawn here.
     */
    @Override
    public void addTab(String topTitle, int resid_img, String title, int index) {
        if (index > mTabs.size() + mCustomTabList.size() || index < 0) {
            return;
        }
        if (!mOrientationed) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (title.length() == 0) {
                map.put("title", "");
            } else {
                map.put("title", title);
            }

            if (topTitle.length() == 0) {
                map.put("topTitle", "");
            } else {
                map.put("topTitle", topTitle);
            }

            map.put("resid_img", resid_img);
            map.put("tabIndex", index);
            mCustomTabList.add(map);
        }

        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(0, display.dp2px(5), 0, display.dp2px(10));
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickIndex = 0;
                for (int i = 0; i < mLl_titles.getChildCount(); i++) {
                    if (v == mLl_titles.getChildAt(i)) {
                        clickIndex = i;
                    }
                }

                if (mCurrentTab != clickIndex) {
                    int measuredH = mLl_root.getMeasuredHeight();
                    mLl_root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, measuredH));
                    mCurrentTab = clickIndex;
                    setCurrentTab(mCurrentTab);
                }
            }
        });

        if (resid_img != 0 && resid_img > 0) {
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            iv.setImageResource(resid_img);
            ll.addView(iv);
        }

        if (title != null && !"".equals(title)) {
            TextView tv = new TextView(mContext);
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tv.setText(title);
            tv.setTextSize(16f);
            tv.setTextColor(mContext.getResources().getColor(
                    R.color.ux_text_color_title_light));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            ll.addView(tv);
        }
        mLl_titles.addView(ll, index);

        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new LayoutParams(0, (int) (mContext
                .getResources().getDimension(R.dimen.ux_tab_selection_height)), 1));
        mLl_title_checked.addView(iv);

        LinearLayout ll_v = new LinearLayout(mContext);
        ll_v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ll_v.setOrientation(LinearLayout.VERTICAL);
        mLl_tabContents.addView(ll_v, index);

        if ((mTabs.size() + mCustomTabList.size()) > 0) {
            if ((mTabs.size() + mCustomTabList.size()) == 1) {
                mLl_topTabs.setVisibility(View.GONE);
                mIv_title_shadow.setVisibility(View.GONE);
            } else {
                mLl_topTabs.setVisibility(View.VISIBLE);
                mIv_title_shadow.setVisibility(View.VISIBLE);
                setCurrentTab(mCurrentTab);
            }
        }
    }

    /**
     * Adds itemView to the content page at index. pos -1 appends it, and pos from 0 to the page's
     * child count inserts it there. A null view, a missing page or any other pos makes the call do
     * nothing. Unless a replay is running, a positive item code is ORed into mCustomProperty and
     * recorded; code 0 adds the view without recording it. For example, index 0 with pos -1 on a
     * page holding two views adds a third view at the end.
     */
    @Override
    public void addCustomItem(long item, View itemView, int index, int pos) {
        if (itemView == null) {
            return;
        }
        if (index < 0 || index > mLl_tabContents.getChildCount() - 1) {
            return;
        }
        View tab = mLl_tabContents.getChildAt(index);
        if (tab == null) {
            return;
        }
        LinearLayout ll = (LinearLayout) tab;
        if (pos != -1 && (pos < 0 || pos > ll.getChildCount())) {
            return;
        }
        if (item > 0) {
            if (!mOrientationed) {
                mCustomProperty = mCustomProperty | item;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("item", item);
                map.put("itemView", itemView);
                map.put("tabIndex", index);
                map.put("index", pos);
                mCustomItemList.add(map);
            }
        }

        if (pos == -1) {
            ll.addView(itemView);
        } else {
            if (pos < 0 || pos > ll.getChildCount()) {
                return;
            }
            ll.addView(itemView, pos);
        }

        doAfterAddContentItem();
    }

    /**
     * Runs after each item insertion. In every page, an item view that contains pb_separator_iv
     * shows it, except the page's last view, which hides it; a page of color, line width and
     * opacity therefore shows separators under the first two only. The content height is then
     * recomputed, and only the page at mCurrentTab stays visible.
     */
    private void doAfterAddContentItem() {
        for (int i = 0; i < mLl_tabContents.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) mLl_tabContents.getChildAt(i);
            if (ll == null) {
                continue;
            }
            if (ll.getChildCount() > 0) {
                for (int j = 0; j < ll.getChildCount(); j++) {
                    View item_view = ll.getChildAt(j);
                    if (item_view == null) {
                        continue;
                    }
                    View separator = item_view.findViewById(R.id.pb_separator_iv);
                    if (separator == null) {
                        continue;
                    } else {
                        if (j == ll.getChildCount() - 1) {
                            separator.setVisibility(View.GONE);
                        } else {
                            separator.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        resetContentHeight();

        for (int i = 0; i < mLl_tabContents.getChildCount(); i++) {
            if (i == mCurrentTab) {
                mLl_tabContents.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                mLl_tabContents.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the content container to the height of its tallest page, each measured with no size
     * limit, so switching tabs does not resize the popup. The page named after the type tab,
     * mSupportTabNames[0], counts as 0. On phones the height is set only when the layout has not
     * made it MATCH_PARENT. For example, pages measuring 200 and 120 make the container 200 high.
     */
    private void resetContentHeight() {
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxH = 0;
        int pos1 = -1;

        if (mTabs.contains(mSupportTabNames[0])) {
            pos1 = mTabs.indexOf(mSupportTabNames[0]);
        }
        for (int i = 0; i < mLl_tabContents.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) mLl_tabContents.getChildAt(i);
            ll.measure(widthSpec, heightSpec);
            int tempH = ll.getMeasuredHeight();
            if (i == pos1) {
                tempH = 0;
            }
            if (tempH > maxH) {
                maxH = tempH;
            }
        }
        LinearLayout.LayoutParams tabsPara = (LinearLayout.LayoutParams) mLl_tabContents.getLayoutParams();

        if (display.isPad() || tabsPara.height != LayoutParams.MATCH_PARENT) {
            tabsPara.height = maxH;
            mLl_tabContents.setLayoutParams(tabsPara);
        }
    }

    /**
     * Appends a page with no tab header. addCustomItem can still target it by its position like
     * any other page.
     */
    @Override
    public void addContentView(View view) {
        mLl_tabContents.addView(view);
    }

    /**
     * Opens the popup for the rectangle rectf; if the popup is already showing, only the stored
     * rectangle changes. Focus is taken so the window can receive input, and dismiss releases it.
     */
    @Override
    public void show(RectF rectf, boolean showMask) {
        mRectF.set(rectf);
        if (!isShowing()) {
            setFocusable(true);
            int pbH = mParent.getHeight();
            int pbW = mParent.getWidth();
            int widthSpec = 0;
            if (display.isPad()) {
                widthSpec = MeasureSpec.makeMeasureSpec(mPadWidth, MeasureSpec.EXACTLY);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mLl_root.measure(widthSpec, heightSpec);
            // Pads choose the arrow side by the room available, tested in this order: above the
            // rectangle (bottom arrow), below it (top arrow), to its right (left arrow), to its
            // left (right arrow), and otherwise none. The final arrow visibility is decided below
            // by mArrowVisible.
            if (display.isPad()) {
                if (rectf.top >= mLl_root.getMeasuredHeight()) {
                    mLlArrowLeft.setVisibility(View.GONE);
                    mLlArrowTop.setVisibility(View.GONE);
                    mLlArrowRight.setVisibility(View.GONE);
                    mLlArrowBottom.setVisibility(View.VISIBLE);
                } else if (pbH - rectf.bottom >= mLl_root.getMeasuredHeight()) {
                    mLlArrowLeft.setVisibility(View.GONE);
                    mLlArrowTop.setVisibility(View.VISIBLE);
                    mLlArrowRight.setVisibility(View.GONE);
                    mLlArrowBottom.setVisibility(View.GONE);
                } else if (pbW - rectf.right >= mPadWidth) {
                    mLlArrowLeft.setVisibility(View.VISIBLE);
                    mLlArrowTop.setVisibility(View.GONE);
                    mLlArrowRight.setVisibility(View.GONE);
                    mLlArrowBottom.setVisibility(View.GONE);
                } else if (rectf.left >= mPadWidth) {
                    mLlArrowLeft.setVisibility(View.GONE);
                    mLlArrowTop.setVisibility(View.GONE);
                    mLlArrowRight.setVisibility(View.VISIBLE);
                    mLlArrowBottom.setVisibility(View.GONE);
                } else {
                    mLlArrowLeft.setVisibility(View.GONE);
                    mLlArrowTop.setVisibility(View.GONE);
                    mLlArrowRight.setVisibility(View.GONE);
                    mLlArrowBottom.setVisibility(View.GONE);
                }

                mLlArrowLeft.setVisibility(View.VISIBLE);
                mLlArrowTop.setVisibility(View.VISIBLE);
                mLlArrowRight.setVisibility(View.VISIBLE);
                mLlArrowBottom.setVisibility(View.VISIBLE);

                // mArrowVisible settles the final look. When true, the arrow background with 5dp
                // bottom padding is used; when false, every arrow is hidden and the shadowed
                // background with 4dp padding is used.
                if (mArrowVisible) {
                    mLl_PropertyBar.setBackgroundResource(R.drawable.pb_popup_bg);
                    mLl_PropertyBar.setPadding(0, 0, 0, display.dp2px(5));
                } else {
                    mLlArrowLeft.setVisibility(View.GONE);
                    mLlArrowTop.setVisibility(View.GONE);
                    mLlArrowRight.setVisibility(View.GONE);
                    mLlArrowBottom.setVisibility(View.GONE);
                    mLl_PropertyBar.setBackgroundResource(R.drawable.pb_popup_bg_shadow);
                    mLl_PropertyBar.setPadding(display.dp2px(4), display.dp2px(4), display.dp2px(4),
                            display.dp2px(4));
                }

                widthSpec = MeasureSpec.makeMeasureSpec(mPadWidth, MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mLl_root.measure(widthSpec, heightSpec);
                // Pads open with their top-left corner a quarter of the way into the rectangle.
                // Left 100, right 300, top 400 and bottom 600 give position (150, 450).
                showAtLocation(mParent, Gravity.LEFT | Gravity.TOP,
                        (int) (rectf.left + (rectf.right - rectf.left) / 4.0f),
                        (int) (rectf.top + (rectf.bottom - rectf.top) / 4.0f));
            } else {
                // Phones always sit at the bottom with no arrow, and the shadow strip is hidden
                // when a mask is requested.
                if (showMask) {
                    mTopShadow.setVisibility(View.GONE);
                } else {
                    mTopShadow.setVisibility(View.VISIBLE);
                }
                mArrowVisible = false;
                mLlArrowLeft.setVisibility(View.GONE);
                mLlArrowTop.setVisibility(View.GONE);
                mLlArrowRight.setVisibility(View.GONE);
                mLlArrowBottom.setVisibility(View.GONE);
                mLl_PropertyBar.setBackgroundColor(mContext.getResources().getColor(R.color.ux_text_color_title_light));
                showAtLocation(mParent, Gravity.BOTTOM, 0, 0);

                UIExtensionsManager uiExtensionsManager = (UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager();
                AnnotHandler currentAnnotHandler = ToolUtil.getCurrentAnnotHandler(uiExtensionsManager);
                // When an annotation is selected and no tool is active, the document view is moved
                // up if the bar would cover the annotation. In the first case the rectangle's
                // bottom is inside the parent: with pbH 1000, a bar 400 high and bottom 700, 700 >
                // 600, so the offset is 400 − 300 = 100.
                if (currentAnnotHandler != null && uiExtensionsManager.getCurrentToolHandler() == null) {
                    mLl_root.measure(widthSpec, heightSpec);
                    // shift the page up when the bar would cover the selected annotation
                    if (rectf.bottom > 0 && rectf.bottom <= pbH) {
                        if (rectf.bottom > pbH - mLl_root.getMeasuredHeight()) {
                            offset = mLl_root.getMeasuredHeight() - (pbH - rectf.bottom);
                            // The move is posted 300 ms later on a Handler bound to the calling
                            // thread's Looper. It shifts the view by calling layout directly with
                            // top −offset and bottom height − offset.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOfdViewCtrl.layout(0, 0 - (int) offset, mOfdViewCtrl.getWidth(), mOfdViewCtrl.getHeight() - (int) offset);
                                }
                            }, 300);
                        }
                    } else if (rectf.top >= 0 && rectf.top <= pbH && rectf.bottom > pbH) {
                        // In the second case the rectangle runs past the parent's bottom while its
                        // top is inside the parent. With top 800 the offset is 400 − 200 + 10 =
                        // 210, which leaves the top edge 10 pixels above the bar.
                        if (rectf.top > pbH - mLl_root.getMeasuredHeight()) {
                            offset = mLl_root.getMeasuredHeight() - (pbH - rectf.top) + 10;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOfdViewCtrl.layout(0, 0 - (int) offset, mOfdViewCtrl.getWidth(), mOfdViewCtrl.getHeight() - (int) offset);
                                }
                            }, 300);
                        }
                    }
                }

            }
            // Only stored when the popup actually opens here.
            mShowMask = showMask;
        }
    }

    /**
     * Repositions an open popup for a new rectangle. Pads choose a side as show does and record it
     * in arrowPos: 4 above the rectangle, 2 below, 1 to its right, 3 to its left, and 5 at the
     * quarter point. Phones hide all arrows and call update(0, 0, -1, -1), where -1 keeps the
     * current width and height.
     */
    @Override
    public void update(RectF rectf) {
        mRectF.set(rectf);
        int pbH = mParent.getHeight();
        int pbW = mParent.getWidth();

        if (display.isPad()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(mPadWidth, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mLl_root.measure(widthSpec, heightSpec);
            int arrowPos = 0;
            if (rectf.top >= mLl_root.getMeasuredHeight()) {
                mLlArrowLeft.setVisibility(View.GONE);
                mLlArrowTop.setVisibility(View.GONE);
                mLlArrowRight.setVisibility(View.GONE);
                mLlArrowBottom.setVisibility(View.VISIBLE);
                arrowPos = 4;
            } else if (pbH - rectf.bottom >= mLl_root.getMeasuredHeight()) {
                mLlArrowLeft.setVisibility(View.GONE);
                mLlArrowTop.setVisibility(View.VISIBLE);
                mLlArrowRight.setVisibility(View.GONE);
                mLlArrowBottom.setVisibility(View.GONE);
                arrowPos = 2;
            } else if (pbW - rectf.right >= mPadWidth) {
                mLlArrowLeft.setVisibility(View.VISIBLE);
                mLlArrowTop.setVisibility(View.GONE);
                mLlArrowRight.setVisibility(View.GONE);
                mLlArrowBottom.setVisibility(View.GONE);
                arrowPos = 1;
            } else if (rectf.left >= mPadWidth) {
                mLlArrowLeft.setVisibility(View.GONE);
                mLlArrowTop.setVisibility(View.GONE);
                mLlArrowRight.setVisibility(View.VISIBLE);
                mLlArrowBottom.setVisibility(View.GONE);
                arrowPos = 3;
            } else {
                mLlArrowLeft.setVisibility(View.GONE);
                mLlArrowTop.setVisibility(View.GONE);
                mLlArrowRight.setVisibility(View.GONE);
                mLlArrowBottom.setVisibility(View.GONE);
                arrowPos = 5;
            }

            if (mArrowVisible) {
                mLl_PropertyBar.setBackgroundResource(R.drawable.pb_popup_bg);
                mLl_PropertyBar.setPadding(0, 0, 0, display.dp2px(5));
            } else {
                mLlArrowLeft.setVisibility(View.GONE);
                mLlArrowTop.setVisibility(View.GONE);
                mLlArrowRight.setVisibility(View.GONE);
                mLlArrowBottom.setVisibility(View.GONE);
                mLl_PropertyBar.setBackgroundResource(R.drawable.pb_popup_bg_shadow);
                mLl_PropertyBar.setPadding(display.dp2px(4), display.dp2px(4), display.dp2px(4),
                        display.dp2px(4));
            }
            // Measured again because the background and padding chosen just above change the
            // root's height, which the y positions below depend on.
            mLl_root.measure(widthSpec, heightSpec);

            // Above the rectangle, x centers the popup on the rectangle's center when half the
            // popup fits on each side. Otherwise it sticks to the right edge, or stays 0 when the
            // center is less than half a width from the left. With pbW 1200 and width 320, center
            // 600 gives 440, center 1150 gives 880 and center 100 gives 0. y places the popup's
            // bottom at the rectangle's top.
            if (arrowPos == 4) {
                mIvArrowBottom.measure(0, 0);
                int padding = 0;
                if (rectf.left + (rectf.right - rectf.left) / 2.0f > mPadWidth / 2.0f) {
                    if (pbW - rectf.left - (rectf.right - rectf.left) / 2.0f > mPadWidth / 2.0f) {
                        padding = (int) (rectf.left + (rectf.right - rectf.left) / 2.0f - mPadWidth / 2.0f);
                        if (mArrowVisible) {
                            // With arrows on, this padding puts the arrow under the rectangle's
                            // center, or as close to it as the popup's edge allows.
                            mLlArrowBottom.setPadding((int) (mPadWidth / 2.0f - (mIvArrowBottom
                                    .getMeasuredWidth()) / 2.0f), 0, 0, 0);
                        }
                    } else {
                        padding = pbW - mPadWidth;
                        if (mArrowVisible) {
                            if (pbW - rectf.left - (rectf.right - rectf.left) / 2.0f > (mIvArrowBottom
                                    .getMeasuredWidth()) / 2.0f) {
                                mLlArrowBottom.setPadding(0, 0, (int) (pbW - rectf.left
                                                - (rectf.right - rectf.left) / 2.0f
                                                - (mIvArrowBottom.getMeasuredWidth()) / 2.0f),
                                        0);
                            } else {
                                mLlArrowBottom.setPadding(mPadWidth - (mIvArrowBottom.getMeasuredWidth()), 0, 0, 0);
                            }
                        }
                    }
                } else {
                    if (mArrowVisible) {
                        if (rectf.left + (rectf.right - rectf.left) / 2.0f > (mIvArrowBottom.getMeasuredWidth()) / 2.0f) {
                            mLlArrowBottom.setPadding((int) (rectf.left + (rectf.right - rectf.left) / 2.0f
                                            - (mIvArrowBottom.getMeasuredWidth()) / 2.0f),
                                    0, 0, 0);
                        } else {
                            mLlArrowBottom.setPadding(0, 0, 0, 0);
                        }
                    }
                }
                update(padding, (int) (rectf.top - mLl_root.getMeasuredHeight()), -1, -1);
            } else if (arrowPos == 2) {
                // Below the rectangle, the same horizontal rule applies, with y at the rectangle's
                // bottom.
                mIvArrowTop.measure(0, 0);
                int padding = 0;
                if (rectf.left + (rectf.right - rectf.left) / 2.0f > mPadWidth / 2.0f) {
                    if (pbW - rectf.left - (rectf.right - rectf.left) / 2.0f > mPadWidth / 2.0f) {
                        padding = (int) (rectf.left + (rectf.right - rectf.left) / 2.0f - mPadWidth / 2.0f);
                        if (mArrowVisible) {
                            mLlArrowTop.setPadding((int) (mPadWidth / 2.0f - (mIvArrowTop.getMeasuredWidth()) / 2.0f), 0,
                                    0, 0);
                        }
                    } else {
                        padding = pbW - mPadWidth;
                        if (mArrowVisible) {
                            if (pbW - rectf.left - (rectf.right - rectf.left) / 2.0f > (mIvArrowTop.getMeasuredWidth()) / 2.0f) {
                                mLlArrowTop.setPadding(0, 0, (int) (pbW - rectf.left
                                                - (rectf.right - rectf.left) / 2.0f
                                                - (mIvArrowTop.getMeasuredWidth()) / 2.0f),
                                        0);
                            } else {
                                mLlArrowTop.setPadding(mPadWidth - (mIvArrowTop.getMeasuredWidth()), 0, 0, 0);
                            }
                        }
                    }
                } else {
                    if (mArrowVisible) {
                        if (rectf.left + (rectf.right - rectf.left) / 2.0f > (mIvArrowTop.getMeasuredWidth()) / 2.0f) {
                            mLlArrowTop.setPadding((int) (rectf.left + (rectf.right - rectf.left) / 2.0f
                                            - (mIvArrowTop.getMeasuredWidth()) / 2.0f),
                                    0, 0, 0);
                        } else {
                            mLlArrowTop.setPadding(0, 0, 0, 0);
                        }
                    }
                }
                update(padding, (int) rectf.bottom, -1, -1);
            } else if (arrowPos == 1) {
                // To the right of the rectangle, the same centering rule runs vertically against
                // the root's measured height: near the bottom it clamps to pbH minus that height,
                // and near the top it stays 0. x is the rectangle's right edge.
                mIvArrowLeft.measure(0, 0);
                int padding = 0;
                if (rectf.top + (rectf.bottom - rectf.top) / 2.0f > mLl_root.getMeasuredHeight() / 2.0f) {
                    if (pbH - rectf.top - (rectf.bottom - rectf.top) / 2.0f > mLl_root.getMeasuredHeight() / 2.0f) {
                        padding = (int) (rectf.top + (rectf.bottom - rectf.top) / 2.0f
                                - mLl_root.getMeasuredHeight() / 2.0f);
                        if (mArrowVisible) {
                            mLlArrowLeft.setPadding(0, (int) (mLl_root.getMeasuredHeight() / 2.0f - (mIvArrowLeft
                                    .getMeasuredHeight()) / 2.0f), 0, 0);
                        }
                    } else {
                        padding = pbH - mLl_root.getMeasuredHeight();
                        if (mArrowVisible) {
                            if (pbH - rectf.top - (rectf.bottom - rectf.top) / 2.0f > (mIvArrowLeft
                                    .getMeasuredHeight()) / 2.0f) {
                                mLlArrowLeft.setPadding(0, 0, 0, (int) (pbH - rectf.top
                                                - (rectf.bottom - rectf.top) / 2.0f - (mIvArrowLeft
                                                .getMeasuredHeight()) / 2.0f));
                            } else {
                                mLlArrowLeft.setPadding(0, mLl_root.getMeasuredHeight()
                                        - (mIvArrowLeft.getMeasuredHeight()), 0, 0);
                            }
                        }
                    }
                } else {
                    if (mArrowVisible) {
                        if (rectf.top + (rectf.bottom - rectf.top) / 2.0f > (mIvArrowLeft.getMeasuredHeight()) / 2.0f) {
                            mLlArrowLeft.setPadding(0, (int) (rectf.top + (rectf.bottom - rectf.top) / 2.0f
                                            - (mIvArrowLeft.getMeasuredHeight()) / 2.0f),
                                    0, 0);
                        } else {
                            mLlArrowLeft.setPadding(0, 0, 0, 0);
                        }
                    }
                }
                update((int) rectf.right, padding, -1, -1);
            } else if (arrowPos == 3) {
                // To the left of the rectangle, the same vertical rule applies, with x set so the
                // popup's right edge meets the rectangle's left edge.
                mIvArrowRight.measure(0, 0);
                int padding = 0;
                if (rectf.top + (rectf.bottom - rectf.top) / 2.0f > mLl_root.getMeasuredHeight() / 2.0f) {
                    if (pbH - rectf.top - (rectf.bottom - rectf.top) / 2.0f > mLl_root.getMeasuredHeight() / 2.0f) {
                        padding = (int) (rectf.top + (rectf.bottom - rectf.top) / 2.0f
                                - mLl_root.getMeasuredHeight() / 2.0f);
                        if (mArrowVisible) {
                            mLlArrowRight.setPadding(0, (int) (mLl_root.getMeasuredHeight() / 2.0f - (mIvArrowRight
                                    .getMeasuredHeight()) / 2.0f), 0, 0);
                        }
                    } else {
                        padding = pbH - mLl_root.getMeasuredHeight();
                        if (mArrowVisible) {
                            if (pbH - rectf.top - (rectf.bottom - rectf.top) / 2.0f > (mIvArrowRight
                                    .getMeasuredHeight()) / 2.0f) {
                                mLlArrowRight.setPadding(0, 0, 0, (int) (pbH - rectf.top
                                                - (rectf.bottom - rectf.top) / 2.0f - (mIvArrowRight
                                                .getMeasuredHeight()) / 2.0f));
                            } else {
                                mLlArrowRight.setPadding(0, mLl_root.getMeasuredHeight()
                                        - (mIvArrowRight.getMeasuredHeight()), 0, 0);
                            }
                        }
                    }
                } else {
                    if (mArrowVisible) {
                        if (rectf.top + (rectf.bottom - rectf.top) / 2.0f > (mIvArrowRight.getMeasuredHeight()) / 2.0f) {
                            mLlArrowRight.setPadding(0, (int) (rectf.top + (rectf.bottom - rectf.top) / 2.0f
                                            - (mIvArrowRight.getMeasuredHeight()) / 2.0f),
                                    0, 0);
                        } else {
                            mLlArrowRight.setPadding(0, 0, 0, 0);
                        }
                    }
                }
                update((int) (rectf.left - mPadWidth), padding, -1, -1);
            } else if (arrowPos == 5) {
                // When no side fits, the popup goes to the rectangle's quarter point, as in show.
                update((int) (rectf.left + (rectf.right - rectf.left) / 4.0f),
                        (int) (rectf.top + (rectf.bottom - rectf.top) / 4.0f), -1, -1);
            }
        } else {
            mArrowVisible = false;
            mLlArrowLeft.setVisibility(View.GONE);
            mLlArrowTop.setVisibility(View.GONE);
            mLlArrowRight.setVisibility(View.GONE);
            mLlArrowBottom.setVisibility(View.GONE);
            mLl_PropertyBar.setBackgroundColor(mContext.getResources().getColor(R.color.ux_text_color_title_light));
            update(0, 0, -1, -1);
        }
    }

    /**
     * Does nothing when the popup is hidden. Otherwise it drops the focus taken in show before
     * closing, and super.dismiss then runs the OnDismissListener set in the constructor.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            setFocusable(false);
            super.dismiss();
        }
    }

    @Override
    public int getItemIndex(long item) {
        return 0;
    }

    @Override
    public void setTopTitleVisible(boolean visible) {
    }

    @Override
    public void setArrowVisible(boolean visible) {
    }

    @Override
    public void setCurrentTab(int index) {
    }

    @Override
    public int getCurrentTabIndex() {
        return 0;
    }


}
