/*
 * Stand-in for com.stepstone.apprating.AppRatingDialog of the app rating dialog library (not served
 * here): a dialog built in code with a title, a description, a row of stars whose note shows the
 * description of the chosen number of stars, an optional comment field, and positive/negative
 * buttons that call back the activity (a RatingDialogListener).
 */
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a plain AlertDialog that is shown at once, unlike the library's AppRatingDialog, which is
 * a DialogFragment shown through the activity's fragment manager and so comes back after a
 * configuration change such as rotation; this dialog is not restored then.
 */
public class AppRatingDialog {

    private final AlertDialog dialog;

    private AppRatingDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private String positiveButtonText;
        private String negativeButtonText;
        private List<String> noteDescriptions = new ArrayList<>();
        private int defaultRating;
        private String title;
        private String description;
        private boolean commentInputEnabled;
        private int starColorResId;
        private int titleTextColorResId;
        private int descriptionTextColorResId;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * One description per star; their count is the number of stars.
         */
        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            this.noteDescriptions = noteDescriptions;
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCommentInputEnabled(boolean commentInputEnabled) {
            this.commentInputEnabled = commentInputEnabled;
            return this;
        }

        /**
         * @param starColorResId a color resource
         */
        public Builder setStarColor(int starColorResId) {
            this.starColorResId = starColorResId;
            return this;
        }

        /**
         * @param titleTextColorResId a color resource
         */
        public Builder setTitleTextColor(int titleTextColorResId) {
            this.titleTextColorResId = titleTextColorResId;
            return this;
        }

        /**
         * @param descriptionTextColorResId a color resource
         */
        public Builder setDescriptionTextColor(int descriptionTextColorResId) {
            this.descriptionTextColorResId = descriptionTextColorResId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Builds the dialog for the activity, which must implement RatingDialogListener.
         */
        public AppRatingDialog create(Activity activity) {
            final RatingDialogListener listener = (RatingDialogListener) activity;
            int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);

            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, 0);

            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(20);
            if (titleTextColorResId != 0) titleView.setTextColor(getColor(activity, titleTextColorResId));
            layout.addView(titleView);

            TextView descriptionView = new TextView(activity);
            descriptionView.setText(description);
            if (descriptionTextColorResId != 0) descriptionView.setTextColor(getColor(activity, descriptionTextColorResId));
            layout.addView(descriptionView);

            final RatingBar ratingBar = new RatingBar(activity);
            ratingBar.setNumStars(noteDescriptions.size());
            ratingBar.setStepSize(1);
            ratingBar.setRating(defaultRating);
            if (starColorResId != 0) ratingBar.setProgressTintList(ColorStateList.valueOf(getColor(activity, starColorResId)));
            // Wrap content, so the bar shows exactly numStars stars.
            layout.addView(ratingBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final TextView noteView = new TextView(activity);
            noteView.setText(getNote(defaultRating));
            layout.addView(noteView);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> noteView.setText(getNote((int) rating)));

            final EditText commentView = new EditText(activity);
            if (commentInputEnabled) layout.addView(commentView);

            // Only the positive and negative buttons are set, so the listener's
            // onNeutralButtonClicked is never called here, unlike the library, whose Builder also
            // takes a neutral button text that adds a third button calling it.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(layout)
                    .setPositiveButton(positiveButtonText, (d, which) ->
                            listener.onPositiveButtonClicked((int) ratingBar.getRating(), commentView.getText().toString()))
                    .setNegativeButton(negativeButtonText, (d, which) -> listener.onNegativeButtonClicked())
                    .create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return new AppRatingDialog(dialog);
        }

        /**
         * The description of the given number of stars, empty for none.
         */
        private String getNote(int rating) {
            return rating > 0 ? noteDescriptions.get(rating - 1) : "";
        }

        @SuppressWarnings("deprecation")
        private static int getColor(Activity activity, int colorResId) {
            return activity.getResources().getColor(colorResId);
        }
    }
}
