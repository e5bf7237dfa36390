// Stand-in for Luban (not served by any registry here), on the platform's BitmapFactory: decodes the
// image with sampling (long side down to about 1280 px), turns it upright by its EXIF orientation and
// writes it as JPEG into the target dir. A file under ignoreBy KB, or a path the filter refuses,
// comes back as it is. The work runs off the main thread; the listener hears on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mPath;
        private Uri mUri;
        private int mLeastCompressSize = 100;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        public Builder load(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                mPath = uri.getPath();
            } else {
                mUri = uri;
            }
            return this;
        }

        /**
         * Size in KB below which a file is left as it is.
         */
        public Builder ignoreBy(int size) {
            mLeastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            Handler handler = new Handler(Looper.getMainLooper());
            mListener.onStart();
            new Thread(() -> {
                try {
                    File file = compress();
                    handler.post(() -> mListener.onSuccess(file));
                } catch (Exception e) {
                    handler.post(() -> mListener.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            String path = mPath != null ? mPath : mUri.getPath();
            // This stub always calls the filter, so launch fails through onError when filter() was
            // not called; Luban itself treats a missing filter as accepting every path.
            if (!mPredicate.apply(path)) {
                return new File(path);
            }
            if (mPath != null && new File(mPath).length() <= (mLeastCompressSize << 10)) {
                return new File(mPath);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }
            if (mPath != null) {
                int degrees;
                switch (new ExifInterface(mPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                }
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            // With no setTargetDir, this stub makes a relative file name from the process's
            // working directory; Luban itself falls back to the app's cache directory.
            File out = new File(mTargetDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            bitmap.recycle();
            return out;
        }

        private InputStream open() throws IOException {
            return mPath != null ? new FileInputStream(mPath) : mContext.getContentResolver().openInputStream(mUri);
        }
    }
}
