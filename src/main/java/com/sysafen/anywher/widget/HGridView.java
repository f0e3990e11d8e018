/*
 * A GridView whose height is measured with an AT_MOST limit far larger than any screen, so it
 * reports the full height of all its rows.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HGridView extends GridView {

	public HGridView(Context context) {
		super(context);
	}
	
	public HGridView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the 30 bits a MeasureSpec stores; the top two
		// bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
		super.onMeasure(widthMeasureSpec, expandSpec);  
	}
}
