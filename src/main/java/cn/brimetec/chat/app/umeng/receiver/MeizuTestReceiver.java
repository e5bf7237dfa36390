/*
 * Subclasses the Meizu push receiver without adding or overriding anything.
 */
package cn.brimetec.chat.app.umeng.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
