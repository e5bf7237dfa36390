/*
 * Gson model of the version check: the BaseBean envelope plus one data block describing the latest
 * release. The toString methods let the whole reply be logged.
 */
package cn.brimetec.chat.app.bean;

/**
 * The app's current release as the backend knows it.
 */
public class VersionBean extends BaseBean {

    /**
     * Null when the reply has no data member; toString then prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VersionBean{success=" + isSuccess() + ", message='" + getMessage() + "', data=" + data + "}";
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;
        private String description;
        /**
         * 1: the update must be installed, 0: it may be skipped.
         */
        private int isForce;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }

        /**
         * A missing member reads 0, which is the case where the update may be skipped.
         */
        public int getIsForce() {
            return isForce;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        @Override
        public String toString() {
            return "DataBean{versionCode=" + versionCode + ", versionName='" + versionName
                    + "', description='" + description + "', isForce=" + isForce
                    + ", downloadUrl='" + downloadUrl + "'}";
        }
    }
}
