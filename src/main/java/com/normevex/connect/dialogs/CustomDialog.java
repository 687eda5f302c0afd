package com.normevex.connect.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.normevex.connect.R;

/**
 * Dialog with one text field, configured through chained setters. onCreateDialog reads the fields
 * once, so setters called after the dialog is built have no effect. The host Activity must
 * implement CustomDialogListener.
 */
public class CustomDialog extends DialogFragment {
    /**
     * TYPE_NULL is zero, so OR-ing it in leaves the layout's input type unchanged unless another
     * type is set.
     */
    private int editTextInputType = InputType.TYPE_NULL;
    private String dialogTitle = "";
    private String dialogMessage = "";
    private String positiveButtonLabel = "";
    private String negativeButtonLabel = "";
    private String inputHint = "";
    /**
     * Empty means no preset text. A null here, or in a button label, throws on isEmpty() in
     * onCreateDialog.
     */
    private String text = "";
    private EditText editText;
    private CustomDialogListener mListener;

    public CustomDialog() {
        // Kept across a rotation, so the fields set above are not lost.
        setRetainInstance(true);
    }

    public CustomDialog setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public CustomDialog setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
        return this;
    }

    public CustomDialog setPositiveButtonLabel(String positiveButtonLabel) {
        this.positiveButtonLabel = positiveButtonLabel;
        return this;
    }

    public CustomDialog setNegativeButtonLabel(String negativeButtonLabel) {
        this.negativeButtonLabel = negativeButtonLabel;
        return this;
    }

    /**
     * Unlike the other setters, this one does not return the dialog for chaining.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * An empty label falls back to the default string resource.
     */
    private String getPositiveButtonLabel() {
        return positiveButtonLabel.isEmpty() ? getString(R.string.custom_dialog_default_positive_button_label) : positiveButtonLabel;
    }

    private String getNegativeButtonLabel() {
        return negativeButtonLabel.isEmpty() ? getString(R.string.custom_dialog_default_negative_button_label) : negativeButtonLabel;
    }


    public CustomDialog setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public CustomDialog setEditTextInputType(int editTextInputType) {
        this.editTextInputType = editTextInputType;
        return this;
    }


    public interface CustomDialogListener {
        void onDialogPositiveClick(String input);

        void onDialogNegativeClick();
    }

    // Override the Fragment.onAttach() method to instantiate the CustomDialogListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogListener so we can send events to the host
            mListener = (CustomDialogListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement CustomDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_custom, null);
        builder.setView(view);

        editText = view.findViewById(R.id.dialogEditText);
        editText.setHint(inputHint);
        // The requested type is added to the layout's input type, not substituted for it.
        editText.setInputType(editText.getInputType() | editTextInputType);

        //Se viene passato un testo, lo mostro
        if (!text.isEmpty()) editText.setText(text);

        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);

        // Add action buttons
        builder.setPositiveButton(getPositiveButtonLabel(), (dialog, id) -> mListener.onDialogPositiveClick(editText.getText().toString()));
        builder.setNegativeButton(getNegativeButtonLabel(), (dialog, id) -> mListener.onDialogNegativeClick());

        AlertDialog alertDialog = builder.create();
        // Neither Back nor an outside tap can dismiss the dialog, so only the two buttons close
        // it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Back is forwarded to the Activity once, on release. Returning false leaves the key
        // unconsumed, but with cancel disabled the dialog still stays open.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                requireActivity().onBackPressed();
            }
            return false;
        });
        return alertDialog;
    }
}
