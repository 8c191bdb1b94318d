// Stand-in for BigImageViewPager: cc.shinichi.library.bean.ImageInfo (not the real library; written from the app's calls).
package cc.shinichi.library.bean;

import java.io.Serializable;

/**
 * Stand-in for BigImageViewPager's image entry: the address (URL or file path) of the original
 * picture.
 */
public class ImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
