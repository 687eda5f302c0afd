/*
 * Stand-in for com.stepstone.apprating.listener.RatingDialogListener of the app rating dialog
 * library (not served here): the callbacks of AppRatingDialog's buttons, implemented by the
 * activity that creates the dialog.
 */
package com.stepstone.apprating.listener;

public interface RatingDialogListener {

    /**
     * @param rate    the number of stars chosen
     * @param comment the comment typed, empty when the comment input is disabled
     */
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
