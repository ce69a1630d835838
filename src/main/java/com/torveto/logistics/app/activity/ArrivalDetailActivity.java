/*
 * Runs the arrival confirmation screen for one shipment: it shows the shipped products with an
 * editable arrival quantity per batch, collects receipt and hand-over photos from a picker or the
 * camera, and takes a one-shot location fix. Photos over 500 KB are compressed in the background
 * into the cache directory, and the compressed copy replaces the original for upload once it is
 * ready. On the complete button every batch is checked and, if receipt photos exist, the photos of
 * both lists are uploaded. A shared counter of pending uploads then triggers submitArrival when
 * the last upload answers, sending batch quantities and coordinates to the server; the cache
 * directory is emptied when the screen is destroyed.
 */
package com.torveto.logistics.app.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.adapter.ProductArrivalRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import common.util.AppUtils;

import common.logistics.core.app.AppConfig;
import app.callback.ArrivalDetailFinishListener;
import app.callback.ArrivalLocationListener;
import app.callback.ArrivalReceiptPhotoListener;
import app.callback.ArrivalHandOverPhotoListener;
import shared.logistics.core.app.activity.ArrivalSubmitCallback;
import app.callback.ImageCompressCallback;
import app.callback.PermissionCheckActivity;
import app.supply.model.FileAttachment;
import app.supply.model.SkuBatch;
import app.supply.model.SkuItem;
import app.supply.model.ApiResponse;
import app.rx.ShipmentRepository;
import app.rx.NetworkErrorTransformer;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.net.DefaultObserver;
import app.net.RxConfig;
import app.util.CommonUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalDetailActivity extends PermissionCheckActivity {
    public static final String TAG = ArrivalDetailActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_content)
    public LinearLayout viewContent;
    @BindView(R.id.view_reload_layout)
    public RelativeLayout viewReloadLayout;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_receive_info_recycler)
    public RecyclerView viewReceiveInfoRecycler;
    @BindView(R.id.view_shipment_send_to_recycler)
    public RecyclerView viewShipmentSendToRecycler;

    public ProductArrivalRecyclerAdapter productAdapter;
    public AddImageRecyclerAdapter receiveInfoAdapter, shipmentSendToAdapter;

    public AMapLocationClient locationClient;

    /**
     * Shipment key sent with every photo upload and with the arrival confirmation; read from the
     * "skyway_shipment_id" extra, 0 when absent.
     */
    public long skywayShipmentId;
    public long shipmentId;
    /**
     * Start from the "lat" and "lng" extras, 0 when absent, and are sent to confirmShipment with
     * longitude first.
     */
    public double latitude, longitude;

    /**
     * Selects which photo list receives new images in onActivityResult: 1 is the receipt list, 2
     * is the hand-over list, and any other value discards the result.
     */
    public int imageTarget;
    /**
     * Attachment for the camera shot in progress; it is created before the camera starts and is
     * added to a list only when request code 2 returns OK, so it must survive until that result
     * arrives.
     */
    public FileAttachment currentImage;

    /**
     * Number of uploads not yet answered; onCompleteClick sets it to the total photo count and
     * each upload callback lowers it by one.
     */
    public int pendingUploadCount;

    /**
     * Launches the camera only when CAMERA is among the inherited requiredPermissions and some app
     * can handle the capture intent; the shot comes back through onActivityResult with request
     * code 2.
     */
    @Override
    public void onAllPermissionsGranted() {
        List<String> list = Arrays.asList(requiredPermissions);
        if (list.contains(Manifest.permission.CAMERA)) {
            // 相机
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断是否有可用的相机应用
            if (intent.resolveActivity(getPackageManager()) != null) {
                // 创建文件
                currentImage = new FileAttachment();
                String dir = AppConfig.PHOTO_DIR;
                // 检查目录是否存在
                if (!AppUtils.fileExists(dir)) {
                    // 创建目录
                    AppUtils.createDir(dir);
                }

                // 构造文件原名称
                currentImage.filename = "IMG_" + CommonUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg";

                // 构造文件路径
                currentImage.path = dir + File.separator + currentImage.filename;
                currentImage.mimeType = "image/jpeg";

                Uri uri;
                // From Android 10 the photo goes through MediaStore into DCIM/Camera in the shared
                // gallery, and currentImage.path becomes the file that MediaStore gives the entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 存入公共相冊
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, currentImage.filename);
                    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, currentImage.mimeType);
                    // insert can return null, in which case the check below keeps the camera from
                    // being launched.
                    uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    currentImage.path = AppUtils.getMediaFilePath(this, uri, currentImage.path);
                } else {
                    File file = new File(currentImage.path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                }

                if (uri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Lets the camera app write the photo into the URI it was given.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // 启动相机
                    startActivityForResult(intent, 2);
                }
            }
        }
    }

    /**
     * Starts a single high-accuracy, GPS-first fix and hands the result to
     * ArrivalLocationListener; with GPS off the content is hidden behind the reload layout, whose
     * button calls this method again. Each call with GPS on replaces locationClient with a new
     * client.
     */
    public final void locate() {
        // 检查GPS是否打开
        if (CommonUtils.isGpsEnabled(this)) {
            viewContent.setVisibility(View.VISIBLE);
            viewReloadLayout.setVisibility(View.GONE);
            // 创建对象
            locationClient = new AMapLocationClient(getApplicationContext());

            // 创建参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setGpsFirst(true);
            // A once-location client stops after its first result, so a new fix needs another call
            // to this method.
            option.setOnceLocation(true);

            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new ArrivalLocationListener(this));
            // 启动定位
            locationClient.startLocation();
        } else {
            viewContent.setVisibility(View.GONE);
            viewReloadLayout.setVisibility(View.VISIBLE);
            AppUtils.showToast(this, R.string.please_open_gps);
        }
    }

    /**
     * Only files over 500 KB (512,000 bytes) get a compressed copy; smaller files keep extPath
     * unset and are uploaded as they are. A copy already in the cache is reused at once, otherwise
     * compression runs on the computation scheduler and extPath is set only when it completes on
     * the main scheduler, so an upload started before then sends the original.
     */
    public final void compressImage(final FileAttachment file) {
        if (file != null) {
            // 原图路径
            String inputPath = file.path;
            // 输出文件目录
            String outputDir = AppConfig.CACHE_DIR;
            // 输出文件路径
            final String outputPath = outputDir + File.separator + AppUtils.getFileNameWithoutExtension(file.path.replace(File.separatorChar, '_')) + AppUtils.getFileExtension(file.filename);
            // 图片文件大小
            long fileSize = AppUtils.getFileSize(inputPath);

            if (fileSize > 500 * 1024) {
                // 检查文件是否缓存
                if (!AppUtils.fileExists(outputPath)) {
                    // 检查目录是否存在
                    if (!AppUtils.fileExists(outputDir)) {
                        // 创建目录
                        AppUtils.createDir(outputDir);
                    }
                    Observable.create(new ImageCompressCallback(inputPath, 500 * 1024, outputPath))
                            .subscribeOn(RxConfig.computationScheduler)
                            .observeOn(RxConfig.mainScheduler)
                            .subscribe(new DefaultObserver<Object>() {
                                @Override
                                public void onComplete() {
                                    // An error skips onComplete, leaving extPath unset so the
                                    // original file is uploaded.
                                    file.extPath = outputPath;
                                }
                            });
                } else {
                    file.extPath = outputPath;
                }
            }
        }
    }

    /**
     * Uploads the compressed copy when extPath is set, else the original, under the given fileType
     * (13 for receipt photos, 14 for hand-over photos in onCompleteClick). Success and failure
     * both lower pendingUploadCount, so submitArrival runs when the last answer arrives even if
     * some uploads failed.
     */
    public final void uploadImage(FileAttachment image, int fileType) {
        File file = !TextUtils.isEmpty(image.extPath) ? new File(image.extPath) : new File(image.path);
        ShipmentRepository.Holder.INSTANCE.uploadShipmentFile(skywayShipmentId, fileType, file, image.mimeType)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            ArrivalDetailActivity.submitArrival(ArrivalDetailActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            ArrivalDetailActivity.submitArrival(ArrivalDetailActivity.this);
                        }
                    }
                });
    }

    /**
     * Request code 1 brings a list of picked images in the "images" extra, 2 is the camera shot
     * held in currentImage, and 3 with RESULT_OK closes this screen passing RESULT_OK back to its
     * caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AddImageRecyclerAdapter adapter;
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // 获取图片列表
                        List<FileAttachment> attachments = ( List<FileAttachment>) bundle.getSerializable("images");
                        if (attachments != null) {
                            // 压缩
                            for (FileAttachment attachment : attachments) {
                                compressImage(attachment);
                            }
                        }
                        // 显示图片
                        switch (imageTarget) {
                            case 1:
                                adapter = receiveInfoAdapter;
                                break;
                            case 2:
                                adapter = shipmentSendToAdapter;
                                break;
                            default:
                                return;
                        }
                        adapter.addImages(attachments);
                    }
                }
                break;
            case 2:
                // 相机
                if (resultCode == RESULT_OK) {
                    // 压缩图片大小
                    compressImage(currentImage);

                    // 显示图片
                    switch (imageTarget) {
                        case 1:
                            adapter = receiveInfoAdapter;
                            break;
                        case 2:
                            adapter = shipmentSendToAdapter;
                            break;
                        default:
                            return;
                    }
                    adapter.addImage(currentImage);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Checks every batch before anything is sent: an arrival quantity of -1 means the batch was
     * not filled in, and no batch may report more than was delivered. Receipt photos are required,
     * hand-over photos are optional. Example: 2 receipt and 1 hand-over photo set the counter to
     * 3, and submitArrival runs when the third upload answers.
     */
    @OnClick(R.id.view_complete)
    void onCompleteClick() {
        // 检查到货数量
        for (SkuItem product : productAdapter.products) {
            for (SkuBatch batch : product.batches) {
                if (batch.arrivalQuantity == -1) {
                    AppUtils.showToast(this, R.string.please_fill_in_this_batch_arrival_quantity);
                    return;
                } else if (batch.arrivalQuantity > batch.quantity) {
                    AppUtils.showToast(this, R.string.arrival_quantity_is_not_greater_than_deliver_quantity);
                    return;
                }
            }
        }

        if (!receiveInfoAdapter.images.isEmpty()) {
            // 显示进度对话框
            showLoading();

            pendingUploadCount = 0;
            // 遍历签收单列表
            List<FileAttachment> images = receiveInfoAdapter.images;
            pendingUploadCount += images.size();
            for (FileAttachment image : images) {
                uploadImage(image, 13);
            }
            // 遍历将货交给列表
            images = shipmentSendToAdapter.images;
            pendingUploadCount += images.size();
            for (FileAttachment image : images) {
                uploadImage(image, 14);
            }
        } else {
            AppUtils.showToast(this, R.string.please_upload_the_receipt);
        }
    }

    @OnClick(R.id.view_reload)
    void onReloadClick() {
        // 再次定位
        locate();
    }

    /**
     * Builds a JSON array with one object per product: skuShipmentId as a string, quantity as the
     * delivered quantity, and batchInfos listing each batchNo with its arrival quantity as a
     * string. Example: product id 7 with one batch "B1" of arrival 5 gives skuShipmentId "7" and
     * batchInfos holding batchNo "B1" and quantity "5".
     */
    public static void submitArrival(ArrivalDetailActivity activity) {
        // 图片上传结束 将到货信息提交到服务器
        List<SkuItem> products = activity.productAdapter.products;

        String batchInfo = "";
        try {
            JSONArray array = new JSONArray();
            for (SkuItem product : products) {
                JSONObject object = new JSONObject();
                object.put("skuShipmentId", String.valueOf(product.id));
                object.put("quantity", product.deliveryQuantity);
                JSONArray batchArray = new JSONArray();
                for (SkuBatch batch : product.batches) {
                    JSONObject batchObject = new JSONObject();
                    batchObject.put("batchNo", batch.number);
                    batchObject.put("quantity", String.valueOf(batch.arrivalQuantity));
                    batchArray.put(batchObject);
                }
                object.put("batchInfos", batchArray);
                array.put(object);
            }
            batchInfo = array.toString();
        } catch (JSONException e) {
        }

        // Errors pass through the network, mapping and login-expiry transformers; the request runs
        // on the io scheduler, and the reply reaches ArrivalSubmitCallback on the main scheduler
        // unless the activity's lifecycle ends first.
        ShipmentRepository.Holder.INSTANCE.orderApi.confirmShipment(activity.skywayShipmentId, activity.longitude, activity.latitude, batchInfo)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .observeOn(RxConfig.mainScheduler)
                .compose(activity.bindToLifecycle())
                .subscribe(new ArrivalSubmitCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arrival_detail);
        ButterKnife.bind(this);

        // 设置状态栏颜色
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        // 设置标题栏
        viewTitleBar.setCenterText(R.string.arrival_detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new ArrivalDetailFinishListener(this));

        // 初始化产品列表
        // 要放在初始订单信息之前
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        productAdapter = new ProductArrivalRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        // Screen width less four horizontal paddings, divided by the item width and truncated;
        // e.g. 1080 px wide, 24 px padding and 200 px items give (1080 - 96) / 200 = 4 columns.
        int columnCount = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.image_padding_horizontal) * 4) / getResources().getDimensionPixelSize(R.dimen.image_item_width);

        // 初始化货物交接信息图片列表
        layoutManager = new GridLayoutManager(this, columnCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewReceiveInfoRecycler.setLayoutManager(layoutManager);
        receiveInfoAdapter = new AddImageRecyclerAdapter();
        viewReceiveInfoRecycler.setAdapter(receiveInfoAdapter);

        layoutManager = new GridLayoutManager(this, columnCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewShipmentSendToRecycler.setLayoutManager(layoutManager);
        shipmentSendToAdapter = new AddImageRecyclerAdapter();
        viewShipmentSendToRecycler.setAdapter(shipmentSendToAdapter);

        receiveInfoAdapter.listener = new ArrivalReceiptPhotoListener(this);
        shipmentSendToAdapter.listener = new ArrivalHandOverPhotoListener(this);

        // 初始化订单信息
        Intent intent = getIntent();
        // Both ids default to 0 when the extras are missing.
        skywayShipmentId = intent.getLongExtra("skyway_shipment_id", 0);
        shipmentId = intent.getLongExtra("shipment_id", 0);
        longitude = intent.getDoubleExtra("lng", 0);
        latitude = intent.getDoubleExtra("lat", 0);

        // Each batch starts with its arrival quantity equal to the delivered quantity, so only
        // differing batches need editing. Products without batches get an empty list.
        List<SkuItem> products = (List<SkuItem>) intent.getSerializableExtra("products");
        if (products != null) {
            for (SkuItem product : products) {
                if (product.batches != null) {
                    for (SkuBatch batch : product.batches) {
                        batch.arrivalQuantity = batch.quantity;
                    }
                } else {
                    product.batches = new ArrayList<>();
                }
            }
        }

        productAdapter.products = products;

        // 定位
        locate();
    }

    /**
     * Deletes the whole cache directory, removing every compressed copy; compressImage creates the
     * directory again when it next needs it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 销毁定位对象
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        // 清空缓存文件夹
        AppUtils.deleteFile(AppConfig.CACHE_DIR);
    }
}
