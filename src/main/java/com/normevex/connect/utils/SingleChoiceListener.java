package com.normevex.connect.utils;

/**
 * Receives the entry picked in a Utils.singleChoiceDialog. which is the index of that entry.
 */
public interface SingleChoiceListener {
    void onChoice(int which);
}
