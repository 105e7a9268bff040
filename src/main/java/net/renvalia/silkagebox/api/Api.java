package net.renvalia.silkagebox.api;

/**
 * 项目API接口
 *
 */

public interface Api {
    /**
     * 默认请求的BaseUrl
     */
    String DEFAULT_BASE_URL = "";

}
