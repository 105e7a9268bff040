/*
 * Lets the user type a shipper code and a logistic code, passes both to
 * KDNiaoNetHelper.queryLogistics when the query button is pressed, and lists the returned traces.
 * The adapter is the state the callbacks share: a success replaces its rows with one "time,
 * newline, station" line per trace, and a failure empties it and shows the message in a toast.
 * Both callback branches move to the UI thread before they touch the adapter.
 */
package net.renvalia.silkagebox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.api.net.KDNiaoNetHelper;
import net.renvalia.silkagebox.bean.KDNiaoLogisticBean;

/**
 * 快递查询界面
 */
public class KDNiaoActivity extends Activity {
    private EditText etShipperCode;
    private EditText etLogisticCode;
    /**
     * Holds the rows shown in lvTraces; both callbacks clear it first, so the traces of one query
     * never mix with those of an earlier one.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kdniao);

        etShipperCode = findViewById(R.id.etShipperCode);
        etLogisticCode = findViewById(R.id.etLogisticCode);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lvTraces)).setAdapter(adapter);

        findViewById(R.id.btnQuery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field texts are read at click time, so each press queries whatever is typed
                // then; empty fields are passed on as empty strings.
                KDNiaoNetHelper.queryLogistics(etShipperCode.getText().toString(),
                        etLogisticCode.getText().toString(), new KDNiaoNetHelper.KDNiaoCallback() {
                            //Retrofit只在Android虚拟机上于主线程回调，这里都回到主线程更新界面
                            @Override
                            protected void onSuccess(final List<KDNiaoLogisticBean.TraceBean> traceBeans) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.clear();
                                        // One row per trace, in the order the list gives them, so
                                        // three traces make three rows.
                                        for (KDNiaoLogisticBean.TraceBean trace : traceBeans)
                                            adapter.add(trace.getAcceptTime() + "\n" + trace.getAcceptStation());
                                    }
                                });
                            }

                            @Override
                            protected void onFailure(int errorCode, final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing here means a failed query leaves an empty list
                                        // rather than the traces of an earlier successful one.
                                        adapter.clear();
                                        Toast.makeText(KDNiaoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        });
    }
}
