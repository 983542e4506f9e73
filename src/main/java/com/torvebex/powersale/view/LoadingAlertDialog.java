/*
 * A loading dialog with a spinner and an optional message. Its show and dismiss calls catch any
 * exception and log it under the "dialog" tag instead of throwing. The views are looked up in
 * onCreate, which runs on the first show, so the text color and spinner drawable setters need the
 * dialog to have been shown at least once.
 */
package com.torvebex.powersale.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvebex.powersale.R;
import com.torvebex.powersale.util.LogUtil;

public class LoadingAlertDialog extends AlertDialog {
	private Context context;
	private ProgressBar mBar;
	private TextView mMessage;

	public LoadingAlertDialog(Context context) {
		super(context, R.style.LoadDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		this.setCanceledOnTouchOutside(false);
		mBar = findViewById(R.id.spin_kit);
		mMessage = findViewById(R.id.message);
	}

	public void show(String message) {
		// An already visible dialog only has its message updated.
		if (!isShowing()) {
			try {
				super.show();
			} catch (Exception e) {
				LogUtil.e("dialog", "android.view.WindowManager$BadTokenException");
			}

		}
		// On the first call the message view exists because super.show ran onCreate; if that show
		// failed, the view is still null and the text is skipped.
		if (mMessage != null) {
			mMessage.setVisibility(View.VISIBLE);
			mMessage.setText(message);
		}

	}

	public void show() {
		try {
			super.show();
		} catch (Exception e) {
			LogUtil.e("dialog", "android.view.WindowManager$BadTokenException");
		}

	}

	public void dismiss() {
		if (isShowing()) {
			try {
				super.dismiss();
			} catch (Exception e) {
				LogUtil.e("dialog", "android.view.WindowManager$BadTokenException");
			}

		}
	}

	public void setIndeterminateDrawable(int id) {
		mBar.setIndeterminateDrawable(context.getResources().getDrawable(id));
	}

	public void setTextColor(int textColor) {
		mMessage.setTextColor(textColor);
	}

}
