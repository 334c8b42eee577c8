/*
 * Gives every screen a fixed creation sequence and a title bar stacked above its own layout.
 * onCreate sets context, then runs the four abstract steps in order, once per creation. The first
 * step must call setAbContentView, because the later steps look up views and getTitleBar returns
 * null until it runs.
 */
package hlgj.jy.xqsj.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 基础Activity：标题栏 + 内容布局
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * Points at this activity itself, so subclasses and their inner classes can pass it wherever a
	 * Context is needed.
	 */
	protected Context context;

	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Layout comes first: initView uses findViewById, which finds nothing before a content
		// view is set.
		setLayoutAndInit();
		initView();
		setViewOper();
		setOtherOper();
	}

	/**
	 * 设置标题栏下的内容布局
	 */
	public void setAbContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new TitleBar(this);
		root.addView(titleBar);
		// Passing root as the parent attaches the inflated layout under the title bar instead of
		// returning it detached.
		getLayoutInflater().inflate(layoutResID, root);
		setContentView(root);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	protected abstract void setLayoutAndInit();

	protected abstract void initView();

	protected abstract void setViewOper();

	protected abstract void setOtherOper();

	/**
	 * Left empty so subclasses can pass this as a click listener and override only when they have
	 * buttons.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * 标题栏
	 */
	public static class TitleBar extends TextView {

		public TitleBar(Context context) {
			super(context);
			// Padding is in pixels and the text size in sp, so the bar looks different on screens
			// of different density.
			setPadding(24, 24, 24, 24);
			setTextSize(18);
		}

		public void setTitleText(String text) {
			setText(text);
		}
	}
}
