/*
 * Small value classes, each carrying one setting or updated field, or a few push-message fields,
 * for one kind of app-wide notification. All are plain holders with no logic; a receiver tells
 * them apart by class.
 */
package cn.brimetec.chat.app.event;

public class AppEvent {

    /**
     * Carries one integer time value; it defaults to 0 until set.
     */
    public static class SetBackLineTime{

        private int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * open(true) or open(false) records the requested on/off state, read back with isOpen().
     */
    public static class SetGesturePwd{

        private boolean mOpen;

        public void open(boolean open){

            this.mOpen = open;

        }

        public boolean isOpen(){

            return mOpen;
        }
    }

    public static class OpenFingerprint{

        private boolean mOpen;

        public void open(boolean open){

            this.mOpen = open;

        }

        public boolean isOpen(){

            return mOpen;
        }
    }

    public static class UpdateHeaderImage{

        private String url;

        public void setHeadImageUrl(String url){

            this.url = url;
        }

        public String getHeadImageUrl(){

            return url;
        }
    }

    public static class UpdateNotes{

        private String mNotes;

        public String getNotes() {
            return mNotes;
        }

        public void setNotes(String mNotes) {
            this.mNotes = mNotes;
        }
    }

    public static class UpdateNickName{

        private String mNickName;

        public String getNickName() {
            return mNickName;
        }

        public void setNickName(String mNickName) {
            this.mNickName = mNickName;
        }
    }


    public static class UpdateAddress{

        private String mAddress;

        public void setAddress(String address){

            this.mAddress = address;

        }

        public String getAddress(){

            return mAddress;
        }
    }

    /**
     * Carries no data; only its type matters to a receiver.
     */
    public static class ClearPwdEdit {

    }

    public static class YQPushMessage {
        private String mType;
        private String mId;
        private String mUrl;

        /**
         * Arguments come in the order url, type, id, which differs from the field order.
         */
        public YQPushMessage(String url, String type, String id) {
            mUrl = url;
            mType = type;
            mId = id;
        }

        public String getType() {
            return mType;
        }

        public void setType(String type) {
            mType = type;
        }

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    /**
     * Unlike YQPushMessage it has no setters, so its values are fixed at construction.
     */
    public static class PushMessage {
        private int mType;
        private String mUrl;
        private String mMsg;

        public PushMessage(int type, String url, String msg) {
            mType = type;
            mUrl = url;
            mMsg = msg;
        }

        public int getType() {
            return mType;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getMsg() {
            return mMsg;
        }
    }

}
