/*
 * Singleton repository for the order and shipment screens, built on one OrderApi proxy. Each
 * method picks an endpoint from its arguments and then composes the same error chain: offline
 * mapping, then server error parsing, then, for logged-in calls, the login-expiry check, then
 * subscription on the io scheduler. Paged list calls end with OrderListMapper, so callers get a
 * plain list and not the page wrapper. The geocoding and keyword calls skip the login-expiry step.
 */
package app.rx;

import android.text.TextUtils;

import app.api.OrderApi;
import app.net.ApiClient;
import app.net.RxConfig;
import app.network.parser.OrderListParser;
import app.supply.model.ApiResponse;
import app.supply.model.LabelCount;
import app.supply.model.OrderDetail;
import app.supply.model.ProjectInterview;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipmentRepository {

    public final OrderApi orderApi;

    private ShipmentRepository() {
        // Built once through Holder, so all callers share this proxy.
        this.orderApi = ApiClient.getInstance().retrofit.create(OrderApi.class);
    }

    public static class Holder {
        public static final ShipmentRepository INSTANCE = new ShipmentRepository();
    }


    /**
     * Builds a multipart map with two plain-text parts and one file part, then uploads it through
     * the shared error chain.
     */
    public Observable<ApiResponse> uploadShipmentFile(long skywayShipmentId, int fileType, File file, String mimeType) {
        final Map<String, RequestBody> fileParams = new HashMap<>();
        // Stays empty if encoding throws, and the file part is then sent with an empty filename.
        String fileName = "";
        try {
            // URL-encodes the name so that quotes or non-ASCII characters cannot break the header;
            // for example "a b.jpg" becomes "a+b.jpg".
            fileName = URLEncoder.encode(file.getName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        fileParams.put("skywayShipmentId", RequestBody.create(String.valueOf(skywayShipmentId), MediaType.parse("text/plain")));
        fileParams.put("fileType", RequestBody.create(String.valueOf(fileType), MediaType.parse("text/plain")));
        // 文件名写在 key 里, 生成 multipart 的文件部分
        fileParams.put("file\"; filename=\"" + fileName, RequestBody.create(file, MediaType.parse(mimeType)));
        // The key from the line above yields the header name="file"; filename="a+b.jpg" for the
        // example name, so the server sees a file field.
        return orderApi.uploadSkywayShipment(fileParams)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    public Observable<ProjectInterview> getPurchaseOrderInterview(long purchaseOrderId) {
        return orderApi.getPurchaseOrderInterview(purchaseOrderId)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    public Observable<List<OrderDetail>> listPurchaseOrders(int status, int pageNo, int pageSize, String projectName) {
        Observable<OrderListParser> orderObservable;
        // A null or empty projectName picks the status-only endpoint; any other text adds the
        // projectName filter.
        if (TextUtils.isEmpty(projectName)) {
            orderObservable = orderApi.pagingPurchaseOrdersByStatus(status, pageNo, pageSize);
        } else {
            orderObservable = orderApi.pagingPurchaseOrdersByProject(status, pageNo, pageSize, projectName);
        }
        // map runs after subscribeOn, so the unwrapping happens on the io thread; errors already
        // mapped above skip it and reach the subscriber as they are.
        return orderObservable.compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .map(OrderListMapper.INSTANCE);
    }

    public Observable<OrderDetail> getRequirementDetail(long requirementId) {
        return orderApi.getRequirementOrderDetail(requirementId)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    public Observable<List<OrderDetail>> listRequirementOrders(int status, int pageNo, int pageSize, String queryKeyWord) {
        Observable<OrderListParser> orderObservable;
        // A null or empty keyword sends no queryKeyWord at all, not an empty one.
        if (TextUtils.isEmpty(queryKeyWord)) {
            orderObservable = orderApi.pagingRequirementOrders(status, pageNo, pageSize);
        } else {
            orderObservable = orderApi.pagingRequirementOrdersByKeyword(status, pageNo, pageSize, queryKeyWord);
        }
        return orderObservable.compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .map(OrderListMapper.INSTANCE);
    }

    public Observable<OrderDetail> getShipmentDetail(long skywayShipmentId, long shipmentId) {
        Observable<OrderDetail> orderObservable;
        // A non-zero skywayShipmentId wins: (5, 9) looks up skyway id 5, while (0, 9) falls back
        // to shipment id 9.
        if (skywayShipmentId != 0) {
            orderObservable = orderApi.getVankeShipmentOrderDetailBySkyway(skywayShipmentId);
        } else {
            orderObservable = orderApi.getVankeShipmentOrderDetail(shipmentId);
        }
        return orderObservable.compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    public Observable<List<OrderDetail>> listShipmentOrders(int status, int pageNo, int pageSize, String queryKeyWord) {
        Observable<OrderListParser> orderObservable;
        if (TextUtils.isEmpty(queryKeyWord)) {
            orderObservable = orderApi.pagingShipmentOrders(status, pageNo, pageSize);
        } else {
            orderObservable = orderApi.pagingShipmentOrdersByKeyword(status, pageNo, pageSize, queryKeyWord);
        }
        return orderObservable.compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .map(OrderListMapper.INSTANCE);
    }

    public Observable<ApiResponse> geocodeAddress(String key, String address,
                                           String province, String city, String district) {
        // No login-expiry step here, so a failed geocode never clears the saved session.
        return orderApi.geocodeAddress(key, address, province, city, district)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    public Observable<ApiResponse> regeocodeLocation(String key, String location) {
        return orderApi.regeocodeLocation(key, location)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }


    /**
     * Not paged. The result is the companies list unwrapped by CompanyListMapper.
     */
    public Observable<List<LabelCount>> suggestKeywords(String keyword) {
        // Like the geocoding calls, this chain has no login-expiry step.
        return orderApi.suggestKeyword(keyword)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .map(CompanyListMapper.INSTANCE);
    }
}
