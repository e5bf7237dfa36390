/*
 * Downloads a file, in this code the update APK, through Retrofit and reports progress and
 * failures to a DownLoadListener. getInstance must run first: it builds the static Retrofit whose
 * OkHttp interceptor feeds the listener. The static download method then uses that Retrofit. The
 * response stream is written to disk off the main thread, and errors are routed to the same static
 * listener. getApkPath supplies a directory for the file.
 */
package cn.brimetec.chat.app.update;

import android.os.Environment;

import cn.brimetec.chat.app.MyApp;
import cn.brimetec.chat.app.constant.UrlConstants;
import cn.brimetec.chat.app.inter.DownLoadListener;
import cn.brimetec.chat.app.network.ApiService;
import cn.brimetec.chat.app.utils.Loger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownLoadUtils {
    //超时时间
    private static final int DEFAULT_TIMEOUT = 15;
    private static Retrofit retrofit;
    private static DownLoadUtils mInstance;
    private static final String BaseUrl= UrlConstants.getBaseUrl();
    /**
     * A single static listener is shared by the interceptor, writeFile and the error callback.
     * Whichever listener was passed to getInstance last receives every report.
     */
    private static DownLoadListener mListener;

    private DownLoadUtils(){}

    /**
     * The client is rebuilt when there is no instance or when the listener is a different object
     * by reference. This way the interceptor always reports to the current listener; passing the
     * same listener again reuses everything.
     */
    public static DownLoadUtils getInstance(DownLoadListener mListener){
        if (mInstance==null || DownLoadUtils.mListener != mListener){
            DownLoadUtils.mListener =mListener;
            DownloadInterceptor interceptor = new DownloadInterceptor(mListener);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)//添加DownloadInterceptor设置进度在Response中
                    .retryOnConnectionFailure(true)//连接失败时重试
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置超时时间为15秒
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            mInstance = new DownLoadUtils();
        }
        return mInstance;
    }

    /**
     * Retrofit comes from getInstance, so calling this first finds it null. The request and stream
     * run on the io scheduler and the file write on the computation scheduler. Only the final
     * result is observed on the main thread, and an error anywhere goes to mListener.onFail with
     * its message.
     */
    public static void download(String url, final File file, Subscriber subscriber){
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(ResponseBody::byteStream)
                .observeOn(Schedulers.computation())
                .doOnNext(inputStream -> {
                    writeFile(inputStream,file);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inputStream -> {
                }, e -> mListener.onFail(e.getMessage()));
    }

    /**
     * Any existing file at the path is deleted first, so a download always replaces rather than
     * appends. A missing directory surfaces as FileNotFoundException and other read or write
     * errors as IOException, each reported to the listener by name.
     */
    private static void writeFile(InputStream inputStream,File file) {
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null ;
        try {
            fos = new FileOutputStream(file);
            int len = 0;
            // 10 × 1024 = 10240-byte chunks. read returns -1 at end of stream, and only the len
            // bytes actually read are written.
            byte[] buf = new byte[1024*10] ;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            inputStream.close();
            fos.close();
        } catch (FileNotFoundException e) {
            mListener.onFail("FileNotFoundException");
        } catch (IOException e) {
            Loger.e("123","-------------cuowu ------"+e.getMessage());
            mListener.onFail("IOException");
        }
    }

    /**
     * Uses the app's external "apk" folder when external storage is mounted, else filesDir plus
     * "/apk". The folder is created if absent, so callers can write into the returned path
     * directly.
     */
    public String getApkPath(){
        String dirPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirPath =  MyApp.getInstance().getExternalFilesDir("apk").getAbsolutePath();
        } else {
            dirPath = MyApp.getInstance().getFilesDir() + File.separator + "apk";
        }
        File dir = new File(dirPath);
        Loger.e("123","--------------文件目录-----------"+dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
}
