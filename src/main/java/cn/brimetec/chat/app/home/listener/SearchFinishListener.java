/*
 * Single callback signalling that a search has completed.
 */
package cn.brimetec.chat.app.home.listener;

public interface SearchFinishListener {
    public void searchFinish();
}
