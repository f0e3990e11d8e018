/*
 * Shows three mailbox lists (inbox, sent, drafts) as pages of a ViewPager, with a TabLayout of
 * custom tab views as the page switcher. initView builds the three list fragments. initData then
 * wires the pager and tabs and attaches each tab's custom view. Three parallel lists (tv_list,
 * iv_list, ll_content) hold each tab's title, icon and background, indexed by tab position, so the
 * selection listener can restyle the tab it is given. Two toolbar actions use the page now
 * showing: one opens the email editor, the other deletes the email selected in that page and then
 * refreshes it.
 */
package com.sysafen.anywher.ui.email;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.email.bean.EmailDeleteBean;
import com.sysafen.anywher.ui.email.fragment.NewEmailListFragment;
import com.sysafen.anywher.ui.email.model.EmailModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class EmailActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Page fragments in tab order: index 0 inbox, 1 sent, 2 drafts. The delete handler picks the
     * current page's fragment by the pager position, so this order must match mDatas and
     * PageAdapter.titles.
     */
    List<NewEmailListFragment> fragments = new ArrayList<>();
    private TextView mTabTitle;
    private LinearLayout mLlTabContent;
    /**
     * 邮件内容背景
     */
    private List<LinearLayout> ll_content = new ArrayList<LinearLayout>();
    /**
     * 邮件图标
     */
    private List<ImageView> iv_list = new ArrayList<ImageView>();
    /**
     * tab名称
     */
    String[] mDatas = new String[]{"收件箱", "发件箱", "草稿箱"};
    /**
     * tab名称
     */
    private List<TextView> tv_list = new ArrayList<TextView>();
    TextView mTitle;
    TextView tv_new;
    TextView tv_delete;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, EmailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        initToolbarBack("");
        mTitle = findViewById(R.id.tv_title);
        tv_new = findViewById(R.id.tv_new);
        tv_delete = findViewById(R.id.tv_delete);
        // The fragments must exist before initData, which hands this list to the PageAdapter.
        fragments.add(NewEmailListFragment.newInstance(NewEmailListFragment.TYPE_SHOUJIAN));
        fragments.add(NewEmailListFragment.newInstance(NewEmailListFragment.TYPE_FAJIAN));
        fragments.add(NewEmailListFragment.newInstance(NewEmailListFragment.TYPE_CAOGAO));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_email;
    }

    @Override
    public void initData() {

        for (String name : mDatas) {
            // setupWithViewPager below replaces these tabs with ones built from the adapter's page
            // titles, so the custom views are attached only after that call.
            mTabLayout.addTab(mTabLayout.newTab().setText(name));
        }
        final PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy a list or lose its selection.
        mViewPager.setOffscreenPageLimit(3);

        // A zero-height indicator hides the underline. The selected tab is shown by its blue
        // background instead.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs may be selected during setupWithViewPager, before custom views exist and
                // while the lists are still empty. This check skips the list lookups then, which
                // would otherwise be out of range.
                if (tab.getCustomView() != null) {
                    ll_content.get(tab.getPosition()).setBackgroundResource(R.drawable.round_email_blue_btn);
                    tv_list.get(tab.getPosition()).setTextColor(Color.WHITE);
                    switch (tab.getPosition()) {
                        case 0:
                            iv_list.get(tab.getPosition()).setImageResource(R.mipmap.youjian_shoujianxiang_xuan);
                            break;
                        case 1:
                            iv_list.get(tab.getPosition()).setImageResource(R.mipmap.youjian_fajianziang_xuan);
                            break;
                        case 2:
                            iv_list.get(tab.getPosition()).setImageResource(R.mipmap.youjianl_caogaoxiang_xuan);
                            break;
                    }
                }
                // Keeps the pager on the page of the tapped tab.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    // Turns the tab that lost selection gray and swaps its icon back to the
                    // unselected variant for that position.
                    ll_content.get(tab.getPosition()).setBackgroundResource(R.drawable.round_email_gray_btn);
                    tv_list.get(tab.getPosition()).setTextColor(Color.parseColor("#9fabb3"));
                    if (tab.getPosition() == 0) {
                        iv_list.get(tab.getPosition()).setImageResource(R.mipmap.youjian_shoujianxiang_chang);
                    } else if (tab.getPosition() == 1) {
                        iv_list.get(tab.getPosition()).setImageResource(R.mipmap.youjian_fajianziang_chang);
                    } else if (tab.getPosition() == 2) {
                        iv_list.get(tab.getPosition()).setImageResource(R.mipmap.youjianl_caogaoxiang_chang);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        // Tab 0 starts selected, so it gets the selected icon and keeps the layout's own
        // background and text color. Tabs 1 and 2 get the gray look and unselected icons, matching
        // what onTabUnselected sets.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(R.layout.item_email_tab);
            // mTabTitle and mLlTabContent are reused on each pass, so after the loop they hold
            // only the last tab's views. The lists keep all three.
            mTabTitle = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title);
            ImageView imageView = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_icon);
            mLlTabContent = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.ll_content);
            if (i == 0) {
                imageView.setImageResource(R.mipmap.youjian_shoujianxiang_xuan);
            } else if (i == 1) {
                imageView.setImageResource(R.mipmap.youjian_fajianziang_chang);
            } else if (i == 2) {
                imageView.setImageResource(R.mipmap.youjianl_caogaoxiang_chang);
            }
            if (i != 0) {
                mLlTabContent.setBackgroundResource(R.drawable.round_email_gray_btn);
                mTabTitle.setTextColor(Color.parseColor("#9fabb3"));
            }
            mTabTitle.setText(mDatas[i]);
            tv_list.add(mTabTitle);
            iv_list.add(imageView);
            ll_content.add(mLlTabContent);
        }
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailEditActivity.startActivity(v.getContext(), "新建邮件", null, null, null);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定删除吗？", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The email id comes from the page now showing; an empty id means nothing
                        // is selected there. The mailbox type is the detail screen's code for the
                        // current tab (inbox 1, sent 0, drafts 2).
                        final NewEmailListFragment currentFragment = fragments.get(mViewPager.getCurrentItem());
                        String msgId = fragments.get(mViewPager.getCurrentItem()).getEmailId();
                        if (ValidateUtil.isNotEmpty(msgId)) {
                            // The literal array is indexed by the pager position, so position 2
                            // (drafts) sends code 2. A position outside 0..2 would throw.
                            EmailModel.deleteEmail(msgId, new int[]{1, 0, 2}[mViewPager.getCurrentItem()], new XHttpCallBack<EmailDeleteBean>() {
                                @Override
                                public void onSuccess(EmailDeleteBean emailDeleteBean, int id) {
                                    // The page reloads only when the server reports success. The
                                    // server's result text is shown whether or not the delete
                                    // succeeded.
                                    if (emailDeleteBean.isStatus()) {
                                        currentFragment.refreshData();
                                    }
                                    ToastUtils.show(emailDeleteBean.getResult());
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtils.show("删除邮件失败");
                                }
                            });
                        } else {
                            ToastUtil.showShort("没有选中邮件！");
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        });
    }


    /**
     * Serves the shared fragment instances for the pager. The page count comes from titles, so the
     * fragment list must have at least three entries.
     */
    class PageAdapter extends FragmentPagerAdapter {
        List<NewEmailListFragment> fragments;
        String[] titles = {"收件箱", "发件箱", "草稿箱"};

        private PageAdapter(FragmentManager fm, List<NewEmailListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for this position rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public boolean isShowTitlebar() {
        // Answers false to the base activity's title-bar query.
        return false;
    }
}
