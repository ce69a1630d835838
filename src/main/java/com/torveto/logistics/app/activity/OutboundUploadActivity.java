/*
 * Screen where the user attaches photos in three groups (out-storehouse, quality certificate,
 * loading goods) and then completes the outbound shipment. Each group has its own grid adapter.
 * pictureType decides which adapter receives the photos returned from an image list (request 1) or
 * from the camera (request 2), and any large photo is compressed in the background. On create it
 * reads the shipment id and asks for a single location fix, or shows a reload layout if GPS is
 * off. When the complete button starts the uploads, pendingUploadCount counts them down, and the
 * last one to finish calls submitShipmentLocation with the stored coordinates.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.dialog.AddPictureDialog;
import com.torveto.logistics.app.view.TitleBarView;

import common.util.AppUtils;

import common.logistics.core.app.AppConfig;
import app.util.CommonUtils;

import app.callback.OutStorehousePhotoListener;
import app.callback.QualityCertPhotoListener;
import app.callback.OutboundLocationListener;
import app.callback.OutboundUploadCallback;
import app.callback.OutboundUploadCloseListener;
import app.callback.OutboundUploadImageListener;
import app.callback.CompressImageTask;
import app.callback.PermissionCheckActivity;
import app.supply.model.ApiResponse;
import app.supply.model.FileAttachment;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.DefaultObserver;
import app.net.RxConfig;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class OutboundUploadActivity extends PermissionCheckActivity {
    public static final String TAG = OutboundUploadActivity.class.getSimpleName();

    /**
     * Read from the skyway_shipment_id extra, and 0 if that extra is absent. It is used for every
     * photo upload and for the final completion call.
     */
    public long skywayShipmentId;

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    /**
     * locate shows either viewContent or viewReloadLayout, never both.
     */
    @BindView(R.id.view_content)
    public LinearLayout viewContent;
    @BindView(R.id.view_reload_layout)
    public RelativeLayout viewReloadLayout;

    @BindView(R.id.view_out_storehouse_recycler)
    public RecyclerView viewOutStorehouseRecycler;
    @BindView(R.id.view_quality_cert_recycler)
    public RecyclerView viewQualityCertRecycler;
    @BindView(R.id.view_loading_goods_recycler)
    public RecyclerView viewLoadingGoodsRecycler;

    public AddImageRecyclerAdapter outStorehouseAdapter;
    public AddImageRecyclerAdapter qualityCertAdapter;
    public AddImageRecyclerAdapter loadingGoodsAdapter;

    /**
     * The photo the camera writes into. It is filled in before the capture intent starts and is
     * read back when request 2 returns OK.
     */
    public FileAttachment currentPhoto;
    /**
     * 1, 2 or 3 picks the out-storehouse, quality-certificate or loading-goods adapter, both in
     * onActivityResult and in showAddPictureDialog. Any other value adds no photo and counts 0
     * images.
     */
    public int pictureType;

    /**
     * The complete button sets this to the total of the three image lists, and each upload that
     * finishes, whether it succeeds or fails, lowers it by one. Reaching 0 triggers the completion
     * call. Both the setting and the lowering happen on the main thread.
     */
    public int pendingUploadCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_outbound_upload);
        // Binding through the decor view runs OutboundUploadActivity_ViewBinding, which fills the
        // @BindView fields and attaches the button handlers.
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new OutboundUploadCloseListener(this));

        Resources resources = getResources();
        int left = resources.getDimensionPixelSize(R.dimen.image_padding_horizontal);
        int width = resources.getDimensionPixelSize(R.dimen.image_item_width);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px screen with 30 px padding and 200 px items gives (1080 - 60) / 200 =
        // 5 columns, because integer division drops the 0.1.
        int spanCount = (screenWidth - left * 2) / width;
        GridLayoutManager productLayoutManager = new GridLayoutManager(this, spanCount);
        productLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewOutStorehouseRecycler.setLayoutManager(productLayoutManager);
        outStorehouseAdapter = new AddImageRecyclerAdapter();
        viewOutStorehouseRecycler.setAdapter(outStorehouseAdapter);

        // A RecyclerView cannot share a layout manager with another one, so each grid gets its own
        // manager with the same span count.
        productLayoutManager = new GridLayoutManager(this, spanCount);
        productLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewQualityCertRecycler.setLayoutManager(productLayoutManager);
        qualityCertAdapter = new AddImageRecyclerAdapter();
        viewQualityCertRecycler.setAdapter(qualityCertAdapter);

        productLayoutManager = new GridLayoutManager(this, spanCount);
        productLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewLoadingGoodsRecycler.setLayoutManager(productLayoutManager);
        loadingGoodsAdapter = new AddImageRecyclerAdapter();
        viewLoadingGoodsRecycler.setAdapter(loadingGoodsAdapter);

        // Each adapter gets its own listener object, keeping the three groups' item events apart.
        outStorehouseAdapter.listener = new OutStorehousePhotoListener(this);
        qualityCertAdapter.listener = new QualityCertPhotoListener(this);
        loadingGoodsAdapter.listener = new OutboundUploadImageListener(this);

        Intent intent = getIntent();
        skywayShipmentId = intent.getLongExtra("skyway_shipment_id", 0);
        // locate runs after binding because it toggles viewContent and viewReloadLayout.
        locate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Only request 1 reads extras. Its images arrive as a Serializable list under
                    // the key "images".
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        List<FileAttachment> fileAttachments = (List<FileAttachment>) bundle.getSerializable("images");
                        if (fileAttachments != null) {
                            for (FileAttachment fileAttachment : fileAttachments) {
                                // Compression of a large file finishes later, so an image uploaded
                                // before then is sent from its original path.
                                compressPicture(fileAttachment);
                            }
                        }

                        // pictureType still holds the group chosen when the picture dialog was
                        // opened.
                        switch (pictureType) {
                            case 1:
                                outStorehouseAdapter.addImages(fileAttachments);
                                break;
                            case 2:
                                qualityCertAdapter.addImages(fileAttachments);
                                break;
                            case 3:
                                loadingGoodsAdapter.addImages(fileAttachments);
                                break;
                        }
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // onAllPermissionsGranted filled currentPhoto before starting the camera, and
                    // the camera wrote the image to the URI built from it.
                    compressPicture(currentPhoto);

                    switch (pictureType) {
                        case 1:
                            outStorehouseAdapter.addImage(currentPhoto);
                            break;
                        case 2:
                            qualityCertAdapter.addImage(currentPhoto);
                            break;
                        case 3:
                            loadingGoodsAdapter.addImage(currentPhoto);
                            break;
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Request 3 passes an OK result back to the caller and closes this screen. Any
                    // other result leaves the screen open.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onAllPermissionsGranted() {
        // onCameraClick sets requiredPermissions to the camera permission before calling
        // checkPermissions. This guard stops a grant for any other permission set from opening the
        // camera.
        if (!Arrays.asList(requiredPermissions).contains(Manifest.permission.CAMERA)) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle image capture, and then nothing
        // happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            currentPhoto = new FileAttachment();
            String dir = AppConfig.PHOTO_DIR;
            if (!AppUtils.fileExists(dir)) {
                AppUtils.createDir(dir);
            }
            // The name holds the capture time to the second, and its .jpg extension matches the
            // mime type set below.
            currentPhoto.filename = "IMG_" + CommonUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg";
            currentPhoto.path = dir + File.separator + currentPhoto.filename;
            currentPhoto.mimeType = "image/jpeg";

            Uri uri = null;
            // On Android Q and later the photo is inserted into MediaStore under DCIM/Camera, and
            // the path is then resolved from the returned URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, currentPhoto.filename);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                currentPhoto.path = AppUtils.getMediaFilePath(this, uri, currentPhoto.path);
            } else {
                File photoFile = new File(currentPhoto.path);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileprovider", photoFile);
                } else {
                    uri = Uri.fromFile(photoFile);
                }
            }

            // If no URI was obtained, for example when the MediaStore insert returns null, the
            // camera is not started.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The write grant lets the camera app save into the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 2);
            }
        }
    }

    public final void locate() {
        // With GPS off, the reload layout is shown and no location client is made. The reload
        // button in the view binding calls locate again.
        if (CommonUtils.isGpsEnabled(this)) {
            viewContent.setVisibility(View.VISIBLE);
            viewReloadLayout.setVisibility(View.GONE);
        } else {
            viewContent.setVisibility(View.GONE);
            viewReloadLayout.setVisibility(View.VISIBLE);

            AppUtils.showToast(this, R.string.please_open_gps);
            return;
        }

        // A new client is created on each call that gets past the GPS check. The options ask for a
        // single high-accuracy fix with GPS preferred, which is delivered to
        // OutboundLocationListener.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setGpsFirst(true);
        locationClientOption.setOnceLocation(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(new OutboundLocationListener(this));
        locationClient.startLocation();
    }

    /**
     * Only files over 512000 bytes are compressed, into AppConfig.CACHE_DIR. A cached copy that
     * already exists is reused without compressing again. Smaller files keep extPath unset.
     */
    public final void compressPicture(FileAttachment fileAttachment) {
        if (fileAttachment != null) {
            String oriPath = fileAttachment.path;
            String dir = AppConfig.CACHE_DIR;
            // The whole original path, with separators turned into '_', goes into the cache name,
            // and the extension is taken from the attachment's filename.
            String extPath = dir + File.separator + AppUtils.getFileNameWithoutExtension(oriPath.replace(File.separatorChar, '_')) + AppUtils.getFileExtension(fileAttachment.filename);
            long size = AppUtils.getFileSize(oriPath);
            int maxSize = 512000;
            // Example: a 600000-byte photo is compressed, while one of exactly 512000 bytes is
            // not.
            if (size > maxSize) {
                if (!AppUtils.fileExists(extPath)) {
                    if (!AppUtils.fileExists(dir)) {
                        AppUtils.createDir(dir);
                    }
                    CompressImageTask compressImageTask = new CompressImageTask(oriPath, maxSize, extPath);
                    // Compression runs on the computation scheduler. extPath is set only in
                    // onComplete on the main thread, so no error leaves extPath unset and
                    // uploadPicture uses the original file.
                    Observable.create(compressImageTask)
                            .subscribeOn(RxConfig.computationScheduler)
                            .observeOn(RxConfig.mainScheduler)
                            .subscribe(new DefaultObserver<Object>() {
                                @Override
                                public void onComplete() {
                                    fileAttachment.extPath = extPath;
                                }
                            });
                } else {
                    fileAttachment.extPath = extPath;
                }
            }
        }
    }

    public final void showAddPictureDialog() {
        AddPictureDialog addPictureDialog = new AddPictureDialog(this);
        addPictureDialog.listener = new AddPictureDialog.PictureListener() {
            @Override
            public void onAlbumClick() {
                // The number of images already in the chosen group is passed to AlbumActivity. It
                // stays 0 when pictureType is not 1, 2 or 3.
                int count = 0;
                switch (pictureType) {
                    case 1:
                        count = outStorehouseAdapter.images.size();
                        break;
                    case 2:
                        count = qualityCertAdapter.images.size();
                        break;
                    case 3:
                        count = loadingGoodsAdapter.images.size();
                        break;
                }
                AlbumActivity.startForResult(OutboundUploadActivity.this, count, 1);
            }

            @Override
            public void onCameraClick() {
                // Once the permission is granted, control continues in onAllPermissionsGranted,
                // which starts the camera.
                requiredPermissions = new String[] {Manifest.permission.CAMERA};
                checkPermissions();
            }
        };
        addPictureDialog.show();
    }

    public final void uploadPicture(FileAttachment fileAttachment, int type) {
        File file;
        // The compressed copy is preferred when compressPicture has already set extPath.
        if (!TextUtils.isEmpty(fileAttachment.extPath)) {
            file = new File(fileAttachment.extPath);
        } else {
            file = new File(fileAttachment.path);
        }
        // Results are observed on the main thread, so pendingUploadCount is only changed there.
        ShipmentRepository.Holder.INSTANCE
                .uploadShipmentFile(skywayShipmentId, type, file, fileAttachment.mimeType)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Example: with 3 images, the third callback to finish takes the count
                        // from 1 to 0 and submits. Failures count down too, so a failed upload
                        // never holds back completion.
                        if (--pendingUploadCount == 0) {
                            submitShipmentLocation(OutboundUploadActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        if (--pendingUploadCount == 0) {
                            submitShipmentLocation(OutboundUploadActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient is still null when GPS was off at every locate call.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Removes the compressed copies that compressPicture wrote to the cache directory.
        AppUtils.deleteFile(AppConfig.CACHE_DIR);
    }

    /**
     * latitude and longitude start at 0.0 and are what submitShipmentLocation sends, whatever
     * values they hold at that moment.
     */
    public AMapLocationClient locationClient;
    public double latitude;
    public double longitude;

    /**
     * Static, and takes the activity it reports on. It passes longitude before latitude to
     * completeOutStorehouse and hands the reply to OutboundUploadCallback.
     */
    public static void submitShipmentLocation(OutboundUploadActivity activity) {
        ShipmentRepository.Holder.INSTANCE.orderApi
                .completeOutStorehouse(activity.skywayShipmentId, activity.longitude, activity.latitude)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .observeOn(RxConfig.mainScheduler)
                .compose(activity.bindToLifecycle())
                .subscribe(new OutboundUploadCallback(activity));
    }

}
