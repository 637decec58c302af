/*
 * Lists wallet income entries as wallet_income_item rows: order type, a prefixed serial number,
 * the service end time and the earned amount. The amount is turned from cents into a two-decimal
 * string with a leading plus sign, and times come from one formatter kept for the adapter's life.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.IncomeDetailesBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 收入明细: one row per income (a finished order) of the wallet.
 */
public class WalletIncomeAdapter extends RecyclerView.Adapter<WalletIncomeAdapter.ViewHolder> {

    private Context context;
    private List<IncomeDetailesBean> list;
    /**
     * One instance serves every bind; RecyclerView binds on the UI thread, so rows never format at
     * the same time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public WalletIncomeAdapter(Context context, List<IncomeDetailesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_income_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The money text is serviceCharge divided by 100 with two decimals: 12345 shows as +123.45
        // and 5 as +0.05; String.format uses the default locale, so some locales show a comma.
        IncomeDetailesBean bean = list.get(position);
        holder.income_type.setText(bean.getOrderType());
        holder.income_number.setText(context.getString(R.string.wallet_income_prefix) + bean.getSerialNumber());
        // serviceEndTime is read as epoch milliseconds.
        holder.income_time.setText(format.format(new Date(bean.getServiceEndTime())));
        // serviceCharge is in cents, like the orders' service_charge
        holder.income_money.setText(String.format("+%.2f", bean.getServiceCharge() / 100.0));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView income_type, income_number, income_time, income_money;

        ViewHolder(View itemView) {
            super(itemView);
            income_type = itemView.findViewById(R.id.income_type);
            income_number = itemView.findViewById(R.id.income_number);
            income_time = itemView.findViewById(R.id.income_time);
            income_money = itemView.findViewById(R.id.income_money);
        }
    }
}
