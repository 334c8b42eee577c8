/*
 * Base list adapter that keeps a Context for inflating rows and uses each row's position as its
 * id.
 */
package hlgj.jy.xqsj.base;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 通用Adapter
 */
public abstract class CommonAdapter extends BaseAdapter {

	protected Context context;

	public CommonAdapter(Context context) {
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so the id passed to an item click is the same number as its
		// position.
		return position;
	}
}
