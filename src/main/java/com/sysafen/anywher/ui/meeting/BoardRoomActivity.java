/*
 * Shows the board-room screen: it inflates its layout and sets the title in initData, while
 * initView does nothing.
 */
package com.sysafen.anywher.ui.meeting;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;

public class BoardRoomActivity extends BaseActivity {
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleBarTitle("会议室安排");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_board_room;
    }
}
