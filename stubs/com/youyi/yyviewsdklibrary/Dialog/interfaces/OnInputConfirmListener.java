/** Stand-in for the YY view SDK's OnInputConfirmListener: called on an input dialog's confirm button. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
