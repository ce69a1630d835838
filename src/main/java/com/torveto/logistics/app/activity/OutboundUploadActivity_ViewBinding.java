/*
 * Binds the upload screen's views to OutboundUploadActivity and wires its three buttons: previous
 * step closes the screen, reload retries locate, and complete starts the uploads. Complete refuses
 * to go on while the out-storehouse group is empty. Otherwise it shows loading, sets
 * pendingUploadCount to the total number of images, and starts one upload per image with a type
 * code for each group. unbind nulls the six views and detaches all three listeners.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import common.util.AppUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.supply.model.FileAttachment;

import java.util.List;

public class OutboundUploadActivity_ViewBinding implements Unbinder {
  private OutboundUploadActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  public View preStepView;

  public View completeView;

  public View reloadView;

  public OutboundUploadActivity_ViewBinding(final OutboundUploadActivity target, View source) {
    this.target = target;

    View view;
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewContent = Utils.castView(Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'"), R.id.view_content, "field 'viewContent'", LinearLayout.class);
    target.viewReloadLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_reload_layout, "field 'viewReloadLayout'"), R.id.view_reload_layout, "field 'viewReloadLayout'", RelativeLayout.class);
    target.viewOutStorehouseRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_out_storehouse_recycler, "field 'viewOutStorehouseRecycler'"), R.id.view_out_storehouse_recycler, "field 'viewOutStorehouseRecycler'", RecyclerView.class);
    target.viewQualityCertRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_quality_cert_recycler, "field 'viewQualityCertRecycler'"), R.id.view_quality_cert_recycler, "field 'viewQualityCertRecycler'", RecyclerView.class);
    target.viewLoadingGoodsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_loading_goods_recycler, "field 'viewLoadingGoodsRecycler'"), R.id.view_loading_goods_recycler, "field 'viewLoadingGoodsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_pre_step, "method 'onPreStepClick'");
    preStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_complete, "method 'onCompleteClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        OutboundUploadActivity activity = target;
        // Requiring at least one out-storehouse image keeps the starting count above 0, so some
        // callback will take it to 0 and submit.
        if (activity.outStorehouseAdapter.images.isEmpty()) {
          AppUtils.showToast(activity, R.string.please_upload_the_delivery_order);
        } else {
          activity.showLoading();
          // each finished upload counts down; the last one submits the location
          activity.pendingUploadCount = 0;
          List<FileAttachment> outStorehouseImages = activity.outStorehouseAdapter.images;
          // Upload callbacks are delivered later on the main thread, after this handler returns,
          // so none of them sees a partial total.
          activity.pendingUploadCount += outStorehouseImages.size();
          for (FileAttachment image : outStorehouseImages) {
            // Type 10 tags out-storehouse images, 11 quality-certificate images and 12
            // loading-goods images.
            activity.uploadPicture(image, 10);
          }
          List<FileAttachment> qualityCertImages = activity.qualityCertAdapter.images;
          activity.pendingUploadCount += qualityCertImages.size();
          for (FileAttachment image : qualityCertImages) {
            activity.uploadPicture(image, 11);
          }
          List<FileAttachment> loadingGoodsImages = activity.loadingGoodsAdapter.images;
          activity.pendingUploadCount += loadingGoodsImages.size();
          for (FileAttachment image : loadingGoodsImages) {
            activity.uploadPicture(image, 12);
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reload, "method 'onReloadClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Retries the GPS check and location request after the user has turned GPS on.
        target.locate();
      }
    });
  }

  @Override
  public void unbind() {
    OutboundUploadActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewContent = null;
    target.viewReloadLayout = null;
    target.viewOutStorehouseRecycler = null;
    target.viewQualityCertRecycler = null;
    target.viewLoadingGoodsRecycler = null;

    preStepView.setOnClickListener(null);
    preStepView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
