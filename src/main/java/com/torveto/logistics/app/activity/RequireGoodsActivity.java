/*
 * Form for raising a stock requirement against an order: the user attaches images, writes optional
 * notes and gives a contact name and phone. Images arrive through onActivityResult, either as a
 * list under request 1 or as a camera shot under request 2 launched from onAllPermissionsGranted.
 * Each image passes through compressImage, which writes a smaller copy into CACHE_DIR when the
 * file is over 500 KB and records it in extPath once compression completes. The submit handler in
 * the ViewBinding uploads the images and resets requisitionFiles, and submitRequire turns those
 * entries, the order id and the form text into JSON. onDestroy removes CACHE_DIR.
 */
package com.torveto.logistics.app.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import common.logistics.core.app.AppConfig;
import app.callback.PermissionCheckActivity;
import app.callback.CompressImageTask;
import app.common.client.module.ui.RequireGoodsImageListener;
import app.callback.RequireGoodsFinishListener;
import app.common.client.module.ui.InfoNotesWatcher;
import app.callback.RequireGoodsResultCallback;
import app.supply.model.FileAttachment;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.DefaultObserver;
import app.net.RxConfig;
import app.util.CommonUtils;

import common.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求备货 | 需求备货页面
 *
 */
public class RequireGoodsActivity extends PermissionCheckActivity {

  public static final String TAG = RequireGoodsActivity.class.getSimpleName();

  @BindView(R.id.view_title_bar)
  public TitleBarView viewTitleBar;
  @BindView(R.id.view_recycler)
  public RecyclerView viewRecycler;
  @BindView(R.id.view_info_notes)
  public EditText viewInfoNotes;
  @BindView(R.id.view_word_limit)
  public TextView viewWordLimit;
  @BindView(R.id.view_name)
  public EditText viewName;
  @BindView(R.id.view_phone)
  public EditText viewPhone;

  /**
   * Holds the attached images; the submit handler reads its images list to decide what to upload.
   */
  public AddImageRecyclerAdapter imageAdapter;
  /**
   * Carries the pending camera photo from the camera launch to the request-2 result, where the
   * same object is compressed and added.
   */
  public FileAttachment captureImage;
  /**
   * Set from the order_id extra, and 0 when that extra is absent.
   */
  public long orderId;
  /**
   * Set at submit to the number of uploads started.
   */
  public int imageCount;
  // 存储附件附件
  public List<String> requisitionFiles = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_require_goods);
    // ButterKnife.bind runs the generated RequireGoodsActivity_ViewBinding constructor, which
    // fills the fields and click listeners; it must follow setContentView so the ids exist in the
    // decor view.
    ButterKnife.bind(this, getWindow().getDecorView());

    // 设置状态栏颜色
    AppUtils.setStatusBarColor(this, "#ffffff", true);

    viewTitleBar.setCenterText(R.string.require_goods);
    viewTitleBar.setLeftIcon(R.drawable.ic_back);
    viewTitleBar.setOnLeftClickListener(new RequireGoodsFinishListener(this));

    Resources res = getResources();
    int padding = res.getDimensionPixelSize(R.dimen.image_padding_horizontal);
    int size = res.getDimensionPixelSize(R.dimen.image_item_width);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Integer division sets how many thumbnails fit in a row, e.g. width 1080 px, padding 30 px,
    // item 200 px gives (1080 - 60) / 200 = 5 columns.
    int col = (metrics.widthPixels - padding * 2) / size;
    // 构建一个GridLayoutManager
    GridLayoutManager layout = new GridLayoutManager(this, col);
    layout.setOrientation(RecyclerView.VERTICAL);
    viewRecycler.setLayoutManager(layout);

    imageAdapter = new AddImageRecyclerAdapter();
    viewRecycler.setAdapter(imageAdapter);
    imageAdapter.listener = new RequireGoodsImageListener(this);

    viewInfoNotes.setHint("非必填");
    // Shows the current note length against 500; InfoNotesWatcher keeps this counter in step while
    // typing.
    viewWordLimit.setText(String.format("%d/500", viewInfoNotes.getText().length()));
    viewInfoNotes.addTextChangedListener(new InfoNotesWatcher(this));

    orderId = getIntent().getLongExtra("order_id", 0);

  }

  @Override
  public void onDestroy() {
    // Deleting CACHE_DIR removes every compressed copy, so extPath values do not outlive this
    // screen.
    super.onDestroy();
    // 删除压缩图片目录
    AppUtils.deleteFile(AppConfig.CACHE_DIR);
  }

  /**
   * 有权限，执行函数
   */
  @Override
  public void onAllPermissionsGranted() {
    // The camera starts only when the permission set just granted includes CAMERA;
    // requiredPermissions is kept by the base class.
    if (Arrays.asList(requiredPermissions).contains(Manifest.permission.CAMERA)) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // With no app that handles the capture intent, nothing happens and captureImage stays
      // unchanged.
      if (intent.resolveActivity(getPackageManager()) != null) {
        Uri outputUri = null;
        captureImage = new FileAttachment();
        String dir = AppConfig.PHOTO_DIR;
        if (!AppUtils.fileExists(dir)) {
          AppUtils.createDir(dir);
        }
        // 生成图片文件名
        captureImage.filename = "IMG_" + CommonUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg";
        // 生成图片绝对路径
        captureImage.path = dir + File.separator + captureImage.filename;
        captureImage.mimeType = "image/jpeg";
        // From Android Q a MediaStore row under DCIM/Camera supplies the output URI, and
        // getMediaFilePath receives that URI together with the computed path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          ContentValues values = new ContentValues();
          values.put(MediaStore.MediaColumns.DISPLAY_NAME, captureImage.filename);
          values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
          values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
          outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          captureImage.path = AppUtils.getMediaFilePath(this, outputUri, captureImage.path);
        } else {
          File file = new File(captureImage.path);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
          } else {
            outputUri = Uri.fromFile(file);
          }
        }
        // When the MediaStore insert returns null the camera is not started.
        if (outputUri != null) {
          intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
          intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          // Request code 2 is matched by the second case in onActivityResult.
          startActivityForResult(intent, 2);
        }
      }
    }
  }

  /**
   * 压缩图片至指定大小
   */
  public final void compressImage(FileAttachment image) {
    // A null image is ignored.
    if (image != null) {
      String origin = image.path;
      // Named after the whole original path, so same-named files from two folders differ.
      String extPath = AppConfig.CACHE_DIR + File.separator + AppUtils.getFileNameWithoutExtension(image.path.replace(File.separatorChar, '_')) + AppUtils.getFileExtension(image.filename);
      // 大于500KB
      if (AppUtils.getFileSize(origin) > 500 * 1024) {
        // 判断目标路径是否已存在
        if (!AppUtils.fileExists(extPath)) {
          // 判断本地目录是否存在
          if (!AppUtils.fileExists(AppConfig.CACHE_DIR)) {
            AppUtils.createDir(AppConfig.CACHE_DIR);
          }
          // The target size passed to CompressImageTask is 500 * 1024 = 512000 bytes.
          CompressImageTask call = new CompressImageTask(origin, 500 * 1024, extPath);
          // Compression runs on the computation scheduler, and extPath is set on the main thread
          // only in onComplete, so a submit before that finishes uploads the original file.
          Observable.create(call).subscribeOn(RxConfig.computationScheduler).observeOn(RxConfig.mainScheduler).subscribe(new DefaultObserver<Object>() {
            @Override
            public void onComplete() {
              image.extPath = extPath;
            }
          });
        } else {
          image.extPath = extPath;
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 1 carries a serialized list under "images"; request 2 is the camera launched in
    // onAllPermissionsGranted.
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          Bundle extra = data.getExtras();
          if (extra != null) {
            // The cast is unchecked; the extra is assumed to be a list of FileAttachment.
            List<FileAttachment> images = (List<FileAttachment>) extra.getSerializable("images");
            if (images != null) {
              for (FileAttachment image : images) {
                compressImage(image);
              }
            }
            imageAdapter.addImages(images);
          }
        }
        break;
      case 2:
        if (resultCode == RESULT_OK) {
          // The same object is compressed and then added, so an extPath filled in later is visible
          // through the adapter.
          compressImage(captureImage);
          imageAdapter.addImage(captureImage);
        }
        break;
    }
  }

  /**
   * Static and given the activity, so the same body can be built from whatever state the activity
   * holds when the call is made.
   */
  public static void submitRequire(final RequireGoodsActivity activity) {
    String notes = activity.viewInfoNotes.getText().toString();
    String name = activity.viewName.getText().toString();
    String phone = activity.viewPhone.getText().toString();
    ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
    long orderId = activity.orderId;
    List<String> files = activity.requisitionFiles;
    String json = "";
    try {
      JSONObject object = new JSONObject();
      // purchaseOrderId comes from the intent extra, and requisitionFile holds the entries
      // gathered after upload, one array element per entry.
      object.put("purchaseOrderId", orderId);
      JSONArray array = new JSONArray();
      for (String file : files) {
        array.put(file);
      }
      object.put("requisitionFile", array);
      object.put("remark", notes);
      object.put("contacterName", name);
      object.put("contacterPhone", phone);
      json = object.toString();
    } catch (JSONException e) {
    }
    RequestBody body = RequestBody.create(json, MediaType.parse("application/json"));
    Observable observable = repository.orderApi.createBuyerShopOrder(body);
    // Errors pass through the mapping, login-expired and network transformers in that order; the
    // request runs on the io scheduler, RequireGoodsResultCallback runs on the main thread, and
    // bindToLifecycle from the base activity ties the subscription to the activity.
    observable.compose(ErrorMappingTransformer.INSTANCE).compose(LoginExpiredTransformer.INSTANCE).compose(NetworkErrorTransformer.INSTANCE).subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler).compose(activity.bindToLifecycle()).subscribe(new RequireGoodsResultCallback(activity));
  }
}
