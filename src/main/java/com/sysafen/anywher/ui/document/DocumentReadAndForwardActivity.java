/*
 * Sends a document on to selected organizations in one of two modes picked by the launch type:
 * distributing it for reading or forwarding it. The mode sets the title, the button text and the
 * input hint. initData takes the current user's organization id from the saved login result and
 * passes it to DocumentModel.queryEdocReading. From the result it builds a one-level TreeView
 * whose nodes each carry a DocumentQueryReading.QueryResult as their value. Pressing commit
 * collects the selected nodes' ids and names and, in the reading mode, requires a non-blank note.
 * A checkbox keeps mSms at 1 when checked and 0 otherwise.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.PersonItemFactory;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class DocumentReadAndForwardActivity extends BaseActivity {
    public static final String KEY_TYPE = "key_type";
    /**
     * Values for the KEY_TYPE extra; any value other than TYPE_FENYUE gets the forwarding title,
     * button text and hint.
     */
    public static final int TYPE_FENYUE = 0;
    public static final int TYPE_ZHUANFA = 1;
    @BindView(R.id.et_reading)
    AppCompatEditText et_reading;

    @BindView(R.id.btn_commit)
    AppCompatButton btn_commit;

    @BindView(R.id.check_sms)
    CheckBox check_sms;

    @BindView(R.id.treeLayout)
    LinearLayout treeLayout;

    private int mType;
    private DocumentBD documentBD;

    private TreeView treeView;
    private TreeNode rootNode;

    private int mSms = 0;

    private List<TreeNode> nodeList = new ArrayList<>();

    /**
     * Both objects are put in the intent as extras, so their classes must be Serializable or
     * Parcelable; initData reads documentBD back with getSerializableExtra.
     */
    public static void startActivity(Context context, int type, DocumentList document, DocumentBD documentBD) {
        Intent mIntent = new Intent(context, DocumentReadAndForwardActivity.class);
        mIntent.putExtra(KEY_TYPE, type);
        mIntent.putExtra("document", document);
        mIntent.putExtra("documentBD", documentBD);
        context.startActivity(mIntent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_reading;
    }

    @Override
    public void initView() {
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_FENYUE);
        if (mType == TYPE_FENYUE)
            setTitle("公文分阅");
        else
            setTitle("公文转发");
    }

    @Override
    public void initData() {
        documentBD = (DocumentBD) getIntent().getSerializableExtra("documentBD");

        if (mType == TYPE_FENYUE) {
            btn_commit.setText("分阅");
            et_reading.setHint("请输入分阅信息");
        } else {
            btn_commit.setText("转发");
            et_reading.setHint("请输入转发信息");
        }
        // The organization id comes from the login result saved under Constants.KEY_LGOIN_RESULT.
        QueryMessage(((LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT)).userInfo.corporationOrganId);
    }

    @OnCheckedChanged(R.id.check_sms)
    public void check() {
        if (check_sms.isChecked()) {
            mSms = 1;
        } else {
            mSms = 0;
        }
    }

    @OnClick(R.id.btn_commit)
    public void action(View view) {
        if (view.getId() == R.id.btn_commit) {
            // treeView exists only after a query whose status is "true", so pressing commit before
            // that, or after such a query fails, does nothing.
            if (treeView == null) {
                return;
            }
            List<String> organIds = new ArrayList<>();
            List<String> organNames = new ArrayList<>();
            // Both lists are filled in selection order, so the same index refers to the same node.
            for (int i = 0; i < treeView.getSelectedNodes().size(); i++) {
                // The cast holds because QueryMessage sets each node's value to a QueryResult.
                DocumentQueryReading.QueryResult result = (DocumentQueryReading.QueryResult) treeView.getSelectedNodes().get(i).getValue();
                organIds.add(result.getOrganId());
                organNames.add(result.getOrganName());
            }
            if (mType == TYPE_FENYUE) {
                // Only the reading mode requires a note, and input made only of whitespace counts
                // as empty.
                if (et_reading.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入分阅说明");
                    return;
                }
            }
        }
    }

    private void QueryMessage(String organId) {
        // Shown before the request and dismissed in both callbacks, including when the status is
        // not "true".
        mLoadingDialog.show();
        DocumentModel.queryEdocReading(organId, new XHttpCallBack<DocumentQueryReading>() {
            @Override
            public void onSuccess(DocumentQueryReading result, int id) {
                // Only the status string "true" builds the tree; any other status leaves treeView
                // null and treeLayout empty.
                if (result.getStatus().equals("true")) {
                    rootNode = TreeNode.root();
                    for (int i = 0; i < result.getResult().size(); i++) {
                        String corporationName = result.getResult().get(i).getOrganName();
                        TreeNode parent = new TreeNode(corporationName);
                        // Each result becomes a collapsed, clickable top-level node under the
                        // root. Its rows are drawn by the PersonItemFactory given to the TreeView.
                        parent.setLevel(0);
                        parent.setExpanded(false);
                        parent.setItemClickEnable(true);
                        parent.setValue(result.getResult().get(i));
                        rootNode.addChild(parent);
                        nodeList.add(parent);
                    }

                    treeView = new TreeView(rootNode, DocumentReadAndForwardActivity.this, new PersonItemFactory(mLoadingDialog));
                    View view = treeView.getView();
                    // Makes the tree fill treeLayout, the container it is added to as a child.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    treeLayout.addView(view);
                }

                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
            }
        });
    }
}
