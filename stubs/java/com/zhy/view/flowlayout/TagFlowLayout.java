// Replacement, for this project, of the com.zhy.view.flowlayout library's TagFlowLayout (no
// registry serves it), written from the app's callers: a FlowLayout of the tags that its
// TagAdapter makes. A tap on a tag selects it (the tapped tag is checked/selected, the others
// cleared) and is reported to the OnTagClickListener with the tag's position; a tag view that
// handles its own taps keeps them.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mSelectedPosition = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        mSelectedPosition = -1;
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            addView(tag);
            if (position == mSelectedPosition) {
                setTagSelected(tag, true);
            }
            if (!tag.hasOnClickListeners()) {
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedPosition = position;
                        for (int j = 0; j < getChildCount(); j++) {
                            setTagSelected(getChildAt(j), j == position);
                        }
                        if (mOnTagClickListener != null) {
                            mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                        }
                    }
                });
            }
        }
    }

    private static void setTagSelected(View tag, boolean selected) {
        tag.setSelected(selected);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(selected);
        }
    }
}
