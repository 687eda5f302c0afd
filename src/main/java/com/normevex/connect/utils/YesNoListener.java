/*
 * Callback for a yes/no dialog, with one method per button.
 */
package com.normevex.connect.utils;

public interface YesNoListener {
    void onYes();
    void onNo();
}
