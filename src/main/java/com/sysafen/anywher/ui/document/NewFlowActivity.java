/*
 * Takes one ProcessList from the launching Intent, shows its name as the title, and puts its pages
 * in a ViewPager tied to the tabs. The two right-hand title texts act through other parts: 暂存 only
 * broadcasts an event and waits for FlowTempSaveEvent to close the screen, while 发送 calls the form
 * view directly. The activity is registered on the default EventBus from initView until onDestroy,
 * and all three handlers run on the main thread.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.document.adapter.NewFlowPagerAdapter;
import com.sysafen.anywher.ui.document.bean.ProcessList;
import com.sysafen.anywher.ui.document.event.ClickTempSaveEvent;
import com.sysafen.anywher.ui.document.event.FlowTempSaveEvent;
import com.sysafen.anywher.ui.document.event.FlowTitleEvent;
import com.sysafen.anywher.ui.document.event.SignEvent;
import com.sysafen.anywher.widget.NewFlowFormView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建流程: the form, word and attachment pages of NewFlowPagerAdapter for one process. 暂存 posts
 * ClickTempSaveEvent to the form; 发送 goes on from the form to NewFlowSelectPersonActivity. The
 * screen closes on FlowTempSaveEvent, or on SignEvent once the task is sent.
 */
public class NewFlowActivity extends BaseActivity {
    public final static String KEY_PROCESS = "key_process";

    private ProcessList mProcess;

    /**
     * ProcessList goes in as a Serializable extra, which initView reads back under the same key.
     */
    public static void startActivity(Context context, ProcessList process) {
        Intent intent = new Intent(context, NewFlowActivity.class);
        intent.putExtra(KEY_PROCESS, process);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_flow;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Without the extra this is null, and the next line throws.
        mProcess = (ProcessList) getIntent().getSerializableExtra(KEY_PROCESS);
        setTitleBarTitle(mProcess.data.procDefName);
        titleBarView.getTitleRightTextView().setText("暂存");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickTempSaveEvent());
            }
        });
        titleBarView.getTitleRight2TextView().setText("发送");
        titleBarView.getTitleRight2TextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRight2TextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewFlowFormView) findViewById(R.id.flow_formview)).sendOn();
            }
        });
    }

    @Override
    public void initData() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager.setAdapter(new NewFlowPagerAdapter(getSupportFragmentManager(), mProcess));
        // Keeping two pages on each side of the current one keeps the form, word and attachment
        // pages alive together, so the form view can still be found by id when 发送 is tapped on
        // another tab.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A FlowTitleEvent replaces the process name that initView set as the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlowTitleEvent event) {
        setTitleBarTitle(event.title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlowTempSaveEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a finished activity, which the bus would
        // otherwise keep referenced.
        EventBus.getDefault().unregister(this);
    }
}
