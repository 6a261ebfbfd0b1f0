/**
 * Stand-in for the YY view SDK's entry point YYSDK: toasts and the stock dialogs (input, confirm,
 * popup menu, list menu, custom layout, big picture), built on plain Android widgets.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context appContext;

    public enum YToastEnum { success, warn, err }

    private YYSDK() {
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Called by the Application at start; toasts are shown on its application context. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** Shows msg as a short Android toast; the type does not change how it looks. */
    public static void toast(YToastEnum type, String msg) {
        if (appContext == null) {
            throw new IllegalStateException("YYSDK.init(context) has not been called");
        }
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** A dialog with one text field; "确定" hands its text (possibly empty) to the listener. */
    public void showEdit(Context context, String title, String hint, String text,
                         final OnInputConfirmListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** A confirm dialog; the cancel button is shown only when showCancel is true. */
    public void showSure(Context context, String title, String message, String cancelText,
                         String sureText, boolean cancelable, boolean showCancel,
                         final OnConfirmListener confirmListener,
                         final OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(sureText, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /** A popup menu at the anchor, one item per string; the item id is its index. */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor,
                          final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            android.view.MenuItem item = popupMenu.getMenu().add(Menu.NONE, i, i, items[i]);
            if (icons != null && i < icons.length && icons[i] != 0) {
                item.setIcon(icons[i]);
            }
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            int index = item.getItemId();
            if (listener != null && index >= 0 && index < items.length) {
                listener.onSelect(index, items[index]);
            }
            return true;
        });
        popupMenu.show();
    }

    /** A titled list dialog; a pick hands its index and text to the listener. */
    public void showBottomListMenu(Context context, String title, final String[] items,
                                   final OnSelectListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(which, items[which]);
                    }
                })
                .show();
    }

    /** Inflates layoutId into an XDialog, shows it, then hands both to the listener. */
    public void showDefine(Context context, boolean cancelable, boolean canceledOnTouchOutside,
                           int layoutId, OnViewBack viewBack) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        XDialog xDialog = new XDialog(context);
        xDialog.setCancelable(cancelable);
        xDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        xDialog.setContentView(view);
        xDialog.show();
        if (viewBack != null) {
            viewBack.result(xDialog, view);
        }
    }

    /** A full-screen dialog showing the picture large; tapping the picture closes it. */
    public void showBigImg(Context context, ImageView imageView, String path, boolean cancelable) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView big = new ImageView(context);
        big.setScaleType(ImageView.ScaleType.FIT_CENTER);
        big.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (path != null) {
            Glide.with(context).load(path).into(big);
        } else if (imageView != null) {
            big.setImageDrawable(imageView.getDrawable());
        }
        big.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(cancelable);
        dialog.setContentView(big);
        dialog.show();
    }
}
