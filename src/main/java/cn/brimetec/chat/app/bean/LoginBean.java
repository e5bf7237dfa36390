/*
 * Gson model of the login reply: BaseBean's success/message envelope plus a data block with the
 * session token, the user, the staff record, the tenant and extra settings. Gson fills fields by
 * their exact names, so each field name is its JSON key. Renaming a field, user_expand included,
 * breaks both parsing and the copies already stored. Members absent from the JSON stay null, or 0
 * and false for primitives. The setters let the kept copy be edited and then stored again.
 */
package cn.brimetec.chat.app.bean;

/**
 * Answer of the login calls. AppData keeps it as Gson JSON per account, so every member here
 * round-trips through Gson.
 */
public class LoginBean extends BaseBean {

    /**
     * Null when the reply has no data member, so check it before reading the token or the user.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested classes let Gson build each block without an enclosing instance.
     */
    public static class DataBean {
        /**
         * Session token, sent as the x-auth-token header.
         */
        private String token;
        private UserBean user;
        private StaffBean staff;
        private SiteBean site;
        /**
         * Snake case matches the JSON key, because Gson maps by field name.
         */
        private UserExpandBean user_expand;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public StaffBean getStaff() {
            return staff;
        }

        /**
         * Replaces the whole staff record in this object. A copy already stored as JSON changes
         * only when the bean is serialized again.
         */
        public void setStaff(StaffBean staff) {
            this.staff = staff;
        }

        public SiteBean getSite() {
            return site;
        }

        public UserExpandBean getUser_expand() {
            return user_expand;
        }

        public static class UserBean {
            /**
             * Reads 0 when the member is absent, so 0 cannot be told apart from a real id.
             */
            private int userId;
            /**
             * The login account.
             */
            private String userCode;
            /**
             * Null when absent, like every String member here.
             */
            private String userName;
            private String phone;
            private String nickName;
            private String avatar;
            /**
             * "1" male, otherwise female.
             */
            private String sex;
            /**
             * 1: new-message SMS on, 0: off.
             */
            private int smsOn;
            /**
             * The tenant id.
             */
            private int siteId;
            /**
             * Also 0 when absent.
             */
            private int deptId;
            /**
             * The password encoded with PasswordUtils.
             */
            private String password;
            /**
             * Local only: the plain password typed at login.
             */
            private String pwd;
            /**
             * Local only: the "remember password" choice.
             */
            private boolean remeberPwd;

            public int getUserId() {
                return userId;
            }

            public String getUserCode() {
                return userCode;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Under the rule on the field, a null or empty value also counts as female.
             */
            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getSmsOn() {
                return smsOn;
            }

            public void setSmsOn(int smsOn) {
                this.smsOn = smsOn;
            }

            public int getSiteId() {
                return siteId;
            }

            public int getDeptId() {
                return deptId;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPwd() {
                return pwd;
            }

            public void setPwd(String pwd) {
                this.pwd = pwd;
            }

            /**
             * The spelling stands as it is, because it is the JSON key in stored copies.
             */
            public boolean isRemeberPwd() {
                return remeberPwd;
            }

            public void setRemeberPwd(boolean remeberPwd) {
                this.remeberPwd = remeberPwd;
            }
        }

        /**
         * The user's staff record.
         */
        public static class StaffBean {
            private int id;
            private int siteId;
            private int roleId;
            private String jobType;
            private String address;
            /**
             * The remark the user keeps on the record.
             */
            private String reservedField;
            /**
             * The avatar URL.
             */
            private String note;
            /**
             * Kept as a double so fractional scores in the JSON are not cut off.
             */
            private double totalScore;

            public int getId() {
                return id;
            }

            public int getSiteId() {
                return siteId;
            }

            public int getRoleId() {
                return roleId;
            }

            public String getJobType() {
                return jobType;
            }

            public String getAddress() {
                return address;
            }

            public String getReservedField() {
                return reservedField;
            }

            public String getNote() {
                return note;
            }

            public double getTotalScore() {
                return totalScore;
            }
        }

        /**
         * The tenant.
         */
        public static class SiteBean {
            /**
             * 0 hides the "全部数据" plan.
             */
            private int saveData;

            /**
             * A tenant reply without saveData also reads 0 and so hides the plan.
             */
            public int getSaveData() {
                return saveData;
            }
        }

        public static class UserExpandBean {
            /**
             * The user's Config as a JSON string.
             */
            private String otherConfig;

            /**
             * This is a JSON document kept as a string inside the JSON. It has to be parsed on its
             * own into Config and written back as a string through the setter.
             */
            public String getOtherConfig() {
                return otherConfig;
            }

            public void setOtherConfig(String otherConfig) {
                this.otherConfig = otherConfig;
            }
        }
    }
}
