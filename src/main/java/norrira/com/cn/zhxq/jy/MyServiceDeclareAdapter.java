/*
 * Backs a list with one row per entry in an InfoBean, showing that entry's user name. The row
 * count is 0 when there is no bean, the row list is empty, or the first row has a null user name;
 * otherwise it is the row count. For example, three rows whose first name is non-null give 3. Rows
 * reuse their view holder through the view tag.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hlgj.jy.xqsj.base.CommonAdapter;

public class MyServiceDeclareAdapter extends CommonAdapter {
	private InfoBean listBean;

	public MyServiceDeclareAdapter(Context context, InfoBean s) {
		super(context);
		this.listBean = s;

	}

	@Override
	public int getCount() {
		int num = 0;
		if (listBean != null && listBean.getRows().size() > 0) {
			if (listBean.getRows().get(0).getUserName() != null) {
				num = listBean.getRows().size();
			}
		}
		return num;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position rather than the row object.
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		Holder_jszx_list_dialog holder;
		// A new row view is inflated only when there is none to reuse. A reused view already
		// carries its holder in its tag.
		if (contentView == null) {
			contentView = View.inflate(context,
					R.layout.myservicedeclare_list_dialog, null);
			holder = new Holder_jszx_list_dialog();
			holder.zffs = (TextView) contentView
					.findViewById(R.id.tv_zffs_dialog);
			holder.xt = (ImageView) contentView
					.findViewById(R.id.iv_xt_tikuanzt_dialog);
			contentView.setTag(holder);

		} else {
			holder = (Holder_jszx_list_dialog) contentView
					.getTag();
		}
		holder.zffs.setText(listBean.getRows().get(position).getUserName());
		return contentView;
	}

	/**
	 * listview 内部类
	 */
	private class Holder_jszx_list_dialog {
		TextView zffs;// 支付方式
		ImageView xt;//虚图
	}

}
