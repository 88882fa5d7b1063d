/*
 * Modal spinner with a fluent API. create() builds the dialog, the setters return the same
 * instance so calls can chain, and show() and dismiss() open and close it.
 */
package gujarati.video.song.pbr;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        /**
         * The only style; setStyle accepts it but changes nothing.
         */
        SPIN_INDETERMINATE
    }

    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mDialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(context));
        // A transparent window background leaves only the ProgressBar over the dimmed screen.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
