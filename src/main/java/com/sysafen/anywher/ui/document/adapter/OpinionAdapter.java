/*
 * Lists opinions with their text, author, time and a checkbox, and allows at most one opinion to
 * be selected at a time. check_position caches the index of the selected row, and each Opinion's
 * check flag holds its state. A row click and the checkbox both update these together, redraw, and
 * hand the affected opinion to the registered OnCheckedChangeListener. update replaces the list
 * and rebuilds check_position from the first opinion already flagged.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.OpinionList;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;

public class OpinionAdapter extends BaseAdapter {
	ArrayList<OpinionList.Opinion> data;
	LayoutInflater layoutInflater;
	Context context;
	/**
	 * -1 means no row is selected; any other value is an index into data.
	 */
	int check_position = -1;

	public OpinionAdapter(Context context, ArrayList<OpinionList.Opinion> data) {
		setData(data);
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
	}

	/**
	 * Replaces the list without touching check_position. The constructor goes through here, so an
	 * opinion preselected in the initial list is not tracked until update runs.
	 */
	public void setData(ArrayList<OpinionList.Opinion> data) {
		this.data = data;
	}

	public void update(ArrayList<OpinionList.Opinion> data) {
		setData(data);
		check_position = -1;
		// Stops at the first flagged opinion. If items 1 and 3 arrive checked, check_position
		// becomes 1 and item 3 keeps its flag.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).check) {
				check_position = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return data.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.item_suggest_list, null);
			viewHolder = new ViewHolder();
			viewHolder.content = (AppCompatTextView) convertView
					.findViewById(R.id.opinion_content);
			viewHolder.user = (AppCompatTextView) convertView
					.findViewById(R.id.opinion_user);
			viewHolder.checkBox = (AppCompatCheckBox) convertView
					.findViewById(R.id.opinion_checkbox);
			viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		OpinionList.Opinion reviewSingle = data.get(position);
		// An empty opinion clears the text, so a recycled row never shows its previous text.
		// Opinions containing "<img" show a placeholder instead of the raw markup.
		if (ValidateUtil.isNotEmpty(reviewSingle.opinion)) {
			if (reviewSingle.opinion.contains("<img")) {
				viewHolder.content.setText("[领导签批图片]");
			} else {
				viewHolder.content.setText(reviewSingle.opinion);
			}
		} else {
			viewHolder.content.setText("");
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clicking a different row moves the selection. With check_position 2 and a click
				// on row 5, row 2 is unchecked, row 5 is checked and check_position becomes 5.
				// Clicking the selected row again only flips its flag and leaves check_position in
				// place, so the listener then receives that opinion unchecked.
				if (check_position != -1) {
					if (check_position != position) {
						data.get(check_position).check = false;
						check_position = position;
						data.get(check_position).check = true;
					} else {
						if (data.get(check_position).check) {
							data.get(check_position).check = false;
						} else {
							data.get(check_position).check = true;
						}
					}
				} else {
					check_position = position;
					data.get(check_position).check = true;
				}

				notifyDataSetChanged();

				if (null != onCheckedChangeListener) {
					onCheckedChangeListener.onCheckedChanged(data.get(check_position));
				}


			}
		});
		// The old listener is detached before setChecked, so binding a recycled row cannot fire a
		// handler set up for another position.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		viewHolder.checkBox.setChecked(reviewSingle.check);
		viewHolder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only a check is handled. Unchecking the box directly leaves the
						// opinion's flag and check_position unchanged.
						if (isChecked) {
							if (check_position != -1) {
								if (check_position != position) {
									data.get(check_position).check = false;
								}
							}
							check_position = position;
							data.get(check_position).check = isChecked;
							notifyDataSetChanged();

							if (null != onCheckedChangeListener) {
								onCheckedChangeListener.onCheckedChanged(data.get(check_position));
							}
						}

					}
				});
		viewHolder.user.setText(reviewSingle.opinionPersonName);
		viewHolder.tv_time.setText(reviewSingle.opiniontime);

		return convertView;
	}

	class ViewHolder {
		AppCompatTextView content;
		AppCompatTextView user;
		AppCompatCheckBox checkBox;
		AppCompatTextView tv_time;
	}

	private OnCheckedChangeListener onCheckedChangeListener;

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.onCheckedChangeListener = listener;
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(OpinionList.Opinion data);
	}

}
