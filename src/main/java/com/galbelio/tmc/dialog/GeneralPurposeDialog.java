/*
 * Two-button confirmation dialog with an optional custom title and optional button labels. Confirm
 * and cancel each report to the callback and then close the dialog. Tapping the ctl_dialog view
 * closes it without any callback. The three-argument constructor leaves the title and labels null,
 * so the layout's own texts stay. Every public setContentView overload is a no-op, so the only
 * content is what initView installs through super.
 */
package com.galbelio.tmc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJUtils.TextUtilZJ;
import com.galbelio.tmc.zjinterface.GeneralPurposeInterface;

/*
 * 通用弹框
 * */
public class GeneralPurposeDialog extends Dialog {
	private Context context;
	private GeneralPurposeInterface generalPurposeInterface;
	private String confirm,cancel,title;

	public GeneralPurposeDialog(Context context, String content, GeneralPurposeInterface generalPurposeInterface) {
		super(context, R.style.Dialog);
		this.context = context;
		this.generalPurposeInterface = generalPurposeInterface;
		// Here the title, confirm and cancel fields are still null, so initView skips all three
		// overrides.
		initView(content);
	}

	public GeneralPurposeDialog(Activity context, String title,String content,String confirm,String cancel, GeneralPurposeInterface generalPurposeInterface) {
		super(context, R.style.Dialog);
		this.context = context;
		this.generalPurposeInterface = generalPurposeInterface;

		// These must be assigned before initView runs, because initView reads them.
		this.confirm = confirm;
		this.cancel = cancel;
		this.title = title;

		initView(content);
	}

	private void initView(String content) {
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog_general_purpose, null);
		RelativeLayout ctlDialog = (RelativeLayout) mView.findViewById(R.id.ctl_dialog);
		TextView diaologContent = (TextView) mView.findViewById(R.id.tv_dialog_content);
		TextView tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);
		TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
		TextView tv_title =  (TextView) mView.findViewById(R.id.tv_title);

		TextUtilZJ.setText(diaologContent, content);

		// A tap handled by a child view that has its own listener, such as the two buttons, does
		// not reach this listener.
		ctlDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's default
		// label.
		if(!TextUtils.isEmpty(confirm)) {
			TextUtilZJ.setText(tv_confirm, confirm);
		}

		if(!TextUtils.isEmpty(cancel)) {
			TextUtilZJ.setText(tv_cancel, cancel);
		}

		if(!TextUtils.isEmpty(title)) {
			TextUtilZJ.setText(tv_title, title);
		}

		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (generalPurposeInterface != null) {
					generalPurposeInterface.clickConfirm();
				}
				dismiss();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (generalPurposeInterface != null) {
					generalPurposeInterface.clickCancel();
				}
				dismiss();
			}
		});

		// This goes through super because this class's own setContentView overloads do nothing.
		super.setContentView(mView);
	}

	/**
	 * The overloads are left empty so that outside callers cannot replace the content built in
	 * initView.
	 */
	@Override
	public void setContentView(int layoutResID) {

	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {

	}

	@Override
	public void setContentView(View view) {

	}
}
