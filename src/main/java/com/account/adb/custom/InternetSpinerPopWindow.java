/*
 * A popup that lists the name of each ProjectNameBean in a ListView and passes item taps to the
 * caller's OnItemClickListener. The adapter reads the stored list reference on every call, so the
 * click position maps directly to an index in the caller's list. The popup sizes itself to its
 * content and uses a semi-transparent background colour.
 */
package com.account.adb.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.ProjectNameBean;

import java.util.List;

// 自定义弹出下拉菜单控件
public class InternetSpinerPopWindow<T> extends PopupWindow
{
	private LayoutInflater inflater;
	private ListView mListView;
	private List<ProjectNameBean> list;
	private int index;
	private MyAdapter mAdapter;
	public Context context;

	/**
	 * The list is kept by reference, not copied, and index is the position the caller treats as
	 * selected.
	 */
	public InternetSpinerPopWindow(Context context, List<ProjectNameBean> list, OnItemClickListener clickListener, int index)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.index = index;
		this.context = context;
		init(clickListener);
	}

	private void init(OnItemClickListener clickListener)
	{
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Together with the background set below, making the popup focusable lets a touch outside
		// it or the back key close it.
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.bantouming));
		setBackgroundDrawable(dw);

		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);
		// The listener receives the row position, which equals the index into the list passed in.
		mListView.setOnItemClickListener(clickListener);
	}

	private class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position doubles as the row id, so ids are only stable while the list is
			// unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// Recycled rows reuse their ViewHolder from the tag, avoiding repeated findViewById
			// calls; new rows inflate the layout and store a holder.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.history_account_cell, null);
				holder.tvName = (TextView) convertView.findViewById(R.id.main_account_address);
				holder.main_account_status = (ImageView) convertView.findViewById(R.id.main_account_status);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Every row is rebound with its own item name, so a recycled row never keeps a stale
			// name.
			holder.tvName.setText(list.get(position).getItemName());

			if(position == index) {
				holder.main_account_status.setVisibility(View.GONE);
			}else {
				holder.main_account_status.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	private class ViewHolder
	{
		private TextView tvName;
		private ImageView main_account_status;
	}

}
