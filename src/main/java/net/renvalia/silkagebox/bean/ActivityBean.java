/*
 * Read-only holder for one activity entry: title, time, type, image URL and page URL, all as
 * strings. With no setters or constructor, the fields stay null unless they are filled by
 * reflection.
 */
package net.renvalia.silkagebox.bean;

/**
 * 活动信息
 */
public class ActivityBean {
    private String ActTittle;
    private String ActTime;
    private String ActType;
    private String ActImgUrl;
    private String ActUrl;

    public String getActTittle() {
        return ActTittle;
    }

    public String getActTime() {
        return ActTime;
    }

    public String getActType() {
        return ActType;
    }

    public String getActImgUrl() {
        return ActImgUrl;
    }

    public String getActUrl() {
        return ActUrl;
    }
}
