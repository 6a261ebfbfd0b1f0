/** Stand-in for the YY view SDK's OnSelectListener: called on a pick from a popup or list menu. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
