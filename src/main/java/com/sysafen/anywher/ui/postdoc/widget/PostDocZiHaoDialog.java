/*
 * Screen in dialog style that lists numbering choices for one document type and returns the serial
 * number the user picks. Its inputs arrive as Intent extras that initViews reads; initData relies
 * on the adapter and fields set there. On open it runs queryNumber and fills the list. A tap on an
 * item runs getSerNumber for the form data id, then posts SelectZIHaoEvent with the original type
 * and closes the screen. The result travels only through EventBus, so the caller must be
 * subscribed to receive it.
 */
package com.sysafen.anywher.ui.postdoc.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.postdoc.bean.PostApiResponseBase;
import com.sysafen.anywher.ui.postdoc.bean.SerNumber;
import com.sysafen.anywher.ui.postdoc.bean.ZiHao;
import com.sysafen.anywher.ui.postdoc.event.SelectZIHaoEvent;
import com.sysafen.anywher.ui.postdoc.model.PostDocModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostDocZiHaoDialog extends NewBaseActivity {

    /**
     * Extra keys shared by startActivity and initViews; they must match for the values to arrive.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_FORMDATA_ID = "KEY_FORMDATA_ID";
    public static final String KEY_PROC_DEF_UNIQUE_ID = "KEY_PROC_DEF_UNIQUE_ID";

    RecyclerView mRecyclerView;
    PostDocZiHaoAdapter mAdapter;
    /**
     * The caller's type, sent as SER_NUMBER_TYPE and echoed back in the event.
     */
    public int mType;
    String mFormDataId;
    String mProcDefUniqueId;

    /**
     * Bundles the three values into extras and starts this screen from the given context.
     */
    public static void startActivity(Context context, int type, String formDataId, String procDefUniqueId) {
        Intent intent = new Intent(context, PostDocZiHaoDialog.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FORMDATA_ID, formDataId);
        intent.putExtra(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The type is -1 when the extra is absent, and that -1 is then sent to the server as "-1".
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
        mFormDataId = getIntent().getStringExtra(KEY_FORMDATA_ID);
        mProcDefUniqueId = getIntent().getStringExtra(KEY_PROC_DEF_UNIQUE_ID);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // false turns off load-more, so the list shows only what setData supplies.
        mAdapter = new PostDocZiHaoAdapter(this, false);
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<ZiHao>() {
            @Override
            public void onItemClick(ViewHolder holder, ZiHao data, int position) {

                // Each tap makes a second request that resolves the chosen code against this
                // form's data id; on failure nothing happens and the screen stays open.
                PostDocModel.getSerNumber(data.SER_NUMBER_CODE, mFormDataId, new XHttpCallBack<SerNumber>() {
                    @Override
                    public void onSuccess(SerNumber response, int id) {
                        // The event is posted before finish, so subscribers get the number while
                        // this screen is closing.
                        EventBus.getDefault().post(new SelectZIHaoEvent(mType, response.serNum));
                        finish();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });

        // The list is filled only when the response is non-empty and its result flag is true;
        // otherwise it stays empty.
        PostDocModel.queryNumber(mType, mProcDefUniqueId, new XHttpCallBack<PostApiResponseBase<List<ZiHao>>>() {
            @Override
            public void onSuccess(PostApiResponseBase<List<ZiHao>> response, int id) {
                if (!ValidateUtil.isNotEmpty(response))
                    return;
                if (response.result) {
                    mAdapter.setData(response.list);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_post_doc_zihao;
    }

    class PostDocZiHaoAdapter extends CommonBaseFixAdapter<ZiHao> {


        public PostDocZiHaoAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, ZiHao data, int position) {
            holder.setText(R.id.tv_name, data.SER_NUMBER_NAME);
            // Example: name "Doc", NUM_DATE "D", NUM_VALUE "7" and END_FIX "No" produce
            // "Doc[D]7No".
            holder.setText(R.id.tv_num, data.SER_NUMBER_NAME + "[" + data.NUM_DATE + "]" + data.NUM_VALUE + data.END_FIX);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_zihao;
        }
    }
}
