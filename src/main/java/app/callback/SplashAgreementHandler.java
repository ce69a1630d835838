/*
 * Agreement listener for the splash screen's UserAgreementDialog. It keeps the splash activity and
 * the dialog it was created for, and both are set once in the constructor.
 */
package app.callback;

import com.torveto.logistics.app.activity.SplashActivity;
import com.torveto.logistics.app.dialog.UserAgreementDialog;

public class SplashAgreementHandler implements UserAgreementDialog.AgreementListener {
    public final SplashActivity splashActivity;
    public final UserAgreementDialog dialog;

    public SplashAgreementHandler(SplashActivity splashActivity, UserAgreementDialog dialog) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
    }
}
