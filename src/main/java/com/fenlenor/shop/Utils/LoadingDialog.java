package com.fenlenor.shop.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.shop.R;

/**
 * The layout passed in must contain tips_loading_msg, because onCreate sets text or visibility on
 * it.
 */
public class LoadingDialog extends AlertDialog{
	private int layoutResId;
	private TextView tips_loading_msg;
	private RelativeLayout mRelativeLayout;
	private String m_message = null;
	/** The app's loading dialog (view_tips_loading); its message is given to {@link #show(String)}. */
	public LoadingDialog(Context context) {
		this(context, R.layout.view_tips_loading);
	}

	/**
	 * @param context
	 *            传入上下文activity
	 * @param layoutResId
	 *            布局资源id
	 */
	public LoadingDialog(Context context, int layoutResId) {
		super(context);
		this.layoutResId = layoutResId;
		// This constructor always shows the default loading text.
		m_message = context.getResources().getString(R.string.loading);
	}

	/**
	 * @param context
	 *            传入上下文activity
	 * @param layoutResId
	 *            布局资源id
	 * @param message
	 *            加载信息
	 */
	public LoadingDialog(Context context, int layoutResId, String message) {
		super(context);
		this.layoutResId = layoutResId;
		// null, an empty string and the literal text "null" all fall back to the default loading
		// text.
		if (message!=null&& (!message.equals(""))&& !message.equals("null")) {
			m_message = message;
		}else {
			m_message = context.getResources().getString(R.string.loading);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layoutResId);// 设置布局
		tips_loading_msg = findViewById(R.id.tips_loading_msg);
		mRelativeLayout = findViewById(R.id.view_tips_loading);
		// The exact text "隐藏" hides the message line instead of showing that word.
		if (m_message.equals("隐藏")) {
			tips_loading_msg.setVisibility(View.GONE);
		}else {
			tips_loading_msg.setText(m_message);
		}

	}

	/** Shows the dialog with this message (the default loading text when it is empty). */
	public void show(String message) {
		if (message != null && !message.equals("") && !message.equals("null")) {
			m_message = message;
		}
		if (tips_loading_msg != null) {
			tips_loading_msg.setText(m_message);
		}
		show();
	}

}
