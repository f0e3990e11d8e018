/*
 * Dialog with a title, a message and up to three buttons, built from dialog_tips_view. The first
 * confirm button always gets its text, while the cancel and second confirm buttons are made
 * visible only when their text is non-empty. Cancel dismisses the dialog; each confirm button
 * calls the listener set through its setter and leaves dismissing to that listener. The
 * constructors only store the texts, and initView applies them when onCreate runs.
 */
package com.sysafen.anywher.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysafen.anywher.R;

/**
 * 自定义弹窗
 *
 */

public class TipsView extends Dialog implements View.OnClickListener {
	
	private Context mContext;
	private String title;
	private String content;
	private String enter1;
	private String enter2;
	private String cancelText;
	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_enter1;
	private TextView tv_enter2;
	private TextView tv_cancel;

	/**
	 * Cancel and second-button texts default to empty, so only the first button is made visible by
	 * this class.
	 */
	public TipsView(Context context, final String title,final String content, String enter1Text){
		super(context);
		this.mContext = context;
		this.title = title;
		this.content = content;
		this.cancelText = "";
		this.enter1 = enter1Text;
		this.enter2 = "";

	}
	public TipsView(Context context, final String title,final String content, String enter1Text, String cancelText){
		super(context);
		this.mContext = context;
		this.title = title;
		this.content = content;
		this.enter1 = enter1Text;
		this.enter2 = "";
		this.cancelText = cancelText;
	}

	public TipsView(Context context, final String title,final String content, String enter1Text, String enter2Text, String cancelText){
		super(context);
		this.mContext = context;
		this.title = title;
		this.content = content;
		this.enter1 = enter1Text;
		this.enter2 = enter2Text;
		this.cancelText = cancelText;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	protected void initView() {
		
		// Window features must be requested before setContentView, so this runs first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tips_view, null);

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		tv_content = (TextView) contentView.findViewById(R.id.tv_content);
		tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tv_enter1 = (TextView) contentView.findViewById(R.id.tv_enter1);
		tv_enter2 = (TextView) contentView.findViewById(R.id.tv_enter2);


		tv_cancel.setOnClickListener(this);
		tv_enter1.setOnClickListener(this);
		tv_enter2.setOnClickListener(this);
		
		tv_title.setText(title);
		tv_content.setText(content);
		// cancelText and enter2 must be non-null because equals is called on them; an empty string
		// leaves the view at whatever visibility the layout gives it.
		if (!cancelText.equals("")){
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText(cancelText);
		}
		tv_enter1.setText(enter1);

		if (!enter2.equals("")){
			tv_enter2.setVisibility(View.VISIBLE);
			tv_enter2.setText(enter2);
		}



		this.setContentView(contentView);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_cancel:
				this.dismiss();
				break;
			case R.id.tv_enter1:
				// setOnClickListener1 must have been called before this button is clicked, since
				// the field is used with no check.
				OnClickListener1.OnClick1(v);
				break;
			case R.id.tv_enter2:
				OnClickListener2.OnClick2(v);
				break;
		}
	}

  /*外部实现点击事件的接口*/

	public interface  OnClickListener1{
		void OnClick1(View v);
	}

	public interface  OnClickListener2{
		void OnClick2(View v);
	}

	/**
	 * Each field shares its interface's name; where used as an expression, as in onClick, the name
	 * means the field.
	 */
	private OnClickListener1 OnClickListener1;
	private OnClickListener2 OnClickListener2;

	public void setOnClickListener1(OnClickListener1 OnClickListener1){
		this.OnClickListener1 = OnClickListener1;
	}
	public void setOnClickListener2(OnClickListener2 OnClickListener2){
		this.OnClickListener2 = OnClickListener2;
	}


}
