package net.renvalia.silkagebox.bean;

import java.util.List;

public class AuthUserBean {
    private int UserId;
    private String CheckCode;
    private String NickName;
    private String QQ;
    private String MainQun;
    private String MainQunUrl;
    private String MainQunKey;
    private String Quns;
    private String PCDeadline;
    private String AndroidDeadline;

    private String HomePage;

    private List<String> QunList;
    public AuthUserBean(String QQ,String nickName){
        this.QQ=QQ;
        this.NickName=nickName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String CheckCode) {
        this.CheckCode = CheckCode;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getMainQun() {
        return MainQun;
    }

    public void setMainQun(String MainQun) {
        this.MainQun = MainQun;
    }

    public String getMainQunUrl() {
        return MainQunUrl;
    }

    public void setMainQunUrl(String MainQunUrl) {
        this.MainQunUrl = MainQunUrl;
    }

    public String getMainQunKey() {
        return MainQunKey;
    }

    public void setMainQunKey(String MainQunKey) {
        this.MainQunKey = MainQunKey;
    }

    public String getQuns() {
        return Quns;
    }

    public void setQuns(String Quns) {
        this.Quns = Quns;
    }

    public String getPCDeadline() {
        return PCDeadline;
    }

    public void setPCDeadline(String PCDeadline) {
        this.PCDeadline = PCDeadline;
    }

    public String getAndroidDeadline() {
        return AndroidDeadline;
    }

    public void setAndroidDeadline(String AndroidDeadline) {
        this.AndroidDeadline = AndroidDeadline;
    }

    public List<String> getQunList() {
        return QunList;
    }

    public void setQunList(List<String> QunList) {
        this.QunList = QunList;
    }

    public void setHomePage(String HomePage) {
        this.HomePage = HomePage;
    }

    public String getHomePage() {
        return HomePage;
    }
}
