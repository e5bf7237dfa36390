/*
 * Lets the user draw and then confirm a new gesture pattern. The first drawing of at least four
 * cells is kept in memory and shown on the indicator. A second drawing must match it; then its
 * hash is saved through AppData, the gesture flag is set, an event marking the gesture password as
 * open is posted on EventBus, and the screen finishes. Each decision flows from the pattern
 * listener into updateStatus, which sets the message text and colour for the status and then
 * drives the pattern view.
 */
package cn.brimetec.chat.app.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.brimetec.chat.app.app.AppData;
import cn.brimetec.chat.app.base.BaseActivity;
import cn.brimetec.chat.app.event.AppEvent;
import cn.brimetec.chat.app.gesture.GesTureHelper;
import cn.brimetec.chat.app.utils.LockPatternUtil;
import cn.brimetec.chat.app.widget.LockPatternIndicator;
import cn.brimetec.chat.app.widget.LockPatternView;

import com.mingtai.ruizhi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreatGestureActivity extends BaseActivity {

    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator mLockIndicator;
    @BindView(R.id.lockPatternView)
    LockPatternView mLockPatternView;
    @BindView(R.id.messageTv)
    TextView mTextMessage;


    private String mTitle;

    /**
     * Null until a valid first pattern is drawn. Once set it is never reset here, so after a
     * mismatch the user must redraw the same pattern.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    /**
     * Delay in milliseconds before a mismatched confirmation drawing is cleared from the view.
     */
    private static final long DELAYTIME = 600L;//ms


    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // The title comes only from this extra; when the extra is absent, initTitle returns null.
        mTitle = intent.getStringExtra("intent_key_title");
    }

    @Override
    protected String initTitle() {
        return mTitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        mLockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels a pending delayed clear left by an earlier mismatch, so it cannot wipe
                // the pattern the user is now drawing.
                mLockPatternView.removePostClearPatternRunnable();
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                // Example: with no pattern chosen, a 3-cell drawing gives LESSERROR and nothing is
                // stored. A 5-cell drawing is copied into a new list and becomes the pattern to
                // confirm. The copy is a separate list, so later changes to the list the view
                // passed in do not alter it.
                if (mChosenPattern == null && pattern.size() >= 4) {
                    mChosenPattern = new ArrayList<>(pattern);
                    updateStatus(GesTureHelper.Status.CORRECT, pattern);
                } else if (mChosenPattern == null && pattern.size() < 4) {
                    updateStatus(GesTureHelper.Status.LESSERROR, pattern);
                } else if (mChosenPattern != null) {
                    // List.equals compares size and then cells in order, so the same cells drawn
                    // in a different order count as a mismatch.
                    if (mChosenPattern.equals(pattern)) {
                        updateStatus(GesTureHelper.Status.CONFIRMCORRECT,pattern);
                    } else {
                        updateStatus(GesTureHelper.Status.CONFIRMERROR, pattern);
                    }

                }
            }
        });
    }

    private void updateStatus(GesTureHelper.Status status, List<LockPatternView.Cell> pattern) {
        // Each status carries its own colour and string resource, and these are applied before the
        // status-specific handling of the pattern view.
        mTextMessage.setTextColor(getResources().getColor(status.colorId));
        mTextMessage.setText(status.strId);

        switch (status) {
            case DEFAULT:
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                updateLockPatternIndicator();
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                mLockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // Only the mismatch case shows the error display and schedules the delayed clear;
                // every other case resets to the default display at once.
                mLockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                // The confirming drawing is the one hashed; at this point it equals the chosen
                // pattern.
                saveChosenPattern(pattern);
                mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                setLockPatternSuccess();
                break;

        }

    }

    private void updateLockPatternIndicator() {
        // Guards against updating the indicator before any pattern has been chosen.
        if(mChosenPattern==null) {
            return;
        }
        mLockIndicator.setIndicator(mChosenPattern);
    }


    private void saveChosenPattern(List<LockPatternView.Cell> pattern) {
        byte[] bytePattern = LockPatternUtil.patternToHash(pattern);
        // The hash is stored under the current user's code, and then the gesture flag is turned
        // on.
        AppData.get().saveGustureByte(bytePattern,mDATA.getUser().getUserCode());
        AppData.get().setGesture(true);
    }

    private void setLockPatternSuccess() {
        Toast.makeText(this,"设置手势密码成功",Toast.LENGTH_SHORT).show();
        AppEvent.SetGesturePwd setGesturePwd = new AppEvent.SetGesturePwd();
        setGesturePwd.open(true);
        // Subscribers receive the open event before this activity finishes.
        EventBus.getDefault().post(setGesturePwd);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gesture;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
