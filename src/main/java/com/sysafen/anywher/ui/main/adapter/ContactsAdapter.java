/*
 * ListView adapter that turns AddressBook entries into contact rows and passes taps on a row's
 * call and email views to an OnActionListener as the row position. setData must run before the
 * list asks for its size, because mData starts as null and getCount reads it directly. Each row is
 * inflated once and reused through a ViewHolder kept in the view's tag, and on every bind only the
 * name text and the two click handlers are set.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.bean.AddressBook;
import com.sysafen.anywher.widget.CircleImageView;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {

  List<AddressBook> mData;
  Context mContext;

  LayoutInflater mLayoutInflater;

  public ContactsAdapter(Context context){
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  public void setData(List<AddressBook> list) {
    this.mData = list;
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public Object getItem(int position) {
    return mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id comes from the entry's hashCode rather than its position, so id stability depends on
    // how AddressBook defines hashCode.
    return mData.get(position).hashCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      // Inflated with a null parent, so the row's root layout_* attributes from the XML are not
      // resolved against the ListView.
      convertView = mLayoutInflater.inflate(R.layout.item_contacts_users,null);
      viewHolder = new ViewHolder();
      viewHolder.circleImageView = convertView.findViewById(R.id.user_avatar);
      viewHolder.user_name = convertView.findViewById(R.id.item_contacts_user_name);
      viewHolder.user_class = convertView.findViewById(R.id.item_contacts_user_class);
      viewHolder.user_job = convertView.findViewById(R.id.item_contacts_user_job);
      viewHolder.call_phone = convertView.findViewById(R.id.item_contacts_call_phone);
      viewHolder.send_email = convertView.findViewById(R.id.item_contacts_send_email);

      // Keeping the holder in the tag lets a recycled convertView skip every findViewById lookup.
      convertView.setTag(viewHolder);
    }else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    AddressBook addressBook = mData.get(position);
    viewHolder.user_name.setText("姓名:"+addressBook.data.name);
    // Listeners are attached again on each bind, so a recycled row reports its current position
    // rather than the one it was first built for.
    viewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Without a registered listener, taps are ignored.
        if (onActionListener != null){
          onActionListener.callPhone(position);
        }
      }
    });
    viewHolder.send_email.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (onActionListener != null){
          onActionListener.sendEmail(position);
        }
      }
    });

    return convertView;
  }

  class ViewHolder {
    CircleImageView circleImageView;
    AppCompatTextView user_name;
    AppCompatTextView user_class;
    AppCompatTextView user_job;
    AppCompatTextView call_phone;
    AppCompatTextView send_email;
  }

  public void setOnActionListener(OnActionListener onActionListener) {
    this.onActionListener = onActionListener;
  }

  OnActionListener onActionListener;

  /**
   * Callbacks carry the adapter position, which the receiver resolves against the same list it
   * passed to setData.
   */
  public interface OnActionListener{
    void callPhone(int position);
    void sendEmail(int position);
  }

}
