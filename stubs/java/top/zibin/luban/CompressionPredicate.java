// Stand-in for Luban (not served by any registry here): whether an image path is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
