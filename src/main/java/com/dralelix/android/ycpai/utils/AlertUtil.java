/*
 * Static helpers for alert dialogs and toasts. The dialog helpers form a chain: message, titled,
 * confirm and two-button each fill one more argument with null and pass it on, ending in
 * buildAndShowDialog, which creates and shows the dialog. Toast helpers show nothing when
 * CommonUtil.isNotEmpty rejects the text. The variants without a Context use
 * MApplication.getAppContext(), so they can be called outside an activity.
 */
package com.dralelix.android.ycpai.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;

public class AlertUtil {
	private Context context;
	
	public AlertUtil(Context context) {
		this.context = context;
	}
	
	/**
	 * 显示提示对话框
	 * @param context
	 * @param message
	 */
	public static AlertDialog showMessageDialog(Context context, String message) {
		// The empty title reaches buildAndShowDialog, where a title is set only if
		// CommonUtil.isNotEmpty accepts it. With no listeners, this dialog has no buttons.
		return showTitledDialog(context, "", message);
	}
	
	public static AlertDialog showTitledDialog(Context context, String title, String message) {
		// A null okListener means no positive button is added.
		return showConfirmDialog(context, title, message, null);
	}
	
	public static AlertDialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
		// A null cancelListener means the dialog shows only the positive button, labelled
		// android.R.string.ok.
		return showTwoButtonDialog(context, title, message, okListener, null);
	}
	
	public static AlertDialog showTwoButtonDialog(Context context, String title, String message, 
												  DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		// Null labels make buildAndShowDialog fall back to the framework's ok and cancel strings.
		return buildAndShowDialog(context, null, title, message, okListener, cancelListener, null, null);
	}
	
	public static AlertDialog showNamedButtonDialog(Context context, String title, String message, 
													DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
													String positiveButtonLabel, String negativeButtonLabel) {
		return buildAndShowDialog(context, null, title, message, okListener, cancelListener, positiveButtonLabel, negativeButtonLabel);
	}
	
	public static AlertDialog showIconDialog(Context context, Drawable icon, String title, String message) {
		return showIconConfirmDialog(context, icon, title, message, null);
	}
	
	public static AlertDialog showIconConfirmDialog(Context context, Drawable icon, String title, String message, DialogInterface.OnClickListener okListener) {
		return buildAndShowDialog(context, icon, title, message, okListener, null, null, null);
	}
	
	/**
	 * Adds a button only when its listener is non-null, and uses the framework's ok or cancel text
	 * when the matching label is null or empty. The icon is set only when non-null.
	 */
	public static AlertDialog buildAndShowDialog(Context context, Drawable icon, String title, String message, 
												 DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
												 String positiveButtonLabel, String negativeButtonLabel) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			if(icon!=null) {
				builder.setIcon(icon);
			}
			if(CommonUtil.isNotEmpty(title)) {
				builder.setTitle(title);
			}
			builder.setMessage(message);
			if (okListener!=null) {
				if (TextUtils.isEmpty(positiveButtonLabel)) {
					builder.setPositiveButton(android.R.string.ok, okListener);
				} else {
					builder.setPositiveButton(positiveButtonLabel, okListener);
				}
			}
			if (cancelListener!=null) {
				if (TextUtils.isEmpty(negativeButtonLabel)) {
					builder.setNegativeButton(android.R.string.cancel, cancelListener);
				} else {
					builder.setNegativeButton(negativeButtonLabel, cancelListener);
				}
			}
			// The result of create() is discarded; builder.show() creates its own dialog and shows
			// it, and that dialog is what is returned.
			builder.create();
			return builder.show();
		}
	
	public static AlertDialog showViewDialog(Context context, View view) {
			// Themed with R.style.UpdateDialogStyle and shown with no title or buttons, just the
			// supplied view.
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UpdateDialogStyle);
			builder.setView(view);
			return builder.show();
	}
	
	public static AlertDialog showLayoutDialog(Context context, int resource) {
			// With a null root, the layout's top-level layout_ attributes have no parent to be
			// applied against.
			View view = LayoutInflater.from(context).inflate(resource, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setView(view);
			return builder.show();
	}
	
	/**
	 * 显示短时间的提示，即short消息提示
	 * @param text
	 */
	public static void showShortToast(String text) {
		// Null or empty text shows no toast.
		if(CommonUtil.isNotEmpty(text)) {
            Toast.makeText(MApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showShortToastRes(int strId) {
		// Resolves the string first so an empty resource shows nothing; getString throws
		// Resources.NotFoundException for an unknown id.
		if(CommonUtil.isNotEmpty(MApplication.getAppContext().getString(strId))) {
			Toast.makeText(MApplication.getAppContext(), strId, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showShortToastIn(Context context, String text) {
		if(CommonUtil.isNotEmpty(text)) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 显示长时间的提示，即Long消息提示
	 * @param text
	 */
	public static void showLongToast(String text) {
		if(CommonUtil.isNotEmpty(text)) {
            Toast.makeText(MApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
		}
	}
	
	public static void showLongToastIn(Context context, String text) {
		if(CommonUtil.isNotEmpty(text)) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 显示指定时间的提示，即指定时间长的消息提示
	 * @param text
	 */
	public static void showToastWithDuration(String text, int duration) {
		// duration goes straight to Toast.makeText, which takes Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		if(CommonUtil.isNotEmpty(text)) {
            Toast.makeText(MApplication.getAppContext(), text, duration).show();
		}
	}
	
	public static void showToastInWithDuration(Context context, String text, int duration) {
		if(CommonUtil.isNotEmpty(text)) {
			Toast.makeText(context, text, duration).show();
		}
	}
}
