package com.lanbefen.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * A modal progress indicator shown while a request is out: a spinner, or the given image.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Back presses and outside taps do not close it, so it stays up until hideLoading
        // dismisses it.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    public LoadingDialog(Context context, int drawableRes) {
        super(context);
        setCancelable(false);
        // This constructor shows only the image, with no spinner.
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        setContentView(image);
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }
}
