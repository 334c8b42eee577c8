/*
 * Button with only the constructor used when inflating from XML, so it cannot be built from code
 * with just a Context.
 */
package norrira.com.cn.zhxq.jy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
