/*
 * Lists cash-out records as wallet_record_item rows: where the money went with the account number,
 * when, and how much. The channel label is picked from putTo, times come from one shared
 * formatter, and the amount is shown with a minus sign.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.WalletRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 提现记录: one row per cash-out, with where it went, when and how much.
 */
public class WalletRecordAdapter extends RecyclerView.Adapter<WalletRecordAdapter.ViewHolder> {

    private Context context;
    private List<WalletRecordBean> list;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WalletRecordAdapter(Context context, List<WalletRecordBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any putTo other than "10012", including null, gets the wallet_ali label, because equals
        // is called on the constant.
        WalletRecordBean bean = list.get(position);
        // putTo is the code WalletCashOutActivity sends: 10012 WeChat, 10010 Alipay
        String to = "10012".equals(bean.getPutTo()) ? context.getString(R.string.wallet_wx)
                : context.getString(R.string.wallet_ali);
        // The line reads as the wallet_record_to label, the channel name, a space, then putNum.
        holder.record_to.setText(context.getString(R.string.wallet_record_to) + to + " " + bean.getPutNum());
        holder.record_time.setText(format.format(new Date(bean.getPutTime())));
        // getMoney is shown as returned with "-" in front, without the cents conversion the income
        // list applies.
        holder.record_money.setText("-" + bean.getMoney());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView record_to, record_time, record_money;

        ViewHolder(View itemView) {
            super(itemView);
            record_to = itemView.findViewById(R.id.record_to);
            record_time = itemView.findViewById(R.id.record_time);
            record_money = itemView.findViewById(R.id.record_money);
        }
    }
}
