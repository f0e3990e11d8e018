/*
 * Lists the direct entries of one directory, whose path comes in the KEY_PATH intent extra, and
 * lets the user browse it. initViews reads the path and sets up a vertical RecyclerView; initData
 * relies on both, so it must run after it. initData builds one ZipFileBean per file or folder
 * returned by getAllFiles and hands the list to ZipFileAdapter. Tapping a folder starts a new
 * instance of this activity on that folder, so each level stacks on the last; tapping a file
 * passes its path to OpenFileUtil. The adapter picks each row's icon from the path's ending.
 */
package com.sysafen.anywher.ui.zipfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.ui.zipfile.bean.ZipFileBean;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ZipFileListActivity extends NewBaseActivity {
    private List<ZipFileBean> mList;
    private ZipFileAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mPath;
    /**
     * Intent extra key carrying the path of the directory to list.
     */
    public static final String KEY_PATH = "KEY_PATH";

    /**
     * Called by outside code to open the first level and by the item click handler to open a
     * subfolder.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, ZipFileListActivity.class);
        intent.putExtra(KEY_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbarBase();
        mPath = getIntent().getStringExtra(KEY_PATH);
        mList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // Passes false for isOpenLoadMore; the whole list is set at once below.
        mAdapter = new ZipFileAdapter(this, false);
        mRecyclerView.setAdapter(mAdapter);
        Vector<File> list = null;
        try {
            list = getAllFiles(mPath);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            list = null;
        }
        // list is null only if getAllFiles throws; a missing or unlistable directory gives an
        // empty list, so the screen stays empty.
        if (list != null) {
            for (File file : list
            ) {
                LogUtil.e("ZipFileListActivity", "file " + file.getName());
                LogUtil.e("ZipFileListActivity", "file22 " + file);
                String decodedName = null;
                String encodedName = null;
                // The decoded and encoded names are only logged; a name with a stray % makes
                // URLDecoder throw IllegalArgumentException, which is caught so the entry is still
                // added.
                try {
                    decodedName = URLDecoder.decode(file.getName(), "GBK");
                    encodedName = URLEncoder.encode(file.getName(), "GBK");
                    LogUtil.e("ZipFileListActivity", "strUTF8 " + decodedName);
                    LogUtil.e("ZipFileListActivity", "strGBK " + encodedName);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ZipFileBean bean = new ZipFileBean();
                // The raw file name is shown, not the decoded one.
                bean.fileName = file.getName();
                bean.filePath = file.getAbsolutePath();
                bean.fileType = FileUtil.getFileTypeFromUrl(file.getAbsolutePath());
                bean.isDirectory = file.isDirectory();
                mList.add(bean);
            }
        }
        // Set once after the loop, so the adapter gets the complete list in getAllFiles order.
        mAdapter.setData(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener<ZipFileBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, ZipFileBean zipFileBean, int i) {
                // A folder opens another list screen; anything else is handed to OpenFileUtil by
                // its absolute path.
                if (zipFileBean.isDirectory) {
                    startActivity(viewHolder.getContext(), zipFileBean.filePath);
                } else {
                    OpenFileUtil.openFileWithUrl(viewHolder.getContext(), zipFileBean.filePath);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zip_file_list;
    }

    /**
     * Returns only the immediate children, in listFiles order, with no recursion. A missing path,
     * or one listFiles cannot read such as a plain file, gives an empty vector; entries that are
     * neither a file nor a directory are dropped.
     */
    public Vector<File> getAllFiles(String rootDir) throws UnsupportedEncodingException {
        Vector<File> fileList = new Vector<>();
        File rootFile = new File(rootDir);
        if (!rootFile.exists()) {
            return fileList;
        }
        File[] files = rootFile.listFiles();
        if (files == null) {
            return fileList;
        }
        Vector fileVec = new Vector();
        for (File file : files) {
            LogUtil.e("ZipFileListActivity", "_file " + file);
            if (file.isFile()) {
                fileVec.add(file);
            } else if (file.isDirectory()) {
                fileVec.add(file);
            }
        }
        LogUtil.e("ZipFileListActivity", "_file size " + fileVec.size());
        return fileVec;
    }

    public File[] myListFile(File dir) throws UnsupportedEncodingException {
        File[] listArray = null;
        String[] tempStr;
        tempStr = dir.list();
        if (tempStr == null) {
            return null;
        }
        listArray = new File[tempStr.length];
        return listArray;
    }

    /**
     * Binds each ZipFileBean to the item_zip_file row: name text plus an icon.
     */
    class ZipFileAdapter extends CommonBaseAdapter<ZipFileBean> {

        public ZipFileAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_zip_file;
        }

        @Override
        protected void convert(ViewHolder viewHolder, ZipFileBean item) {
            viewHolder.setText(R.id.tv_name,item.fileName);
            // Tests run in order: PDF, Word, Excel, image endings, then folder. A folder named
            // like report.pdf therefore gets the PDF icon, and other files get resource id 0.
            if (OpenFileUtil.checkEndsWithInStringArray(item.filePath, viewHolder.getContext().getResources().getStringArray(R.array.fileEndingPdf))) {
                viewHolder.setImgRes(R.id.iv_icon, R.mipmap.zip_pdf);
            } else if (OpenFileUtil.checkEndsWithInStringArray(item.filePath, viewHolder.getContext().getResources().getStringArray(R.array.fileEndingWord))) {
                viewHolder.setImgRes(R.id.iv_icon, R.mipmap.zip_doc);
            } else if (OpenFileUtil.checkEndsWithInStringArray(item.filePath, viewHolder.getContext().getResources().getStringArray(R.array.fileEndingExcel))) {
                viewHolder.setImgRes(R.id.iv_icon, R.mipmap.zip_xls);
            } else if (OpenFileUtil.checkEndsWithInStringArray(item.filePath, viewHolder.getContext().getResources().getStringArray(R.array.fileEndingImg))) {
                viewHolder.setImgRes(R.id.iv_icon, R.mipmap.zip_pic);
            } else if (item.isDirectory) {
                viewHolder.setImgRes(R.id.iv_icon, R.mipmap.zip_fload);
            } else {
                viewHolder.setImgRes(R.id.iv_icon, 0);
            }
        }
    }

}
