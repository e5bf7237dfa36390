/*
 * Plain data for one share: the content's type, id, title, description, image and link, with
 * toString listing every field. ShareHelper copies url to the clipboard and hands the whole object
 * to UmengShareUtils.
 */
package cn.brimetec.chat.app.umeng;

/**
 * <pre>
 *     desc   : 友盟分享数据
 * </pre>
 */

public class ShareInfoBean {
    public int articleType;
    public String articleID;//内容id
    public String articleTitle;//标题
    public String articleDesc;//描述
    public String imageUrl;//图片
    public String url;//链接

    @Override
    public String toString() {
        return "ShareInfoBean{" +
                "articleType=" + articleType +
                ", articleID='" + articleID + '\'' +
                ", articleTitle='" + articleTitle + '\'' +
                ", articleDesc='" + articleDesc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
