/*
 * An empty class that declares no fields, methods or constructors of its own.
 */
package cn.brimetec.chat.app.umeng;

public class PushBean {
}
