/*
 * Retrofit declarations for the order screens: keyword and SKU suggestions, paged requirement,
 * shipment, purchase and buyer shop order lists, order details, interview records, seller and
 * shipment actions, multipart uploads, and two geocoding calls. Each method returns an Observable
 * of a parser or model type, and ShipmentRepository adds the error handling and the io scheduler
 * on top. Several methods share one path and differ only in their query set, so the caller picks
 * the overload that carries the filter it needs.
 */
package app.api;

import app.network.parser.CompanyListParser;
import app.network.parser.OrderListParser;
import app.network.parser.PurchaseOrderListParser;
import app.network.parser.SkuListParser;
import app.supply.model.ApiResponse;
import app.supply.model.OrderDetail;
import app.supply.model.ProjectInterview;
import app.supply.model.RequisitionInfo;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

public interface OrderApi {

    /**
     * Returns a CompanyListParser; CompanyListMapper unwraps it to its companies list.
     */
    @GET("api/keyword/suggestion")
    Observable<CompanyListParser> suggestKeyword(@Query("keyword") String keyword);

    @GET("api/sku/suggestion")
    Observable<SkuListParser> suggestSku(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/vanke/requirement-order/detail/{requirementId}")
    Observable<OrderDetail> getRequirementOrderDetail(@Path("requirementId") long requirementId);


    /**
     * Same path as the next method; this overload sends no queryKeyWord at all, so the server gets
     * only status and paging.
     */
    @GET("api/requirement-order/paging")
    Observable<OrderListParser> pagingRequirementOrders(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/requirement-order/paging")
    Observable<OrderListParser> pagingRequirementOrdersByKeyword(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("queryKeyWord") String queryKeyWord);

    /**
     * Same path as getVankeShipmentOrderDetailBySkyway; the two differ only in the query name,
     * shipmentId here and skywayShipmentId there.
     */
    @GET("api/vanke/shipment-order/detail")
    Observable<OrderDetail> getVankeShipmentOrderDetail(@Query("shipmentId") long shipmentId);

    @GET("api/vanke/skyway/purchaseOrderInfo")
    Observable<OrderDetail> getVankePurchaseOrderInfo(@Query("purchaseOrderId") long purchaseOrderId);

    @GET("api/vanke/shipment-order/detail")
    Observable<OrderDetail> getVankeShipmentOrderDetailBySkyway(@Query("skywayShipmentId") long skywayShipmentId);

    @GET("api/shipment-order/paging")
    Observable<OrderListParser> pagingShipmentOrders(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/shipment-order/paging")
    Observable<OrderListParser> pagingShipmentOrdersByKeyword(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("queryKeyWord") String queryKeyWord);

    /**
     * Four methods share this path, and each sends a different subset of status, projectName and
     * paging, so the caller's choice decides which filters are applied.
     */
    @GET("api/purchaseOrder/paging")
    Observable<OrderListParser> pagingPurchaseOrdersByStatus(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/purchaseOrder/paging")
    Observable<OrderListParser> pagingPurchaseOrdersByProject(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectName") String projectName);

    @GET("api/purchaseOrder/paging")
    Observable<OrderListParser> pagingPurchaseOrdersByName(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectName") String projectName);

    @GET("api/purchaseOrder/paging")
    Observable<OrderListParser> pagingPurchaseOrdersSimple(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Returns a PurchaseOrderListParser, which BuyerPageMapper unwraps to its purchaseOrders list.
     */
    @GET("api/skyway-shop-order/buyer/paging")
    Observable<PurchaseOrderListParser> pagingBuyerShopOrders(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/skyway-shop-order/buyer/paging")
    Observable<PurchaseOrderListParser> pagingBuyerShopOrdersByProject(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectName") String projectName);

    /**
     * The Java parameter is shopOrderId, but it is sent under the query name
     * skywayRequisitionOrderExtraId.
     */
    @GET("api/skyway-shop-order/buyer/detail")
    Observable<RequisitionInfo> getBuyerShopOrderDetail(@Query("skywayRequisitionOrderExtraId") long shopOrderId);

    /**
     * The caller must pass an already serialized JSON RequestBody; the header only declares the
     * content type. The same holds for the other JSON-body methods below.
     */
    @Headers("Content-Type: application/json")
    @POST("api/skyway-shop-order/buyer/create")
    Observable<ApiResponse> createBuyerShopOrder(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @PUT("api/purchaseOrder/interview/update")
    Observable<ApiResponse> updatePurchaseOrderInterview(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api/purchaseOrder/interview/create")
    Observable<ApiResponse> createPurchaseOrderInterview(@Body RequestBody body);

    @GET("api/purchaseOrder/detail")
    Observable<OrderDetail> getPurchaseOrderDetail(@Query("purchaseOrderId") long purchaseOrderId);

    /**
     * A read of the interview record, but sent as a form POST with the order id as a body field.
     */
    @FormUrlEncoded
    @POST("api/purchaseOrder/interview")
    Observable<ProjectInterview> getPurchaseOrderInterview(@Field("purchaseOrderId") long purchaseOrderId);

    @FormUrlEncoded
    @POST("api/shop-order/seller/confirm")
    Observable<ApiResponse> confirmSellerOrder(@Field("shopId") long shopId);

    @FormUrlEncoded
    @POST("api/shop-order/seller/refuse")
    Observable<ApiResponse> refuseShopOrder(@Field("shopId") long shopId, @Field("rejectReason") String rejectReason);

    /**
     * sendToQuantityList is sent as one pre-built string held in pickupGoods; lng and lat carry
     * the device position at confirmation.
     */
    @FormUrlEncoded
    @POST("api/shipment/confirm")
    Observable<ApiResponse> confirmShipment(@Field("skywayShipmentId") long shipmentId, @Field("lng") double lng, @Field("lat") double lat, @Field("sendToQuantityList") String pickupGoods);

    //出库
    @FormUrlEncoded
    @POST("api/skyway/outStorehouse/complete")
    Observable<ApiResponse> completeOutStorehouse(@Field("skywayShipmentId") long shipmentId, @Field("lng") double lng, @Field("lat") double lat);

    /**
     * Like completeOutStorehouse, but it also sends a trackId.
     */
    @FormUrlEncoded
    @POST("api/vanke/shipment-order/complete")
    Observable<ApiResponse> completeVankeShipmentOrder(@Field("skywayShipmentId") long shipmentId, @Field("lng") double lng, @Field("lat") double lat, @Field("trackId") long trackId);

    @Headers("Content-Type: application/json")
    @POST("api/skyway/outStorehouse")
    Observable<ApiResponse> createOutStorehouse(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/vanke/supplier/apply/payback")
    Observable<ApiResponse> paybackVankeSupplierApply(@Field("shipmentId") long shipmentId);

    /**
     * Each map key becomes a part name; ShipmentRepository.uploadShipmentFile puts the filename
     * into its key to make a file part.
     */
    @Multipart
    @POST("api/skywayShiment/upload")
    Observable<ApiResponse> uploadSkywayShipment(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("api/purchaseOrder/uploadFile")
    Observable<ApiResponse> uploadPurchaseOrderFile(@PartMap Map<String, RequestBody> params);

    /**
     * An absolute URL, so Retrofit sends this request to the AMap service and not to the base URL;
     * the result is parsed as the app's own ApiResponse.
     */
    @GET("https://restapi.amap.com/v3/geocode/geo")
    Observable<ApiResponse> geocodeAddress(@Query("key") String key, @Query("address") String address,
                                    @Query("province") String province, @Query("city") String city, @Query("district") String district);

    /**
     * location is one preformatted string, and the key is passed in by the caller on each call.
     */
    @GET("https://restapi.amap.com/v3/geocode/regeo")
    Observable<ApiResponse> regeocodeLocation(@Query("key") String key, @Query("location") String location);

}
