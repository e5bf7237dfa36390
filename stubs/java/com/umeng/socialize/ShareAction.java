// Stand-in for the Umeng share SDK (not served by any registry here). share() hands the title, the
// text, the link and the picture to the chosen platform's app through the system (ACTION_SEND to its
// package, or an SMS), then reports onStart and onResult, or onError when that app is not there, to
// the UMShareListener. open() shows the share board as a simple list dialog whose clicks go to the
// ShareBoardlistener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;
    private final List<SnsPlatform> mBoard = new ArrayList<>();
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            mBoard.add(platform.toSnsPlatform());
        }
        return this;
    }

    /**
     * The icon and the gray icon are ignored here, since this stub's board is a plain text list.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        mBoard.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * The ShareBoardConfig is ignored, so the board never takes the look it asks for, unlike the
     * Umeng share board.
     */
    public void open(ShareBoardConfig config) {
        String[] words = new String[mBoard.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = mBoard.get(i).mShowWord;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(words, (dialog, which) -> mBoardListener.onclick(mBoard.get(which), mBoard.get(which).mPlatform))
                .show();
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        String text = mWeb.getTitle() + "\n" + mWeb.getDescription() + "\n" + mWeb.toUrl();
        Intent intent;
        if (mPlatform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (mWeb.getThumbImage() != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mWeb.getThumbImage().toUrl()));
            }
            intent.setPackage(mPlatform == SHARE_MEDIA.SINA ? "com.sina.weibo"
                    : mPlatform == SHARE_MEDIA.QQ || mPlatform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                    : "com.tencent.mm");
        }
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
            return;
        }
        // onResult here only means that the chosen app was started, and this stub never calls
        // onCancel; the Umeng SDK reports the result after that app returns.
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
