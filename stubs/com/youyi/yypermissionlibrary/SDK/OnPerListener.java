/** Stand-in for the YY permission SDK's OnPerListener: the answer of a permission check. */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String message);
}
