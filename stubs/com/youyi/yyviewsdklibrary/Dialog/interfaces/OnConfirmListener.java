/** Stand-in for the YY view SDK's OnConfirmListener: called on a dialog's confirm button. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
