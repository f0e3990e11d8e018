/*
 * Collects search criteria from three text fields and, when the query button is pressed, posts one
 * search event on the default EventBus and closes itself. The intent built by getIntent carries a
 * boolean that picks which event class is posted and a type string that is copied into the event
 * unchanged. initViews reads both extras, so it must run before initData so that the query
 * listener sees them. The finish button closes the screen without posting anything.
 */
package com.sysafen.anywher.ui.docexchange.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sysafen.anywher.apptest.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.ui.docexchange.event.SearchDocEvent;
import com.sysafen.anywher.ui.docexchange.event.SearchPostDocEvent;

import org.greenrobot.eventbus.EventBus;

public class HdDocumentSearchDialog extends NewBaseActivity {


    View mBtnQuery;
    EditText mEtTitle;
    EditText mEtSendOrganName;
    EditText mEtWordNumber;

    /**
     * Picks the event class in the query listener: true posts SearchDocEvent, false posts
     * SearchPostDocEvent. It is false when the extra is absent.
     */
    boolean mIsFromReceive;
    String mType;

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM = "key_from";

    /**
     * Builds the launch intent; the activity must be started with it so that initViews can read
     * both values back under KEY_FROM and KEY_TYPE.
     */
    public static Intent getIntent(Context context, boolean isFromReceive, String type){
        Intent intent = new Intent(context, HdDocumentSearchDialog.class);
        intent.putExtra(KEY_FROM, isFromReceive);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIsFromReceive = getIntent().getBooleanExtra(KEY_FROM, false);
        // Null when the extra is missing; it is then passed into the event as null.
        mType = getIntent().getStringExtra(KEY_TYPE);
        mEtTitle = findViewById(R.id.et_title);
        mEtWordNumber = findViewById(com.sysafen.anywher.R.id.et_wordNumber);
        mEtSendOrganName = findViewById(com.sysafen.anywher.R.id.et_sendOrganName);
        mBtnQuery = findViewById(com.sysafen.anywher.R.id.btn_query);

        findViewById(com.sysafen.anywher.R.id.btn_finish).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

    }

    @Override
    public void initData() {
        mBtnQuery.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches send the same four values in the same order: title, word
                        // number, sending organ name, type. Empty fields are sent as empty
                        // strings, not left out.
                        if (mIsFromReceive) {
                            EventBus.getDefault().post(
                                    new SearchDocEvent(
                                            mEtTitle.getText().toString(),
                                            mEtWordNumber.getText().toString(),
                                            mEtSendOrganName.getText().toString(),
                                            mType));
                        }else {
                            EventBus.getDefault().post(
                                    new SearchPostDocEvent(
                                            mEtTitle.getText().toString(),
                                            mEtWordNumber.getText().toString(),
                                            mEtSendOrganName.getText().toString(),
                                            mType));
                        }
                        // Closes the form only after the event has been posted, whichever branch
                        // ran.
                        finish();
                    }
                }
        );
    }

    @Override
    public int getLayoutId() {
        return com.sysafen.anywher.R.layout.dialog_hd_document_search;
    }
}
