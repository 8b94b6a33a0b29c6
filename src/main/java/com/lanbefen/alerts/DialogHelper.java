/*
 * Every public method goes to show, which builds a new dialog from R.layout.dialog each time. Two
 * calls therefore put two dialogs on screen, and the single button closes only its own dialog.
 */
package com.lanbefen.alerts;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.co.galnolio.R;

/**
 * One-button message dialogs: errors and notices (showInfoDialog, showAlert, showResultDialog)
 * and success messages (showMessageDialog) all read the same way.
 */
public class DialogHelper {
    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showInfoDialog(String message) {
        show(message);
    }

    public void showMessageDialog(String message) {
        show(message);
    }

    public void showResultDialog(String message) {
        show(message);
    }

    public void showAlert(String message) {
        show(message);
    }

    private void show(String message) {
        // Dialog needs a context that can host a window, such as an Activity, or showing it fails.
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        Button ok = (Button) dialog.findViewById(R.id.btn_dialog);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the button's only action; no result is passed back to the caller.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
