/*
 * Binds the stock-requirement form's fields and wires its cancel and submit buttons. Cancel simply
 * finishes the activity. Submit shows a toast and stops when no image is attached; otherwise it
 * shows loading, empties requisitionFiles, stores imageCount and starts one multipart upload per
 * image. Each upload reports to its own RequireGoodsCountCallback given the activity, and all
 * uploads run at once, so their results may arrive in any order.
 */
package com.torveto.logistics.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.callback.RequireGoodsCountCallback;
import app.rx.LoginExpiredTransformer;
import app.rx.ErrorMappingTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.RxConfig;
import app.supply.model.FileAttachment;

import common.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class RequireGoodsActivity_ViewBinding implements Unbinder {
  public RequireGoodsActivity_ViewBinding(final RequireGoodsActivity target, View source) {
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewInfoNotes = Utils.castView(Utils.findRequiredView(source, R.id.view_info_notes, "field 'viewInfoNotes'"), R.id.view_info_notes, "field 'viewInfoNotes'", EditText.class);
    target.viewWordLimit = Utils.castView(Utils.findRequiredView(source, R.id.view_word_limit, "field 'viewWordLimit'"), R.id.view_word_limit, "field 'viewWordLimit'", TextView.class);
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", EditText.class);
    target.viewPhone = Utils.castView(Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'"), R.id.view_phone, "field 'viewPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        RequireGoodsActivity activity = target;
        if (activity.imageAdapter.images.isEmpty()) {
          AppUtils.showToast(activity, R.string.please_upload_require_goods_attachment);
        } else {
          activity.showLoading();
          // Emptied so that entries from an earlier submit do not mix with this one's.
          activity.requisitionFiles.clear();
          List<FileAttachment> images = activity.imageAdapter.images;
          // Records how many uploads are about to start.
          activity.imageCount = images.size();
          // 逐个上传附件，优先使用压缩后的文件
          for (FileAttachment image : images) {
            File file;
            // extPath is set only once compression has finished; otherwise the original file is
            // sent.
            if (!TextUtils.isEmpty(image.extPath)) {
              file = new File(image.extPath);
            } else {
              file = new File(image.path);
            }
            ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
            String mimeType = image.mimeType;
            HashMap<String, RequestBody> map = new HashMap<>();
            String fileName;
            try {
              // URL-encodes the name, e.g. "IMG 1.jpg" becomes "IMG+1.jpg"; every Java platform
              // supports UTF-8, so the catch branch is not expected to run.
              fileName = URLEncoder.encode(file.getName(), "utf-8");
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
              fileName = "";
            }
            // When the key is written into a form-data header as name="<key>", the embedded quotes
            // close the name and add a filename, giving name="file"; filename="IMG+1.jpg".
            String key = "file\"; filename=\"" + fileName;
            // MediaType.parse returns null for a malformed type string, and RequestBody.create
            // accepts a null type.
            MediaType mediaType = MediaType.parse(mimeType);
            map.put(key, RequestBody.create(file, mediaType));
            Observable observable = repository.orderApi.uploadPurchaseOrderFile(map);
            observable.compose(ErrorMappingTransformer.INSTANCE).compose(LoginExpiredTransformer.INSTANCE).compose(NetworkErrorTransformer.INSTANCE).subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler).compose(activity.bindToLifecycle())
                .subscribe(new RequireGoodsCountCallback(activity));
          }
        }
      }
    });
  }

  public View cancelView;

  public View submitView;
  /**
   * Does nothing; the click listeners stay on their views.
   */
  @Override
  public void unbind() {
  }
}
