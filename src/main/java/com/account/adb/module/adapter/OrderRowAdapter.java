/*
 * Base for the order lists: it inflates item_order, finds the four text views once per holder, and
 * hands each position's bean to the subclass's bind, which alone decides what goes in each view.
 * Subclasses share the time helper, so every order row formats its time the same way.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单列表的公共部分：每行订单号、两行地址或项目、时间（item_order）。
 * Each order adapter only binds its bean's fields; row taps are handled by the VpRecyView.
 */
public abstract class OrderRowAdapter<T> extends RecyclerView.Adapter<OrderRowAdapter.ViewHolder> {

    /**
     * Package-private so subclasses can reach string resources inside bind.
     */
    Context context;
    private List<T> list;

    OrderRowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** Fills the row's number, its two lines and the time (see {@link #time}) from one order. */
    abstract void bind(ViewHolder holder, T bean);

    /**
     * Creates a new formatter on each call and uses the device's default time zone; for instance 0
     * shows as 1970-01-01 08:00 on a device set to UTC+8.
     */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView no, one, two, time;

        ViewHolder(View itemView) {
            super(itemView);
            no = itemView.findViewById(R.id.item_order_no);
            one = itemView.findViewById(R.id.item_order_one);
            two = itemView.findViewById(R.id.item_order_two);
            time = itemView.findViewById(R.id.item_order_time);
        }
    }
}
