/*
 * Stores text or bytes per key as whole files and reads them back, with one shared instance handed
 * out by get. put(String) and getAsString only convert through UTF-8 around the byte methods. The
 * byte methods are synchronized, so within one instance a write and a read of the same file never
 * overlap.
 */
package cn.brimetec.chat.app.cache;

import android.content.Context;

import cn.brimetec.chat.app.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache: each key's value (text or bytes) is one file under the app's cache dir
 * "ACache", named after the MD5 of the key.
 */
public class ACache {
    private static ACache sInstance;
    private final File mDir;

    private ACache(File dir) {
        this.mDir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // A new instance is made when none exists yet or when the context's cache dir differs;
        // otherwise the same instance is returned.
        if (sInstance == null || !sInstance.mDir.equals(dir)) {
            sInstance = new ACache(dir);
        }
        return sInstance;
    }

    public void put(String key, String value) {
        // A null value throws here, before any file is touched.
        put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The text stored for key, or null.
     */
    public String getAsString(String key) {
        byte[] bytes = getAsBinary(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public synchronized void put(String key, byte[] value) {
        // Creates the directory on the first write. A key that was never written has no file, so
        // its read returns null.
        mDir.mkdirs();
        // Opening the stream truncates the file, so a later put replaces the earlier value. A
        // failed write is only printed, and the caller is not told.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bytes stored for key, or null.
     */
    public synchronized byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // The array is sized from the file length once. The loop then fills it, because a single
        // read may return fewer bytes than asked.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    private File file(String key) {
        return new File(mDir, MD5Util.md5(key));
    }
}
