/*
 * Binds the request-detail screen's views into the activity's public fields and wires its reject
 * and agree buttons. Each field goes through Utils.findRequiredView and then castView, so a
 * missing id or a different widget class fails as soon as the constructor runs. Each click handler
 * builds its confirmation TipsDialog on the first tap, stores it on the activity and shows the
 * same instance on later taps. The dialog's listener (RejectDialogListener or
 * SubmitDialogListener) is handed the activity, and unbind clears nothing, so the bound fields
 * keep their views.
 */
package com.torveto.logistics.app.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.dialog.TipsDialog;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.callback.RejectDialogListener;
import app.callback.SubmitDialogListener;

public class RequireDetailActivity_ViewBinding implements Unbinder {
  public RequireDetailActivity_ViewBinding(final RequireDetailActivity target, View source) {
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewContent = Utils.castView(Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'"), R.id.view_content, "field 'viewContent'", LinearLayout.class);
    target.viewOrderId = Utils.castView(Utils.findRequiredView(source, R.id.view_order_id, "field 'viewOrderId'"), R.id.view_order_id, "field 'viewOrderId'", TextView.class);
    target.viewOrderName = Utils.castView(Utils.findRequiredView(source, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
    target.viewBuyerCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_buyer_company, "field 'viewBuyerCompany'"), R.id.view_buyer_company, "field 'viewBuyerCompany'", TextView.class);
    target.viewSupplierCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier_company, "field 'viewSupplierCompany'"), R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
    target.viewRequirementId = Utils.castView(Utils.findRequiredView(source, R.id.view_requirement_id, "field 'viewRequirementId'"), R.id.view_requirement_id, "field 'viewRequirementId'", TextView.class);
    target.viewRequestAt = Utils.castView(Utils.findRequiredView(source, R.id.view_request_at, "field 'viewRequestAt'"), R.id.view_request_at, "field 'viewRequestAt'", TextView.class);
    target.viewReceiver = Utils.castView(Utils.findRequiredView(source, R.id.view_receiver, "field 'viewReceiver'"), R.id.view_receiver, "field 'viewReceiver'", TextView.class);
    target.viewReceiveAddress = Utils.castView(Utils.findRequiredView(source, R.id.view_receive_address, "field 'viewReceiveAddress'"), R.id.view_receive_address, "field 'viewReceiveAddress'", TextView.class);
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewRejectReasonLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_reject_reason_layout, "field 'viewRejectReasonLayout'"), R.id.view_reject_reason_layout, "field 'viewRejectReasonLayout'", LinearLayout.class);
    target.viewRejectReason = Utils.castView(Utils.findRequiredView(source, R.id.view_reject_reason, "field 'viewRejectReason'"), R.id.view_reject_reason, "field 'viewRejectReason'", TextView.class);
    target.viewFooterLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_footer_layout, "field 'viewFooterLayout'"), R.id.view_footer_layout, "field 'viewFooterLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_reject_require, "method 'onRejectRequireClick'");
    rejectRequireView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while the previous one is still
    // being handled, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        RequireDetailActivity activity = target;
        // 首次点击时创建驳回确认对话框
        if (activity.rejectDialog == null) {
          // The null check on the activity field keeps one dialog per activity, so the title,
          // message, colour and listener below are applied only once.
          activity.rejectDialog = new TipsDialog(activity);
          activity.rejectDialog.setTitle(R.string.reminder);
          TipsDialog dialog = activity.rejectDialog;
          // The message is looked up through the dialog's own context rather than set by resource
          // id like the title and submit text.
          dialog.viewMessage.setText(dialog.getContext().getString(R.string.this_operation_is_not_recoverable));
          activity.rejectDialog.setSubmitText(R.string.confirm_reject);
          // Color.parseColor takes a #RRGGBB string; only the submit text is recoloured, which
          // sets this confirm button apart from the agree dialog's.
          activity.rejectDialog.viewSubmit.setTextColor(Color.parseColor("#FFA448"));
          // The listener gets the activity itself; what a confirm does is decided inside
          // RejectDialogListener.
          activity.rejectDialog.listener = new RejectDialogListener(activity);
        }
        // Runs on every tap, including the first, after the dialog has been built.
        activity.rejectDialog.show();
      }
    });
    // Mirrors the reject handler and differs only in submit text, colour and listener class.
    view = Utils.findRequiredView(source, R.id.view_agree_require, "method 'onAgreeRequireClick'");
    agreeRequireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        RequireDetailActivity activity = target;
        // 首次点击时创建同意确认对话框
        if (activity.agreeDialog == null) {
          activity.agreeDialog = new TipsDialog(activity);
          activity.agreeDialog.setTitle(R.string.reminder);
          TipsDialog dialog = activity.agreeDialog;
          dialog.viewMessage.setText(dialog.getContext().getString(R.string.this_operation_is_not_recoverable));
          activity.agreeDialog.setSubmitText(R.string.confirm_agree);
          activity.agreeDialog.viewSubmit.setTextColor(Color.parseColor("#6680FB"));
          activity.agreeDialog.listener = new SubmitDialogListener(activity);
        }
        activity.agreeDialog.show();
      }
    });
  }

  /**
   * Keeps the clicked views; unbind leaves these and the listeners set on them in place.
   */
  public View rejectRequireView;

  public View agreeRequireView;
  /**
   * Does nothing, so views and listeners stay attached until the activity is gone.
   */
  @Override
  public void unbind() {
  }
}
