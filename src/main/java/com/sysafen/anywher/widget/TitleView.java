/*
 * Reusable title bar: it inflates one action-bar layout into this FrameLayout and keeps references
 * to its back area, centre title and right-side text and icon views. When built from XML it
 * applies visibility, text and image settings read from the TitleView styleable. A click on the
 * back area finishes the hosting Activity. The getters hand out the inflated child views so
 * screens can change them directly; the setters only swap the stored reference and do not add,
 * remove or rewire any view.
 */
package com.sysafen.anywher.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.ImageTransform;

public class TitleView extends FrameLayout {

    private View contentView;
    /**
     * Never assigned by init, so getBackGroundView returns null until setBackGroundView is called.
     */
    private ImageView mBackGroundView;

    //返回按钮及文字
    private View mBack;
    private ImageView mBackImageView;
    private TextView mTitleLeftTextView;

    /**
     * 居中的文本，或者是文本+图标
     */
    private LinearLayout mCenter;
    private TextView mTitleCenterTextView;
    private ImageView mTitleCenterImageView;

    //右侧文本及三个图标按钮
    private TextView mTitleRightTextView;
    /**
     * Looked up but left with the layout's own settings; no styleable attribute touches it.
     */
    private TextView mTitleRight2TextView;
    private ImageView mRight1ImageView;
    private ImageView mRight2ImageView;
    private ImageView mRight3ImageView;

    /**
     * Code-only constructor: it only inflates and binds, so no attributes are read, the back area
     * gets no click listener and the centre title stays enabled.
     */
    public TitleView(Context context) {
        super(context);
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init() {
        // attachToRoot is false so the inflated root itself is returned; addView below then
        // attaches it with this FrameLayout's layout parameters.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_view_actionbar, this, false);
        mBack = contentView.findViewById(R.id.ll_back);
        //返回按钮及文字
        mBackImageView = contentView.findViewById(R.id.iv_back);
        mTitleLeftTextView = contentView.findViewById(R.id.tv_title_left);

        mCenter = contentView.findViewById(R.id.ll_center);
        mTitleCenterTextView = contentView.findViewById(R.id.tv_title_center);
        mTitleCenterImageView = contentView.findViewById(R.id.iv_center_title);

        mTitleRightTextView = contentView.findViewById(R.id.tv_title_right);
        mTitleRight2TextView = contentView.findViewById(R.id.tv_title_right02);
        mRight1ImageView = contentView.findViewById(R.id.iv_right_001);
        mRight2ImageView = contentView.findViewById(R.id.iv_right_002);
        mRight3ImageView = contentView.findViewById(R.id.iv_right_003);

        addView(contentView);
    }

    private void init(AttributeSet attrs) {
        init();
        // The numeric arguments below are positions in the R.styleable.TitleView array, not
        // attribute ids, so adding or removing attributes in that styleable can change which value
        // each call reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView);
        // Defaults when an attribute is missing: back icon R.mipmap.back, left and centre texts
        // visible, right text and all three right icons hidden, each icon
        // R.mipmap.widget_more_001; missing strings come back null.
        int titleLeftBackImg = typedArray.getResourceId(1, R.mipmap.back);
        mBackImageView.setImageResource(titleLeftBackImg);

        boolean titleLeftTextViewIsVisible = typedArray.getBoolean(11, true);
        mTitleLeftTextView.setVisibility(titleLeftTextViewIsVisible ? VISIBLE : GONE);

        String titleLeftTextViewTitle = typedArray.getString(12);
        mTitleLeftTextView.setText(titleLeftTextViewTitle);

        boolean titleTextViewIsVisible = typedArray.getBoolean(9, true);
        mTitleCenterTextView.setVisibility(titleTextViewIsVisible ? VISIBLE : GONE);

        String titleTextViewTitle = typedArray.getString(10);
        mTitleCenterTextView.setText(titleTextViewTitle);

        boolean titleRightImageVisible = typedArray.getBoolean(13, false);
        mTitleRightTextView.setVisibility(titleRightImageVisible ? VISIBLE : GONE);

        String titleRightTextViewTitle = typedArray.getString(14);
        mTitleRightTextView.setText(titleRightTextViewTitle);

        //右侧图标
        boolean titleRight001ImageVisible = typedArray.getBoolean(3, false);
        mRight1ImageView.setVisibility(titleRight001ImageVisible ? VISIBLE : GONE);
        int titleRight001ImageResId = typedArray.getResourceId(4, R.mipmap.widget_more_001);
        mRight1ImageView.setImageResource(titleRight001ImageResId);

        boolean titleRight002ImageVisible = typedArray.getBoolean(5, false);
        mRight2ImageView.setVisibility(titleRight002ImageVisible ? VISIBLE : GONE);
        int titleRight002ImageResId = typedArray.getResourceId(6, R.mipmap.widget_more_001);
        mRight2ImageView.setImageResource(titleRight002ImageResId);

        boolean titleRight003ImageVisible = typedArray.getBoolean(7, false);
        mRight3ImageView.setVisibility(titleRight003ImageVisible ? VISIBLE : GONE);
        int titleRight003ImageResId = typedArray.getResourceId(8, R.mipmap.widget_more_001);
        mRight3ImageView.setImageResource(titleRight003ImageResId);

        // Recycled only after every value has been read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // Installed only here, so a view passed later to setBack does not get this handler.
        mBack.setOnClickListener(onClickListener);
        //默认不可用
        mTitleCenterTextView.setEnabled(false);
        // Runs after the icon resources are set so each call receives the drawable chosen above,
        // including the default one.
        ImageTransform.imageViewAlp(mRight1ImageView, mRight1ImageView.getDrawable());
        ImageTransform.imageViewAlp(mRight2ImageView, mRight2ImageView.getDrawable());
        ImageTransform.imageViewAlp(mRight3ImageView, mRight3ImageView.getDrawable());
    }


    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Walks the ContextWrapper chain from the clicked view's context, because a view's
            // context may wrap the Activity, for example in a themed wrapper; the first Activity
            // met is finished, and if the chain ends without one the click does nothing.
            for (Context context = v.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                    return;
                }
            }
        }
    };

    /**
     * 返回按钮及文字
     */
    public View getBack() {
        return mBack;
    }

    /**
     * Replaces the stored reference only; the view is not added to the layout and the back click
     * listener is not moved to it.
     */
    public void setBack(View back) {
        mBack = back;
    }

    /**
     * Sets only the centre text; its visibility stays as the attributes chose, so a title set here
     * is not shown if the centre text was made GONE.
     */
    public void setTitle(CharSequence title) {
        mTitleCenterTextView.setText(title);
    }

    public ImageView getBackGroundView() {
        return mBackGroundView;
    }

    public void setBackGroundView(ImageView backGroundView) {
        mBackGroundView = backGroundView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Changing this reference does not remove the inflated layout from this view.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public ImageView getBackImageView() {
        return mBackImageView;
    }

    public void setBackImageView(ImageView backImageView) {
        mBackImageView = backImageView;
    }

    public TextView getTitleLeftTextView() {
        return mTitleLeftTextView;
    }

    public void setTitleLeftTextView(TextView titleLeftTextView) {
        mTitleLeftTextView = titleLeftTextView;
    }

    public TextView getTitleCenterTextView() {
        return mTitleCenterTextView;
    }

    public void setTitleCenterTextView(TextView titleCenterTextView) {
        mTitleCenterTextView = titleCenterTextView;
    }

    /**
     * Has no setter, unlike the other child views.
     */
    public TextView getTitleRight2TextView() {
        return mTitleRight2TextView;
    }

    public TextView getTitleRightTextView() {
        return mTitleRightTextView;
    }

    public void setTitleRightTextView(TextView titleRightTextView) {
        mTitleRightTextView = titleRightTextView;
    }

    public ImageView getRight1ImageView() {
        return mRight1ImageView;
    }

    public void setRight1ImageView(ImageView right1ImageView) {
        mRight1ImageView = right1ImageView;
    }

    public ImageView getRight2ImageView() {
        return mRight2ImageView;
    }

    public void setRight2ImageView(ImageView right2ImageView) {
        mRight2ImageView = right2ImageView;
    }

    public ImageView getRight3ImageView() {
        return mRight3ImageView;
    }

    public void setRight3ImageView(ImageView right3ImageView) {
        mRight3ImageView = right3ImageView;
    }

    public LinearLayout getCenter() {
        return mCenter;
    }

    public void setCenter(LinearLayout center) {
        mCenter = center;
    }

    public ImageView getTitleCenterImageView() {
        return mTitleCenterImageView;
    }

    public void setTitleCenterImageView(ImageView titleCenterImageView) {
        mTitleCenterImageView = titleCenterImageView;
    }
}
