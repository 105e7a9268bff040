package net.renvalia.silkagebox.bean;

import java.util.List;

public class TCNShortUrlBean {

    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean {
        private boolean result;
        private String url_short;

        public boolean isResult() {
            return result;
        }

        public String getUrl_short() {
            return url_short;
        }
    }
}
