package app.api;

import app.network.parser.CompanyListParser;
import app.network.parser.OrderListParser;
import app.network.parser.PurchaseOrderListParser;
import app.network.parser.SkuListParser;
import app.supply.model.ApiResponse;
import app.supply.model.OrderDetail;
import app.supply.model.ProjectInterview;
import app.supply.model.RequisitionInfo;

import f.a.a.b.d_2;

import h.RequestBody;

import j.h0.Body;
import j.h0.Field;
import j.h0.FormUrlEncoded;
import j.h0.GET;
import j.h0.Headers;
import j.h0.Multipart;
import j.h0.POST;
import j.h0.PUT;
import j.h0.PartMap;
import j.h0.Path;
import j.h0.Query;

import java.util.Map;

/**
 * Order, shipment and shop-order endpoints. Optional filters are separate methods on the same
 * path, so a filter that is not needed is never sent.
 */
public interface OrderApi {

    @GET("api/keyword/suggestion")
    d_2<CompanyListParser> suggestKeyword(@Query("keyword") String keyword);

    @GET("api/sku/suggestion")
    d_2<SkuListParser> suggestSku(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/vanke/requirement-order/detail/{requirementId}")
    d_2<OrderDetail> getRequirementOrderDetail(@Path("requirementId") long requirementId);


    @GET("api/requirement-order/paging")
    d_2<OrderListParser> pagingRequirementOrders(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Same path as pagingRequirementOrders but also sends queryKeyWord. ShipmentRepository picks
     * it only for a non-empty keyword.
     */
    @GET("api/requirement-order/paging")
    d_2<OrderListParser> pagingRequirementOrdersByKeyword(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("queryKeyWord") String queryKeyWord);

    @GET("api/vanke/shipment-order/detail")
    d_2<OrderDetail> getVankeShipmentOrderDetail(@Query("shipmentId") long shipmentId);

    @GET("api/vanke/skyway/purchaseOrderInfo")
    d_2<OrderDetail> getVankePurchaseOrderInfo(@Query("purchaseOrderId") long purchaseOrderId);

    /**
     * Same path as getVankeShipmentOrderDetail, but it sends skywayShipmentId instead of
     * shipmentId. ShipmentRepository prefers it when that id is non-zero.
     */
    @GET("api/vanke/shipment-order/detail")
    d_2<OrderDetail> getVankeShipmentOrderDetailBySkyway(@Query("skywayShipmentId") long skywayShipmentId);

    @GET("api/shipment-order/paging")
    d_2<OrderListParser> pagingShipmentOrders(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/shipment-order/paging")
    d_2<OrderListParser> pagingShipmentOrdersByKeyword(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("queryKeyWord") String queryKeyWord);

    @GET("api/purchaseOrder/paging")
    d_2<OrderListParser> pagingPurchaseOrdersByStatus(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * All the pagingPurchaseOrders methods hit one path. They differ only in whether status and
     * projectName are sent.
     */
    @GET("api/purchaseOrder/paging")
    d_2<OrderListParser> pagingPurchaseOrdersByProject(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectName") String projectName);

    @GET("api/purchaseOrder/paging")
    d_2<OrderListParser> pagingPurchaseOrdersByName(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectName") String projectName);

    @GET("api/purchaseOrder/paging")
    d_2<OrderListParser> pagingPurchaseOrdersSimple(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/skyway-shop-order/buyer/paging")
    d_2<PurchaseOrderListParser> pagingBuyerShopOrders(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/skyway-shop-order/buyer/paging")
    d_2<PurchaseOrderListParser> pagingBuyerShopOrdersByProject(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectName") String projectName);

    /**
     * The query name differs from the Java parameter name. The server receives
     * skywayRequisitionOrderExtraId.
     */
    @GET("api/skyway-shop-order/buyer/detail")
    d_2<RequisitionInfo> getBuyerShopOrderDetail(@Query("skywayRequisitionOrderExtraId") long shopOrderId);

    /**
     * The caller passes an already serialised body, and the header declares it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("api/skyway-shop-order/buyer/create")
    d_2<ApiResponse> createBuyerShopOrder(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @PUT("api/purchaseOrder/interview/update")
    d_2<ApiResponse> updatePurchaseOrderInterview(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api/purchaseOrder/interview/create")
    d_2<ApiResponse> createPurchaseOrderInterview(@Body RequestBody body);

    @GET("api/purchaseOrder/detail")
    d_2<OrderDetail> getPurchaseOrderDetail(@Query("purchaseOrderId") long purchaseOrderId);

    /**
     * This form POST is used as a read. It returns the interview for the given purchase order.
     */
    @FormUrlEncoded
    @POST("api/purchaseOrder/interview")
    d_2<ProjectInterview> getPurchaseOrderInterview(@Field("purchaseOrderId") long purchaseOrderId);

    @FormUrlEncoded
    @POST("api/shop-order/seller/confirm")
    d_2<ApiResponse> confirmSellerOrder(@Field("shopId") long shopId);

    @FormUrlEncoded
    @POST("api/shop-order/seller/refuse")
    d_2<ApiResponse> refuseShopOrder(@Field("shopId") long shopId, @Field("rejectReason") String rejectReason);

    /**
     * Coordinates are sent longitude first. The caller builds sendToQuantityList as one
     * preformatted string.
     */
    @FormUrlEncoded
    @POST("api/shipment/confirm")
    d_2<ApiResponse> confirmShipment(@Field("skywayShipmentId") long shipmentId, @Field("lng") double lng, @Field("lat") double lat, @Field("sendToQuantityList") String pickupGoods);

    //出库
    @FormUrlEncoded
    @POST("api/skyway/outStorehouse/complete")
    d_2<ApiResponse> completeOutStorehouse(@Field("skywayShipmentId") long shipmentId, @Field("lng") double lng, @Field("lat") double lat);

    @FormUrlEncoded
    @POST("api/vanke/shipment-order/complete")
    d_2<ApiResponse> completeVankeShipmentOrder(@Field("skywayShipmentId") long shipmentId, @Field("lng") double lng, @Field("lat") double lat, @Field("trackId") long trackId);

    @Headers("Content-Type: application/json")
    @POST("api/skyway/outStorehouse")
    d_2<ApiResponse> createOutStorehouse(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/vanke/supplier/apply/payback")
    d_2<ApiResponse> paybackVankeSupplierApply(@Field("shipmentId") long shipmentId);

    /**
     * Each map key becomes a part name. ShipmentRepository puts the filename inside the key to
     * make a file part.
     */
    @Multipart
    @POST("api/skywayShiment/upload")
    d_2<ApiResponse> uploadSkywayShipment(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("api/purchaseOrder/uploadFile")
    d_2<ApiResponse> uploadPurchaseOrderFile(@PartMap Map<String, RequestBody> params);

    /**
     * This URL is absolute, so the request ignores the client's base URL. The caller passes the
     * service key on every call.
     */
    @GET("https://restapi.amap.com/v3/geocode/geo")
    d_2<ApiResponse> geocodeAddress(@Query("key") String key, @Query("address") String address,
                                    @Query("province") String province, @Query("city") String city, @Query("district") String district);

    @GET("https://restapi.amap.com/v3/geocode/regeo")
    d_2<ApiResponse> regeocodeLocation(@Query("key") String key, @Query("location") String location);

}
