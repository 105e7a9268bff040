/*
 * Shows a pull-to-refresh list of activities fetched from the app server and opens a tapped item's
 * page in ArticleActivity. On view creation it builds the adapter over an empty list, shows a
 * non-cancelable spinner and starts the first load. Each load POSTs to the server; the callback
 * parses a ResultBean, AES-decrypts its data field with the shared key in PublicData, parses that
 * into ActivityBean objects and swaps them into the adapter. The activityBeans field is shared by
 * the adapter, the load callback and the item-click listener, so all three must keep referring to
 * the same list.
 */
package net.renvalia.silkagebox.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.activity.ArticleActivity;
import net.renvalia.silkagebox.adapter.ActListViewAdapter;
import net.renvalia.silkagebox.bean.ActivityBean;
import net.renvalia.silkagebox.bean.PublicData;
import net.renvalia.silkagebox.bean.ResultBean;
import net.renvalia.silkagebox.util.AESUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityFragment extends Fragment {
    private ListView lvActivity;
    private TwinklingRefreshLayout mRefreshLayout;
    private ActListViewAdapter adapter;
    private ProgressDialog pDialog;

    /**
     * Backing list for the adapter and the item-click lookup; a successful load replaces this
     * reference with the newly parsed list and hands the same object to the adapter.
     */
    private List<ActivityBean> activityBeans = new ArrayList<>();
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity,container,false);
        initControls(view);
        return view;
    }

    /**
     * The order matters: the adapter is attached before the first load so the callback always has
     * an adapter to notify, and the dialog is shown before loading so every callback branch has a
     * dialog to cancel.
     */
    private void initControls(View view) {
        lvActivity = view.findViewById(R.id.lvActivity);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        adapter = new ActListViewAdapter(getActivity().getBaseContext(),activityBeans);
        lvActivity.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new TwinklingRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Both gestures wait 2000 ms on the main thread before starting a request, then
                // end the refresh animation at once; the server reply arrives later in the async
                // callback, not before the animation stops.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadArtivitys(true);
                        refreshLayout.finishRefreshing();
                    }
                },2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadArtivitys(false);
                        refreshLayout.finishLoadmore();
                    }
                },2000);
            }
        });

        lvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes activityBeans directly, so this is only correct while the
                // adapter shows that same list, which the load callback keeps true by passing each
                // new list to setActivitys.
                String url = activityBeans.get(position).getActUrl();
                Intent intent = new Intent(getActivity().getApplicationContext(), ArticleActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

        // Non-cancelable so the user cannot dismiss it; every branch of the load callback, success
        // or failure, cancels it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("数据加载中...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        // show() was called on the line above, so the first load starts right away as a refresh.
        if (pDialog.isShowing())
            loadArtivitys(true);
    }

    /**
     * Uses the network result in three steps: the wrapper JSON, a code check where 0 means
     * success, then decrypting and parsing the data field; every failure cancels the dialog and
     * shows a toast.
     */
    private void loadArtivitys(boolean refresh){
        final String url = "http://www.appserver.example:8080/Activity/GetAllActivitys";
        // The request is tagged with this fragment so OkGo can group it by owner; the connect
        // timeout is 10L * 1000L = 10000 ms.
        OkGo.<String>post(url).tag(this)
                .connTimeOut(10L * 1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the fragment has left its activity;
                        // getActivity() is then null and the toast's context lookup would throw,
                        // so the callback returns early.
                        if (getActivity() == null)
                            return;
                        Log.e("活动数据",s);
                        Gson gson = new Gson();
                        ResultBean res = null;
                        try {
                            res = gson.fromJson(s,ResultBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A JSON parse failure leaves res null, which maps to -1 and takes the
                        // same failure branch as any non-zero server code.
                        int code = res == null ? -1 : res.getCode();
                        if (code == 0){
                            String data = res.getData();
                            String actData = null;
                            try {
                                // A decryption or parse exception anywhere in this block drops
                                // into the catch below, which also cancels the dialog and toasts.
                                actData = AESUtil.decrypt(PublicData.AesKey,data);
                                Log.e("活动数据",actData);

                                // Exactly "[]" is an empty array; it is reported as a failure and
                                // the displayed list is left as it was.
                                if (actData.equals("[]")){
                                    if (pDialog.isShowing()){
                                        if (pDialog != null){
                                            pDialog.cancel();
                                        }
                                    }
                                    Toast.makeText(getActivity().getBaseContext(),
                                            "活动数据获取失败",Toast.LENGTH_SHORT).show();
                                }else {
                                    // The anonymous TypeToken subclass keeps the generic type, so
                                    // Gson builds ActivityBean elements rather than generic maps.
                                    Type type = new TypeToken<List<ActivityBean>>(){
                                    }.getType();
                                    List<ActivityBean> activitys = gson.fromJson(actData,type);
                                    activityBeans.clear();
                                    activityBeans = activitys;
                                    // Gson returns null for input such as the JSON literal null,
                                    // which is routed to the failure toast.
                                    if (activityBeans != null){
                                        adapter.setActivitys(activityBeans);
                                        adapter.notifyDataSetChanged();

                                        if (pDialog.isShowing()){
                                            if (pDialog != null){
                                                pDialog.cancel();
                                            }
                                        }
                                    }
                                    else{
                                        if (pDialog.isShowing()){
                                            if (pDialog != null){
                                                pDialog.cancel();
                                            }
                                        }
                                        Toast.makeText(getActivity().getBaseContext(),
                                                "活动数据获取失败",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                                if (pDialog.isShowing()){
                                    if (pDialog != null){
                                        pDialog.cancel();
                                    }
                                }
                                Toast.makeText(getActivity().getBaseContext(),
                                        "活动数据获取失败",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            if (pDialog.isShowing()){
                                if (pDialog != null){
                                    pDialog.cancel();
                                }
                            }
                            Toast.makeText(getActivity().getBaseContext(),
                                    "活动数据获取失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Same detached-fragment guard as onSuccess; all request errors, not only
                        // timeouts, reach this toast.
                        if (getActivity() == null)
                            return;
                        if (pDialog.isShowing()){
                            if (pDialog != null){
                                pDialog.cancel();
                            }
                        }
                        Toast.makeText(getActivity().getBaseContext(),
                                "活动数据获取超时",Toast.LENGTH_SHORT).show();
                        super.onCacheError(call,e);
                    }
                });
    }


}
