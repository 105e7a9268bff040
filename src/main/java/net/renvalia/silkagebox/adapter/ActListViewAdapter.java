package net.renvalia.silkagebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.bean.ActivityBean;
import net.renvalia.silkagebox.task.DownloadImageTask;

public class ActListViewAdapter extends BaseAdapter {
    private Context context;
    private List<ActivityBean> activityBeans;

    public ActListViewAdapter(Context context, List<ActivityBean> activityBeans) {
        this.context = context;
        this.activityBeans = activityBeans;
    }

    public void setActivitys(List<ActivityBean> activitys) {
        this.activityBeans = activitys;
    }

    @Override
    public int getCount() {
        return activityBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return activityBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_activity, null, false);
            holder = new ViewHolder();
            holder.tvTittle = view.findViewById(R.id.tvActTittle);
            holder.tvActInfo = view.findViewById(R.id.tvActInfo);
            holder.ivActImg =view.findViewById(R.id.ivActImg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ActivityBean activity = activityBeans.get(i);
        if (activity != null) {
            holder.tvTittle.setText(activity.getActTittle());
            holder.tvActInfo.setText(activity.getActTime().replace("T"," ")+" "+activity.getActType());
            DownloadImageTask task = new DownloadImageTask(holder.ivActImg);
            task.execute(activity.getActImgUrl());
        }
        return view;
    }

    class ViewHolder {
        private TextView tvTittle;
        private TextView tvActInfo;
        private ImageView ivActImg;
    }
}
