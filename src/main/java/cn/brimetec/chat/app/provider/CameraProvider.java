/*
 * A FileProvider subclass that adds nothing; androidx FileProvider supplies all of its behaviour.
 */
package cn.brimetec.chat.app.provider;

import androidx.core.content.FileProvider;

public class CameraProvider extends FileProvider {

}
