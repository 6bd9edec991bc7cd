/*
 * Shows a two-button confirm dialog from one process-wide instance and passes each button tap to
 * whichever OnButtonClickListener is set at the moment of the tap. Callers set the listener, then
 * call showConfirmDialog with a context and a message. The listener receives the dialog and
 * decides what happens to it.
 */
package com.galtavik.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认弹窗
 */
public class AlertDialogUtils {
    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile AlertDialogUtils mInstance = null;
    /**
     * One listener is shared by every dialog this instance shows, so setting a new one also
     * changes what taps do on dialogs already open.
     */
    private OnButtonClickListener mListener;

    public static AlertDialogUtils getInstance() {
        if (mInstance == null) {
            synchronized (AlertDialogUtils.class) {
                if (mInstance == null) {
                    mInstance = new AlertDialogUtils();
                }
            }
        }
        return mInstance;
    }

    public void showConfirmDialog(Context context, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // show()之后再设置点击事件, 点击时才读取listener, 且弹窗不会自动关闭
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPositiveButtonClick(dialog);
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNegativeButtonClick(dialog);
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(AlertDialog dialog);

        void onNegativeButtonClick(AlertDialog dialog);
    }
}
