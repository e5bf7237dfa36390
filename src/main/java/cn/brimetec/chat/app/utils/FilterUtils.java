package cn.brimetec.chat.app.utils;

import android.text.TextUtils;

/**
 * Input rules of the login, password and SMS-code forms.
 */
public class FilterUtils {
    private static final String PHONE = "^1[3-9]\\d{9}$";
    private static final String ACCOUNT = "^[A-Za-z0-9_]{3,20}$";
    private static final String CODE = "^\\d{6}$";

    /**
     * The login account: 3 to 20 letters, digits or underscores (a mobile number passes too).
     */
    public static boolean phoneIsLegal(String account) {
        return !TextUtils.isEmpty(account) && account.matches(ACCOUNT);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean phoneFilter(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches(PHONE);
    }

    /**
     * The SMS code: exactly 6 digits.
     */
    public static boolean codeIsLegal(String code) {
        return !TextUtils.isEmpty(code) && code.matches(CODE);
    }

    /**
     * A password: 8 to 20 characters, not only digits and not only letters.
     */
    public static boolean pwdIsLegal(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 8 && pwd.length() <= 20 && !isNumOrLetter(pwd);
    }

    /**
     * True when the text is only digits or only letters, which the password rule refuses.
     */
    public static boolean isNumOrLetter(String text) {
        return !TextUtils.isEmpty(text) && (text.matches("^[0-9]+$") || text.matches("^[A-Za-z]+$"));
    }

    /**
     * Strength by the kinds of characters used (digits, lower-case, upper-case, others):
     * 0 weak (one kind), 1 middle (two kinds), 2 strong (three or more).
     */
    public static int checkPassword(String pwd) {
        int kinds = 0;
        if (pwd.matches(".*[0-9].*")) kinds++;
        if (pwd.matches(".*[a-z].*")) kinds++;
        if (pwd.matches(".*[A-Z].*")) kinds++;
        if (pwd.matches(".*[^0-9a-zA-Z].*")) kinds++;
        if (kinds <= 1) {
            return 0;
        }
        return kinds == 2 ? 1 : 2;
    }
}
