/*
 * Makes a span of text open the user agreement page in WebActivity when tapped, drawn without the
 * usual link underline.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.callback.SplashAgreementHandler;
import com.torveto.logistics.app.activity.WebActivity;
import com.torveto.logistics.app.dialog.UserAgreementDialog;

public class UserAgreementSpan extends ClickableSpan {

    public final UserAgreementDialog dialog;

    public UserAgreementSpan(UserAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A tap does nothing until the dialog has a listener. The listener is cast to
        // SplashAgreementHandler to borrow its splash activity as the Context that starts the
        // page, and zoom is turned off through the extra.
        UserAgreementDialog.AgreementListener listener = dialog.listener;
        if (listener != null) {
            Context context = ((SplashAgreementHandler) listener).splashActivity;
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://www.app.example/user-agreement");
            intent.putExtra("support_zoom", false);
            context.startActivity(intent);
        }
    }
}
