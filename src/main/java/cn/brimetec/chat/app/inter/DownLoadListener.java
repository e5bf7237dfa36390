/*
 * Callbacks a download reports: its start with a maximum, progress, and failure.
 */
package cn.brimetec.chat.app.inter;

public interface DownLoadListener {
    void onFail(String msg);

    void onProgress(int progress);

    void onStart(long max);
}
