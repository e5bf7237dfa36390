package cn.brimetec.chat.app.utils;

import cn.brimetec.chat.app.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Gesture patterns are stored only as the SHA-1 of their cell indices (row * 3 + column, in
 * drawing order).
 */
public class LockPatternUtil {

    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        byte[] indices = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            LockPatternView.Cell cell = pattern.get(i);
            indices[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(indices);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the pattern hashes to the stored hash; false when nothing is stored.
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] storedHash) {
        if (pattern == null || storedHash == null) {
            return false;
        }
        return MessageDigest.isEqual(patternToHash(pattern), storedHash);
    }
}
