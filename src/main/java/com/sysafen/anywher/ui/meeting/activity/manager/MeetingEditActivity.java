/*
 * Opens a meeting in tabbed editor pages and closes once the meeting is saved. startActivity
 * passes the title, the meeting UUID and the check flag as extras. initView builds the pages from
 * MeetingAddAdapter using the UUID and flag, then registers this activity on EventBus. A
 * SaveMeetingDetialEvent then finishes the screen, and onDestroy removes the registration.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.document.adapter.MeetingAddAdapter;
import com.sysafen.anywher.ui.meeting.event.SaveMeetingDetialEvent;
import com.sysafen.anywher.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingEditActivity extends BaseActivity {
    /**
     * These extra keys link startActivity to initView and initData and must match on both sides.
     */
    private static String KEY_ID = "id";
    private static String KEY_TITLE = "title";
    private static String KEY_CHECK = "check";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MeetingAddAdapter mPageAdapter;
    //会议UUID
    private String mUuid = "";
    private String title = "";
    private boolean check = false;


    /**
     * check is stored under KEY_CHECK and reaches MeetingAddAdapter together with the meeting UUID.
     */
    public static void startActivity(Context context, String title, String meetingUUid, boolean check) {
        Intent intent = new Intent(context, MeetingEditActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_ID, meetingUUid);
        intent.putExtra(KEY_CHECK, check);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_add;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mUuid = intent.getStringExtra(KEY_ID);
        LogUtil.e("MeetingEditActivity", "mUuid " + mUuid);
        // If the flag is missing it defaults to false.
        check = intent.getBooleanExtra(KEY_CHECK, false);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        mPageAdapter = new MeetingAddAdapter(getSupportFragmentManager(), mUuid, check);
        viewPager.setAdapter(mPageAdapter);
        // An offscreen limit of 2 keeps the neighbouring editor pages alive, so their state
        // survives a tab switch.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Registration happens once per initView and is paired with the unregister in onDestroy.
        // Without that, EventBus would keep this activity referenced after it closes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The title is read in initData, separately from the other extras, and goes straight to
        // the title bar.
        title = intent.getStringExtra(KEY_TITLE);
        setTitleBarTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With MAIN thread mode the event is delivered on the UI thread, so finish runs there
     * whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveMeetingDetialEvent saveMeetingDetialEvent) {
        // 在这里执行finish操作
        LogUtil.d("MeetingManagerListActivity", "in EditActivity");
        finish();
    }
}
