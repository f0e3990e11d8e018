/*
 * Shows one report opened from the list. startActivity puts the list row into the Intent, initView
 * reads it back, and initData wires attachment clicks and fetches the full report by the row's id.
 * The response fills the title, author, time and body views and the attachment list. Tapping an
 * attachment first asks for storage read/write permission and checks that its file name stays
 * inside the attach folder. It then downloads the file there behind a progress dialog and opens
 * the saved file.
 */
package com.sysafen.anywher.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.report.adapter.ReportAttachListAdapter;
import com.sysafen.anywher.ui.report.bean.ReportDetailBean;
import com.sysafen.anywher.ui.report.bean.ReportListBean;
import com.sysafen.anywher.ui.report.model.ReportModel;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.DownLoadDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_report_detail_title)
    TextView tv_report_detail_title;
    @BindView(R.id.tv_report_detail_name)
    TextView tv_report_detail_name;
    @BindView(R.id.tv_report_detail_time)
    TextView tv_report_detail_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.lv_fujian)
    ListView listView;

    /**
     * Created on the first response that has attachments. Whether it exists decides between
     * building the list and refreshing it.
     */
    private ReportAttachListAdapter adapter;
    private static final String KEY_INFO = "info";
    private ReportListBean.ResultBean.ListBean info;
    /**
     * Holds the rows shown by the list, which onItemClick reads by position, so it must stay the
     * same list the adapter shows.
     */
    private List<ReportDetailBean.ResultBean.AttachmentBean> data = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void initView() {
        initToolbar();
        // Expects the extra written by startActivity; an Intent without extras fails here.
        info = (ReportListBean.ResultBean.ListBean) getIntent().getExtras().get(KEY_INFO);
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initData() {
        listView.setOnItemClickListener(this);
        getArticle();
    }

    /**
     * The loading dialog stays up until the request answers either way. Only a status of exactly
     * "true" fills the views; any other status just hides the dialog and leaves the views
     * unchanged.
     */
    private void getArticle() {
        mLoadingDialog.show();
        ReportModel.getArticle(info.id, new XHttpCallBack<ReportDetailBean>() {
            @Override
            public void onSuccess(ReportDetailBean reportDetailBean, int id) {
                mLoadingDialog.dismiss();
                if (reportDetailBean.getStatus().equals("true")) {
                    tv_report_detail_title.setText(ValidateUtil.isNullDefult(reportDetailBean.getResult().getContent().getTitle()));
                    tv_report_detail_name.setText(ValidateUtil.isNullDefult(reportDetailBean.getResult().getContent().getCreator()));
                    tv_report_detail_time.setText(ValidateUtil.isNullDefult(reportDetailBean.getResult().getContent().getCreateTime()));
                    String body = reportDetailBean.getResult().getContent().getContent();
                    // Html.fromHtml strips the markup and String.valueOf keeps only the text, so
                    // links and styling are dropped. A null body reaches isNullDefult as null
                    // rather than as the text "null".
                    tv_content.setText(ValidateUtil.isNullDefult(body == null ? null : String.valueOf(Html.fromHtml(body))));
                    // An empty attachment list leaves the list view as it was.
                    if (reportDetailBean.getResult().getAttachment().size() != 0) {
                        if (ValidateUtil.isEmpty(adapter)) {
                            // On the first response, data becomes the response's own list and the
                            // adapter is built on it. Later responses replace its contents in
                            // place, so the adapter keeps the same list.
                            data = reportDetailBean.getResult().getAttachment();
                            adapter = new ReportAttachListAdapter(ReportDetailActivity.this, data);
                            adapter.setData(data);
                            listView.setAdapter(adapter);
                        } else {
                            data.clear();
                            data.addAll(reportDetailBean.getResult().getAttachment());
                            adapter.update(data);
                        }

                    }
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取公告详情失败");
            }
        });
    }


    public static void startActivity(Context context, ReportListBean.ResultBean.ListBean listBean) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(KEY_INFO, listBean);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                // position indexes data, which matches the adapter's rows because both share one
                // list.
                final String url = IPConfig.getBaseUrl() + data.get(position).getDownLoadUrl();
                final String attachDir = Environment.getExternalStorageDirectory() + "/oa/attach";
                final String fileName = data.get(position).getFileName();
                // A null name, or one that resolves outside attachDir such as one containing "..",
                // is rejected before any dialog or download starts.
                if (!isInsideFolder(attachDir, fileName)) {
                    ToastUtils.show("附件下载失败");
                    return;
                }
                // A new dialog is created for each tap. The progress callback drives it, and an
                // error leaves it open with the message.
                final DownLoadDialog dialog = new DownLoadDialog(ReportDetailActivity.this);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                ReportModel.downloadFile(url, new FileCallBack(attachDir,
                        fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        dialog.setProgress(progress);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Closes the dialog and opens the downloaded file using the tapped row's
                        // context.
                        dialog.cancel();
                        OpenFileUtil.openFileWithUrl(view.getContext(), response.getAbsolutePath());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Keeps the dialog up with the error text and makes it dismissible, and
                        // also shows a toast.
                        if (dialog.isShowing()) {
                            dialog.setText("附件下载失败：" + e.getMessage());
                            dialog.setCanClick(true);
                        }
                        ToastUtils.show("附件下载失败：" + e.getMessage());
                    }
                });
            }

            // Without permission the tap does nothing.
            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Resolves both paths canonically, so ".." and symbolic links are followed, then requires the
     * target to lie strictly below the folder. The added separator stops a sibling such as attach2
     * from passing, and a name that resolves to the folder itself, such as ".", fails too.
     * Example: "a.pdf" gives .../oa/attach/a.pdf and passes, while "../x.pdf" gives .../oa/x.pdf
     * and fails. An IOException during resolution also counts as outside.
     */
    private static boolean isInsideFolder(String dir, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String basePath = new File(dir).getCanonicalPath();
            String targetPath = new File(dir, fileName).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


}
