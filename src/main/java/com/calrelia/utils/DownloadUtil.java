/*
 * Creating a DownloadUtil starts an asynchronous OkHttp GET of the item's URL at once. On
 * response, the body is written to a file in the root of external storage named after the URL's
 * last path segment. The JSON play list stored under SP_HOME_PLAY_LIST is then updated so the
 * entry carries the local file path, and the handler receives that path with MSG.PLAY_YB. The
 * response callback runs on an OkHttp worker thread, and the handler carries the result off that
 * thread.
 */
package com.calrelia.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.calrelia.datas.YouTubedata;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendara.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private ArrayList url;
    private Context context;
    private Handler handler;
    private ExecutorService downloadPools;
    private static final String TAG = DownloadUtil.class.getSimpleName();

    public DownloadUtil(YouTubedata youTubedata, Context context, Handler handler) {
        this.downloadlist = youTubedata;
        this.context = context;
        this.handler = handler;
        Download(youTubedata,context,handler);
    }

    /**
     * Same object as the constructor's youTubedata; its URL is replaced by the local path once the
     * file is saved.
     */
    private YouTubedata downloadlist;

    private void Download(final YouTubedata youTubedata, final Context context, final Handler handler) {
        final String downUrl = youTubedata.getUrl();

        OkHttpClient client =new  OkHttpClient();

        final Request.Builder request = new Request.Builder();

        request.method("GET",null);
        request.url(downUrl);

        Call call = client.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String downloadUrl;
                byte[] buf = new byte[2048];

                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }

                downloadUrl = path + "/";
                    if (response != null) {
                        InputStream input = response.body().byteStream();
                        // FileOutputStream truncates an existing file, so a second download with
                        // the same name replaces the first; the loop below copies 2048 bytes per
                        // read until read returns -1.
                        FileOutputStream output1 = new FileOutputStream(new File(downloadUrl + fileName(downUrl)));
                        int len;
                        while (-1 != (len = input.read(buf))) {
                            output1.write(buf, 0, len);
                        }

                        File bearFile = new File(downloadUrl + fileName(downUrl));

                        String fileip = bearFile.getName();//文件名称
                        String filePath = bearFile.getAbsolutePath();//文件绝对路径
                        System.out.println("文件"+fileip+"的大小是："+bearFile.length()+"文件路径:"+filePath);
                        Gson gson = new Gson();
                        SPUtils spUtils = SPUtils.getInstance();
                        String json = spUtils.getString(EXVAL.SP_HOME_PLAY_LIST, "[]");
                        // A missing key yields "[]", which parses to an empty list.
                        List<YouTubedata> videoArrayList = gson.fromJson(json, new TypeToken<List<YouTubedata>>(){}.getType());
                        // Removal runs before setUrl, so the entry is matched against the item as
                        // passed in, using YouTubedata's equals; the updated item is then
                        // appended, which moves it to the end of the list.
                        videoArrayList.remove(youTubedata);
                        downloadlist.setUrl(filePath);
                        videoArrayList.add(downloadlist);
                        String json1= gson.toJson(videoArrayList);
                        spUtils.put(EXVAL.SP_HOME_PLAY_LIST,json1);

                        // notify the handler with the saved file path
                        Utils.sendMsg(handler,filePath, MSG.PLAY_YB);
                        output1.flush();
                        output1.close();
                        input.close();

                    }
                }
        });

    }


    private String fileName(String downloadUrl) {//构造url下载文件存放在本地的文件名
        String[] strArray = downloadUrl.split("/");
        return strArray[strArray.length - 1];
    }


}
