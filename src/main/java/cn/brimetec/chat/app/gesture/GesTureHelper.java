/*
 * Lazily creates one shared instance through get(), and defines Status, which pairs a message
 * string resource with a text color resource for each step of creating a gesture.
 */
package cn.brimetec.chat.app.gesture;

import com.mingtai.ruizhi.R;

public class GesTureHelper {
    private static GesTureHelper gs = null;
    public static GesTureHelper get() {
        if (gs == null) {
            gs = new GesTureHelper();
        }
        return gs;
    }

    private GesTureHelper() {
    }

    /**
     * LESSERROR and CONFIRMERROR use one color resource, and the other three constants share
     * another.
     */
    public enum Status {
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_f4333c),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);

        public int strId;
        public int colorId;
        Status(int strId, int colorId) {
            this.strId=strId;
            this.colorId=colorId;
        }
    }

}
