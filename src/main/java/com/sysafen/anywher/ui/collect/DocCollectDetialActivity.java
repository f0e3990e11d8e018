/*
 * Shows one collected document in four tabs and lets the user cancel its collect from a top-right
 * popup menu. initView reads the process id and the collect id from the intent and registers with
 * EventBus. initData loads the document detail by process id, and the tab pager and the popup menu
 * are built only when that load succeeds. Choosing the menu entry deletes the collect by id, posts
 * CancelCollectEvent so the collect list reloads, and closes the screen. A HandleDocEvent also
 * closes it and posts RefreshDocListEvent.
 */
package com.sysafen.anywher.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.collect.event.CancelCollectEvent;
import com.sysafen.anywher.ui.collect.model.CollectModel;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.adapter.MenuAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.event.HandleDocEvent;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.document.fragment.AttachmentInfoFragment;
import com.sysafen.anywher.ui.document.fragment.DocInfoFragment;
import com.sysafen.anywher.ui.document.fragment.HandleRecordFragment;
import com.sysafen.anywher.ui.document.fragment.TextInfoFragment;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.PhoneUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocCollectDetialActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Process id from the intent; it keys the detail request and every tab fragment.
     */
    private String mProcessId;
    public static final String KEY_ID = "key_id";
    /**
     * Collect record id from the intent, used only by the cancel-collect request.
     */
    private String mId;

    public static final String KEY_PROCESS_ID = "key_process_id";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_DOC_LIST = "key_doc_list";
    EasyPopup mRightMenu;
    MenuAdapter mMenuAdapter;

    /**
     * The caller sets both ids: processId loads the detail, and id is the record that onItemClick
     * deletes.
     */
    public static void startActivity(Context context, String processId, String id) {
        Intent intent = new Intent(context, DocCollectDetialActivity.class);
        intent.putExtra(KEY_PROCESS_ID, processId);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("公文详情");
        mProcessId = getIntent().getStringExtra(KEY_PROCESS_ID);
        mId = getIntent().getStringExtra(KEY_ID);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The handle bar in the shared detail layout is hidden; this screen offers only the
        // cancel-collect action.
        findViewById(R.id.ll_handle).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // This icon is the view whose click reaches onAction and opens the right menu.
        titleBarView.getRight1ImageView().setImageResource(R.drawable.doc_setting);
        titleBarView.getRight1ImageView().setVisibility(View.VISIBLE);
        queryEdocDaiBanDetailBD(mProcessId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_detial;
    }

    /**
     * The page count comes from mTitle, so positions 0 to 3 map in order to its four titles, and
     * every fragment receives TYPE_COLLECT.
     */
    class DocCollectDetialPagerAdapter extends FragmentPagerAdapter {
        private DocumentBD mDocumentBD;
        private String mProcessId;
        private String[] mTitle = {"公文信息", "正文信息", "附件信息", "办理记录"};


        public DocCollectDetialPagerAdapter(FragmentManager fm, String processId, DocumentBD documentBD) {
            super(fm);

            this.mProcessId = processId;
            this.mDocumentBD = documentBD;
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                // The info tab loads by process id alone, while the other tabs also receive the
                // loaded DocumentBD.
                return DocInfoFragment.newInstance(mProcessId, DocumentListActivity.TYPE_COLLECT, null);
            } else if (position == 1) {
                return TextInfoFragment.newInstance(mProcessId, mDocumentBD, DocumentListActivity.TYPE_COLLECT);
            } else if (position == 2) {
                return AttachmentInfoFragment.newInstance(null, DocumentListActivity.TYPE_COLLECT, mDocumentBD);
            } else if (position == 3) {
                // HandleRecordFragment takes a DocumentList, so a new one is made that carries
                // only the process id.
                DocumentList document = new DocumentList();
                document.PROCESS_ID = mProcessId;
                return HandleRecordFragment.newInstance(document, DocumentListActivity.TYPE_COLLECT, mDocumentBD);
            }
            // Not reached while getCount returns mTitle.length, which is 4.
            return null;
        }


        @Override
        public int getCount() {
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }
    }

    public void queryEdocDaiBanDetailBD(String processId) {
        DocumentModel.queryEdocDaiBanDetailBD(processId,
                new XHttpCallBack<DocumentBD>() {
                    @Override
                    public void onSuccess(DocumentBD response, int id) {

                        // The pager is built from the loaded detail, so the tabs stay empty until
                        // this call succeeds. On failure nothing is set up and mRightMenu stays
                        // null.
                        final DocCollectDetialPagerAdapter adapter = new DocCollectDetialPagerAdapter(getSupportFragmentManager(), mProcessId, response);
                        mViewPager.setAdapter(adapter);
                        // Keeps two pages on each side alive. From the first tab, tabs 1 and 2
                        // stay loaded and tab 3 is built when it is reached.
                        mViewPager.setOffscreenPageLimit(2);
                        mTablayout.setupWithViewPager(mViewPager);
                        List<String> list = new ArrayList<>();
                        // The menu has one entry, and onItemClick ignores the position, so any row
                        // means cancel.
                        list.add("取消收藏");
                        initRightMenu(list);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    public void initRightMenu(List<String> list) {

        // Dims contentView at 0.4 and closes when the user touches outside it.
        mRightMenu = EasyPopup.create()
                .setContentView(this, R.layout.document_detail_right_top_menu)
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(getResources().getColor(R.color.black))
                .setDimView(contentView)
                .apply();
        ListView listView = mRightMenu.findViewById(R.id.document_menu_listview);
        // The list is one third of the screen width, for example 360 px on a screen 1080 px wide,
        // and it wraps its height.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(PhoneUtils.getWidth() / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layoutParams);

        mMenuAdapter = new MenuAdapter(DocCollectDetialActivity.this, list);
        listView.setAdapter(mMenuAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The callback's id parameter shadows the row id; the request uses mId, the collect id
        // from the intent.
        CollectModel.delEdocCollect(mId, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> response, int id) {
                // Only a successful status closes the menu, shows the server message, tells the
                // collect list to reload and finishes. A failed status or a failed request leaves
                // the screen open with the menu still showing.
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    mRightMenu.dismiss();
                    ToastUtil.showShort(response.result);
                    EventBus.getDefault().post(new CancelCollectEvent());
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }
        });


    }

    @OnClick({R.id.iv_right_001})
    public void onAction(View v) {
        // the menu only exists once the detail has loaded
        if (mRightMenu == null) {
            return;
        }
        // Anchored at the top right of the window, 20 px in from the right edge and one title-bar
        // height down, so the menu opens just below the bar.
        mRightMenu.showAtLocation(v,
                Gravity.TOP | Gravity.RIGHT,
                20, titleBarView.getLayoutParams().height);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HandleDocEvent event) {
        // Closes this screen, then asks the document lists to refresh.
        finish();
        EventBus.getDefault().post(new RefreshDocListEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView; without it EventBus would keep holding this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
