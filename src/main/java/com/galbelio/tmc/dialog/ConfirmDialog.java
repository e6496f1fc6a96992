/*
 * Single-button modal dialog that shows a message. When the confirm text is tapped, it notifies
 * the supplied callback and then closes itself. The whole view is built in the constructor.
 * Because setCancelable(false) is set, the back key and outside taps do not close it, which leaves
 * the confirm button as the only way to dismiss it.
 */
package com.galbelio.tmc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJUtils.TextUtilZJ;
import com.galbelio.tmc.zjinterface.ConfirmDialogInterface;

/*
* 确认弹框
* */
public class ConfirmDialog extends Dialog {
	private Context context;
	private ConfirmDialogInterface confirmDialogInterface;

	public ConfirmDialog(Context context, String content, ConfirmDialogInterface confirmDialogInterface) {
		super(context, R.style.Dialog);
		this.context = context;
		this.confirmDialogInterface = confirmDialogInterface;
		initView(content);
		setCancelable(false);
	}

	private void initView(String content) {
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
		RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.ctl_dialog);
		TextView diaologContent = (TextView) mView.findViewById(R.id.tv_dialog_content);
		TextView tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);
		TextUtilZJ.setText(diaologContent, content);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback may be null, and the dialog still closes in that case.
				if (confirmDialogInterface != null) {
					confirmDialogInterface.clickConfirm();
				}
				ConfirmDialog.this.dismiss();
			}
		});
		super.setContentView(mView);
	}
}
