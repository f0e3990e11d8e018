/*
 * Document-exchange tab with three entries that open the receive, post and to-be-read screens,
 * using a pad layout when ModuleConfig reports a pad system. When data is initialised it logs in
 * to the exchange service with the stored user id and sso token. On success it saves the returned
 * corporationOrganId under DOC_EXCHANGE_ID in shared preferences. Nothing is saved if either
 * stored object fails the isNotEmpty check, the request fails, or the response or its data is
 * empty.
 */
package com.sysafen.anywher.ui.main;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.DocumentDaiYueActivity;
import com.sysafen.anywher.ui.docexchange.DocumentReceiveActivity;
import com.sysafen.anywher.ui.docexchange.HdDocumentPostActivity;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.main.bean.DocExchangeMobileResult;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.ModuleConfig;

public class DocExchangeFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        // The layout is chosen when getLayoutId is called, from the pad flag at that moment.
        if (ModuleConfig.isPadSystem()) {
            return R.layout.fragment_doc_exchange_pad;
        }
        return R.layout.fragment_doc_exchange;
    }

    /**
     * The arguments Bundle is empty, and nothing in this fragment reads from it.
     */
    public static DocExchangeFragment newInstance() {
        Bundle args = new Bundle();
        DocExchangeFragment fragment = new DocExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.rl_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentReceiveActivity.startActivity(v.getContext());
            }
        });
        rootView.findViewById(R.id.rl_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HdDocumentPostActivity.startActivity(v.getContext());
            }
        });
        rootView.findViewById(R.id.rl_daiyue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentDaiYueActivity.startActivity(v.getContext());
            }
        });

    }

    @Override
    protected void initData() {

        final LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        final LoginResult result = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        // The login call needs both userId and sso_token, so both stored objects must pass the
        // isNotEmpty check.
        if (ValidateUtil.isNotEmpty(userInfo) && ValidateUtil.isNotEmpty(result)) {
            DocExchangeModel.mobileLogin(userInfo.userId, result.sso_token, new XHttpCallBack<ApiResponseBase<DocExchangeMobileResult>>() {
                @Override
                public void onSuccess(ApiResponseBase<DocExchangeMobileResult> response, int id) {
                    if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data)) {
                        // A new value overwrites any id saved under DOC_EXCHANGE_ID by an earlier
                        // login.
                        SharedPreferencesUtils.setParam(Constants.DOC_EXCHANGE_ID, response.data.corporationOrganId);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }

    }
}
