/*
 * Shows the consent text for storage, device-information and location access, with the agreement
 * title inside it colored and given a UserAgreementSpan that refers back to this dialog. The
 * matching binding class wires the agree and disagree buttons and casts the listener to its own
 * handler type.
 */
package com.torveto.logistics.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import app.ui.dialog.UserAgreementSpan;

public class UserAgreementDialog extends Dialog {

    @BindView(R.id.view_content)
    public TextView viewContent;

    public AgreementListener listener;

    /**
     * 用户同意隐私协议
     */
    public interface AgreementListener {

    }

    public UserAgreementDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        this.setContentView(R.layout.view_user_agreement_dialog);
        ButterKnife.bind(this, getWindow().getDecorView());

        // init UI
        SpannableStringBuilder agreement = new SpannableStringBuilder();
        agreement.append("\t\t\t\t欢迎使用示例！为了给您提供数据存储服务，我们会申请访问您的设备存储空间。为了给您推荐个性化资讯，我们会申请读取您的设备信息。为了给您提供定位服务，我们会申请使用您的位置信息。\n\t\t\t\t您可阅读《服务协议及隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        // 《服务协议及隐私政策》所在的字符范围
        int startIndex = 100, endIndex = 111;
        // The offsets count every character, including the leading tab runs and the line break, so
        // editing the text before the title means recomputing both.
        agreement.setSpan(new UserAgreementSpan(this), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#42A1FD")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewContent.setText(agreement);
        // LinkMovementMethod lets the text view pass taps to clickable spans, so a tap inside the
        // range can reach the span set there.
        viewContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight avoids a colored flash on the tapped range.
        viewContent.setHighlightColor(Color.TRANSPARENT);
    }
}
