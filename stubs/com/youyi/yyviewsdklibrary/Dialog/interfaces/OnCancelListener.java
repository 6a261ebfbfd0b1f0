/** Stand-in for the YY view SDK's OnCancelListener: called on a dialog's cancel button. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
