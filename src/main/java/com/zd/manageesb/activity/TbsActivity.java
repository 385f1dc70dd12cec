/*
 * Displays a document, given by the "url" extra, inside a TbsReaderView. onCreate creates the
 * reader, places it in the layout and calls initDoc. initDoc reuses a file of the same name in the
 * download folder, or downloads one there while a loading dialog shows. displayFile then makes
 * sure the temp folder exists, asks the reader whether it can open the file's extension, and opens
 * the file only if it can. onDestroy stops the reader.
 */
package com.zd.manageesb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.TbsReaderView;
import com.zd.manageesb.R;
import com.zd.manageesb.dialog.LoadingDialog;
import com.zd.manageesb.utils.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class TbsActivity extends Activity implements TbsReaderView.ReaderCallback {
    private TbsReaderView mTbsReaderView;
    /**
     * Ends with a slash, so download plus a bare file name forms a full path in the download
     * callback.
     */
    private String download = Environment.getExternalStorageDirectory() + "/download/test/document/";  //确定的文件下载路径
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp"; //用来存储临时文件
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs);
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout = findViewById(R.id.tbsView);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog = new LoadingDialog(this);
        initDoc(getIntent().getStringExtra("url")); // 初始化doc文档
    }

    private void initDoc(String url) {
        // The name keeps its leading slash: ".../a/report.pdf" gives "/report.pdf". new
        // File(download, "/report.pdf") still resolves inside the folder. The url must contain a
        // "/".
        String fileName = url.substring(url.lastIndexOf("/"), url.length());
        Logger.logDebug("print", "---substring---" + fileName);
        File file = new File(download, fileName);
        // Any existing file with the same name is opened as is, and its content is not compared
        // with the server copy.
        if (file.exists()) {
            Logger.logDebug("print", "本地存在");
            displayFile(file.toString(), fileName);
        } else {
            // The dialog is shown only on the download path, and both callbacks dismiss it.
            loadingDialog.show();
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(download, fileName) {

                        @Override
                        public void onResponse(File file, int i) {
                            Logger.logDebug("print", "下载文件成功");
                            // The path is rebuilt from the folder and the saved file's name, which
                            // relies on download ending in a slash.
                            displayFile(download + file.getName(), file.getName());
                            Logger.logDebug("print", "" + file.getName());
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    //是否打开文件
    private void displayFile(String filePath, String fileName) {
        //准备临时文件路径，sd卡根目录下的TbsReaderTemp文件夹
        // mkdir creates only the last folder level. If it fails, this is only logged and opening
        // continues.
        File tempFile = new File(tbsReaderTemp);
        if (!tempFile.exists()) { //判断文件夹如果不存在则创建
            Logger.logDebug("print", "准备创建/TbsReaderTemp！！");
            if (!tempFile.mkdir()) {//创建文件夹
                Logger.logDebug("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        //准备传参
        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + filePath);
        Log.d("print", "tempPath" + tbsReaderTemp);
        // The reader gets the document path and its temp folder through these two keys.
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        //返回true时调用openFile
        boolean result = mTbsReaderView.preOpen(getFileType(fileName), false);
        Logger.logDebug("print", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * 获取文件类型
     *
     * @param fileName 文件名称
     * @return 文件扩展名
     */
    private String getFileType(String fileName) {
        // Null or empty names give "", which is then passed to preOpen.
        if (TextUtils.isEmpty(fileName)) {
            Logger.logDebug("print", "paramString---->null");
            return "";
        }
        Logger.logDebug("print", "paramString:" + fileName);
        // The last dot decides: "/plan.v2.docx" gives "docx". "/readme" has no dot and gives "",
        // and a name ending in a dot also gives "".
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            Logger.logDebug("print", "i <= -1");
            return "";
        }
        String extension = fileName.substring(i + 1);
        Logger.logDebug("print", "paramString.substring(i + 1)------>" + extension);
        return extension;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTbsReaderView.onStop();
    }


    /**
     * The container that holds the reader view; onCreate assigns it before adding the reader.
     */
    RelativeLayout mRelativeLayout;
}
