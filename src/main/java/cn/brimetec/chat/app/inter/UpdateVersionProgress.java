/*
 * Callbacks that set a dialog's progress value and pass over an APK file to install.
 */
package cn.brimetec.chat.app.inter;

import java.io.File;

public interface UpdateVersionProgress {
    void setDialogProgress(int progress);
    void installAPK(File fileName);
}
