/*
 * Serializable wrapper for a list; serialization succeeds only if every element is serializable.
 */
package cn.brimetec.chat.app.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable {
    public List<T> list;
}
