package cn.brimetec.chat.app.bean;

import java.util.List;

/**
 * Answer of the file upload: data holds the URLs of the stored files.
 */
public class UploadFileBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
