/*
 * Adapter that shows each resolved activity from a list of ResolveInfo as a row with its app's
 * icon and label. Recycled row views are reused through a Holder stored in the view's tag.
 */
package norrira.com.cn.zhxq.jy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import norrira.com.cn.zhxq.jy.R;

/**
 * 分享Adapter
 */
public class DialogAdapter extends BaseAdapter {
	/**
	 * The reference passed in is stored as is, not copied, and its size drives getCount, so a null
	 * list makes getCount throw.
	 */
	private List<ResolveInfo> mList;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * A shared field overwritten on every getView call; it only holds the holder of the row being
	 * bound at that moment.
	 */
	private Holder holder;

	public DialogAdapter(Context mContext, List<ResolveInfo> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;

		inflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns the position itself, not the ResolveInfo, so callers must look up the entry by
	 * position in their own list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplicationInfo applicationInfo = mList.get(position).activityInfo.applicationInfo;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_iconview, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The icon and label are loaded from the PackageManager on every bind, including for
		// recycled rows.
		holder.icon.setImageDrawable(applicationInfo.loadIcon(mContext.getPackageManager()));
		holder.name.setText(applicationInfo.loadLabel(mContext.getPackageManager()).toString());

		return convertView;
	}

	class Holder {
		TextView name;
		ImageView icon;
	}

}
