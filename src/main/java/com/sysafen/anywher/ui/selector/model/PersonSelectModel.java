/*
 * Fetches the direct subordinates of an organisation id from the server and feeds them into a tree
 * view. queryPerson builds the GET request on the configured base URL. queryChildNode wraps that
 * request in a loading dialog and hands the decoded entries to EventBus subscribers, while
 * setChild adds the entries directly under a given TreeView node. Both decode the result list only
 * after the reply's status reads "true".
 */
package com.sysafen.anywher.ui.selector.model;

import android.app.Dialog;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;
import com.sysafen.anywher.ui.selector.event.SelectCallback;
import com.sysafen.anywher.utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;

public class PersonSelectModel {

    public static void queryPerson(String organId, Callback callback) {
        // The base comes from IPConfig, so the request follows whatever the settings screen last
        // saved.
        String url = IPConfig.getBaseUrl()
                + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=bsp.getDirectUnderlingByOrganId";

        HashMap<String, String> params = new HashMap<>();

        params.put("organId", organId);

        // The callback decides how the reply is parsed; both callers in this class pass an
        // XHttpCallBack typed to QueryPersonBean.
        NetworkUtil.get(url, params, callback);
    }

    public static void queryChildNode(String organId, final TreeNode treeNode, final Dialog loadingDialog) {

        // The dialog is shown before the request and dismissed on each outcome: success, a
        // non-true status, or failure.
        loadingDialog.show();
        queryPerson(organId, new XHttpCallBack<QueryPersonBean>() {
            @Override
            public void onSuccess(QueryPersonBean data, int id) {
                loadingDialog.dismiss();
                if (data.getStatus().equals("true")) {
                    ArrayList<QueryPersonBean.QueryResult> result = data.getResult();
                    // The node is passed along so the subscriber knows where to attach the
                    // children; this method never touches the tree itself.
                    EventBus.getDefault().post(new SelectCallback(result, treeNode));
                } else {
                    ToastUtils.show("获取人员失败");
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.show("获取人员失败");
                loadingDialog.dismiss();
            }
        });
    }

    public static void setChild(final TreeView treeView, final TreeNode parent, String organId) {
        queryPerson(organId, new XHttpCallBack<QueryPersonBean>() {
            @Override
            public void onSuccess(QueryPersonBean data, int id) {
                if (data.getStatus().equals("true")) {
                    ArrayList<QueryPersonBean.QueryResult> result = data.getResult();
                    // Each entry becomes a collapsed, clickable child one level below parent,
                    // labelled with its organisation name and keeping the whole entry as its
                    // value. For example, a parent at level 1 gets children at level 2.
                    for (int i=0; i < result.size(); i++) {
                        TreeNode child = new TreeNode(result.get(i).getOrganName());
                        child.setLevel(parent.getLevel() + 1);
                        child.setExpanded(false);
                        child.setItemClickEnable(true);
                        child.setValue(result.get(i));
                        child.setSelected(true);
                        treeView.addNode(parent, child);
                    }
                }
            }

            // Failures are ignored here: no message is shown and the tree stays as it was.
            @Override
            public void onFailure() {

            }
        });
    }
}
