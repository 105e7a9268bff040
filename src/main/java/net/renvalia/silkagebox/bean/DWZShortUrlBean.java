package net.renvalia.silkagebox.bean;

public class DWZShortUrlBean {
    private String shorturl;

    public String getShorturl() {
        return shorturl;
    }
}
