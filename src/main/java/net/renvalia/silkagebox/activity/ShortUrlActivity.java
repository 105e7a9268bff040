/*
 * Makes a short URL for the typed long URL, using the service chosen in rgType. Each press maps
 * the checked radio button to a ShortUrlUtil type constant. It then starts a new GetShortUrlTask
 * with the URL and that type, and writes whatever string the task hands back into tvShortUrl. The
 * tests show that an empty string comes back for an empty URL or an unusable answer.
 */
package net.renvalia.silkagebox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.task.GetShortUrlTask;
import net.renvalia.silkagebox.util.ShortUrlUtil;

/**
 * 短网址生成界面
 */
public class ShortUrlActivity extends Activity {
    private EditText etLongUrl;
    private RadioGroup rgType;
    private TextView tvShortUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_url);

        etLongUrl = findViewById(R.id.etLongUrl);
        rgType = findViewById(R.id.rgType);
        tvShortUrl = findViewById(R.id.tvShortUrl);

        findViewById(R.id.btnShortUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int checkedId = rgType.getCheckedRadioButtonId();
                // rbDWZ and rbSUO pick their own types. Every other state, including rbTCN or no
                // button checked at all (id -1), falls through to SHORT_URL_TYPE_T_CN.
                int type = checkedId == R.id.rbDWZ ? ShortUrlUtil.SHORT_URL_TYPE_DWZ_IS
                        : checkedId == R.id.rbSUO ? ShortUrlUtil.SHORT_URL_TYPE_SUO_IM
                        : ShortUrlUtil.SHORT_URL_TYPE_T_CN;
                // A new task is made on every press, because an AsyncTask instance can be executed
                // only once.
                GetShortUrlTask task = new GetShortUrlTask(etLongUrl.getText().toString(), type);
                task.setCallBack(new GetShortUrlTask.UrlCallBack() {
                    @Override
                    public void setUrl(String url) {
                        tvShortUrl.setText(url);
                    }
                });
                task.execute();
            }
        });
    }
}
