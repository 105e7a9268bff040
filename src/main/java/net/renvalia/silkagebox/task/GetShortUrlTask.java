package net.renvalia.silkagebox.task;

import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import net.renvalia.silkagebox.util.ShortUrlUtil;

/**
 * <p>
 * 获取短网址异步任务
 */
public class GetShortUrlTask extends AsyncTask<String, Void, String> {

    private String longUrl;
    private int type;

    /**
     * @param longUrl 需要生成短网址的原网址
     * @param type    生成的短网址的类型 为ShortUrlUtil中的三种短网址类型其一
     */
    public GetShortUrlTask(String longUrl, int type) {
        this.longUrl = longUrl;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... url) {
        String shortUrl;
        try {
            // The task reads longUrl and type from its constructor; any strings passed to
            // execute() are ignored.
            shortUrl = ShortUrlUtil.getShortUrl(longUrl, type);
        } catch (IOException | JsonSyntaxException e) {
            // An IOException or an answer that is not JSON becomes an empty string, so the callback
            // gets "" rather than null on network failure.
            shortUrl = "";
            e.printStackTrace();
        }
        return shortUrl;
    }

    @Override
    protected void onPostExecute(String shortUrl) {
        try {
            // Without a callback set before this runs, the result is dropped.
            if (callBack != null) {
                callBack.setUrl(shortUrl);
                //        径直返回生成的短网址
                //        将短网址写到要显示的地方
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UrlCallBack callBack;

    public void setCallBack(UrlCallBack callback) {
        this.callBack = callback;
    }

    public interface UrlCallBack {
        void setUrl(String url);
    }
}
