/*
 * Builds one order view from a detail reply whose result may mix request, shipment, receiver,
 * trade and purchase-order objects with several SKU arrays. parse runs the sections in a fixed
 * order, and each present section writes straight into the same OrderDetail, so when two sections
 * carry the same field the later one wins. skuItems in particular is replaced wholesale by each
 * SKU array found: requisitions, then shipments, then skuOrders, then purchaseSkuOrderList.
 * Attachment URLs are sorted into five lists by their numeric map key. A reply with success false
 * throws ApiErrorException before anything is built.
 */
package app.supply.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiErrorException;
import app.net.Parsable;
import app.util.CommonUtils;
import common.util.AppUtils;

/**
 * 要货单信息实体
 */
public class OrderDetail implements Parsable {

    // 要货单ID
    public long orderId;

    // 要货单名称
    public String orderName;

    // 需求ID
    public long requirementId;

    // 买方公司ID
    public int buyerCompanyId;

    // 买方公司名称
    public String buyerCompanyName;

    // 供应商名称
    public String supplierName;

    // 创建时间
    public long requestAt;

    // 订单创建时间
    public long createdAt;

    // 状态
    public int status;

    // 拒绝原因
    public String rejectReason;

    // 收货人姓名
    public String receiveUserName;

    // 收货地址的省 ，当前
    public String province;
    // 收货地址的市，当前
    public String city;
    // 收货地址的区，当前
    public String region;

    // 完整地址
    public String fullAddress;

    // 订单数据
    public List<SkuItem> skuItems;

    // 物流数据--start

    // 物流ID
    public long skywayShipmentId;

    // 物流单ID（shipmentId）
    public long shipmentId;

    // 预计到货时间
    public long expectedArrivalAt;

    // 确认时间
    public long confirmAt;

    // 物流信息轨迹ID
    public long trackId;

    // 商家押送位置坐标 经度
    public double sentLongitude;
    // 商家押送位置坐标 纬度
    public double sentLatitude;

    // 收货位置坐标 经度
    public double receiveLongitude;
    // 收货位置坐标 纬度
    public double receiveLatitude;

    // 默认收货位置坐标 经度
    public double receiverLongitude;
    // 默认收货位置坐标 纬度
    public double receiverLatitude;

    // 类型10的文件地址
    public List<String> fileUrls10;

    // 类型11的文件地址
    public List<String> fileUrls11;

    // 类型12的文件地址
    public List<String> fileUrls12;

    // 类型13的文件地址
    public List<String> fileUrls13;

    // 类型14的文件地址
    public List<String> fileUrls14;

    // 订单优先级
    public int priority;

    // 订单来源
    public String sourceName;

    // 订单来源对应的代码
    public String sourceCode;

    /**
     * Returns a new instance instead of filling the receiver, and any field that no section
     * touches keeps its Java default.
     */
    @Override
    public OrderDetail parse(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        boolean success = jsonObject.optBoolean("success");
        // A missing or false "success" flag aborts the whole parse, so no partial OrderDetail is
        // returned.
        if (!success){
            int code = jsonObject.optInt("code");
            String msg = AppUtils.extractMessage(jsonObject);
            throw new ApiErrorException(code,msg);
        }

        OrderDetail detail = new OrderDetail();
        JSONObject resultObject = jsonObject.optJSONObject("result");
        // With no result object the caller gets an OrderDetail whose fields are all defaults and
        // whose skuItems is null.
        if (resultObject != null){
            JSONObject requestObject = resultObject.optJSONObject("skywayRequmentDto");
            // Request section: sets identity, buyer, supplier, request time and reject reason. All
            // but the reject reason can be overwritten by the shipment and later sections.
            if (requestObject != null){
                detail.orderId = requestObject.optLong("orderId");
                detail.orderName = AppUtils.optText(requestObject,"orderName");
                detail.requirementId = requestObject.optLong("requirementId");
                detail.buyerCompanyId = requestObject.optInt("buyerCompanyId");
                detail.buyerCompanyName = AppUtils.optText(requestObject,"buyerCompanyName");
                detail.supplierName = AppUtils.optText(requestObject,"supplierName");
                detail.requestAt = requestObject.optLong("requestAt");
                detail.rejectReason = AppUtils.optText(requestObject,"rejectReason");
            }

            JSONObject shipmentObject = resultObject.optJSONObject("skywayShipmentDto");
            // Runs after the request section and rewrites the same identity, buyer, supplier and
            // requestAt fields, so a reply holding both keeps the shipment values. Only this
            // section sets the shipment ids, the two locations, expected arrival, confirm time and
            // trackId.
            if (shipmentObject != null){
                // 订单ID
                detail.orderId = shipmentObject.optLong("orderId");
                detail.orderName = AppUtils.optText(shipmentObject,"orderName");
                // 需求ID
                detail.requirementId = shipmentObject.optLong("requirementId");
                detail.skywayShipmentId = shipmentObject.optLong("skywayShipmentId");
                detail.shipmentId = shipmentObject.optLong("shipmentId");
                detail.buyerCompanyId = shipmentObject.optInt("buyerCompanyId");
                detail.buyerCompanyName = AppUtils.optText(shipmentObject,"buyerCompanyName");
                detail.supplierName = AppUtils.optText(shipmentObject,"supplierName");
                detail.requestAt = shipmentObject.optLong("requestAt");

                // sentLocation
                JSONObject sentLocationObject = shipmentObject.optJSONObject("sentLocation");
                // optDouble returns NaN for an absent "lng" or "lat", so a location object missing
                // one coordinate leaves NaN there, while a missing location object leaves both at
                // 0.0.
                if (sentLocationObject != null){
                    detail.sentLongitude = sentLocationObject.optDouble("lng");
                    detail.sentLatitude = sentLocationObject.optDouble("lat");
                }

                // receiveLocation
                JSONObject receiveLocationObject = shipmentObject.optJSONObject("receiveLocation");
                if (receiveLocationObject != null){
                    detail.receiveLongitude = receiveLocationObject.optDouble("lng");
                    detail.receiveLatitude = receiveLocationObject.optDouble("lat");
                }

                // expArrivalAt
                detail.expectedArrivalAt = shipmentObject.optLong("expArrivalAt");
                // confirmAt
                detail.confirmAt = shipmentObject.optLong("confirmAt");
                // trackId
                detail.trackId = shipmentObject.optLong("trackId");
            }


            // 收货人信息
            JSONObject receiverInfoObject = resultObject.optJSONObject("receiverInfo");
            // fullAddress joins province, city, region and detail with no separator, in that
            // order. The three parts are also kept separately because the trade section later may
            // replace fullAddress but never these fields.
            if (receiverInfoObject != null){
                detail.receiveUserName = AppUtils.optText(receiverInfoObject,"receiveUserName");
                detail.fullAddress = AppUtils.optText(receiverInfoObject,"province")
                        + AppUtils.optText(receiverInfoObject,"city")
                        + AppUtils.optText(receiverInfoObject,"region")
                        + AppUtils.optText(receiverInfoObject,"detail");
                detail.province = AppUtils.optText(receiverInfoObject,"province");
                detail.city = AppUtils.optText(receiverInfoObject,"city");
                detail.region = AppUtils.optText(receiverInfoObject,"region");

                JSONObject locationObject = receiverInfoObject.optJSONObject("location");
                // This receiver default location fills receiverLongitude and receiverLatitude,
                // separate from the shipment's receiveLocation fields set above.
                if (locationObject != null){
                    detail.receiverLongitude = locationObject.optDouble("lng");
                    detail.receiverLatitude = locationObject.optDouble("lat");
                }
            }


            // Requisition SKUs form the first candidate for skuItems, and any later SKU array
            // present in the same reply replaces this list entirely.
            JSONArray requisitionArray = resultObject.optJSONArray("skuRequisitions");
            // 要货申请中的SKU
            if (requisitionArray != null){
                List<SkuItem> itemList = new ArrayList<>();
                for (int i=0; i < requisitionArray.length(); i++){
                    JSONObject itemObject = requisitionArray.optJSONObject(i);

                    SkuItem item = new SkuItem();
                    item.id = itemObject.optLong("id");
                    item.skuId = itemObject.optLong("skuId");
                    item.name = AppUtils.optText(itemObject,"itemName");
                    // Image paths pass through CommonUtils.resolveUrl before storage, as in each
                    // of the four SKU loops here.
                    item.mainImage = CommonUtils.resolveUrl(AppUtils.optText(itemObject,"skuImage"));
                    item.requireQuantity = itemObject.optDouble("quantity");

                    JSONObject extraObj=itemObject.optJSONObject("extra");
                    // The deliverable limit comes from extra.canShipQuantity. Without an extra
                    // object it falls back to the requested quantity: quantity 20 and no extra
                    // gives 20, while an extra lacking canShipQuantity gives NaN.
                    item.maxDeliverableQuantity = extraObj!=null?extraObj.optDouble("canShipQuantity"):item.requireQuantity;

                    itemList.add(item);
                }

                detail.skuItems = itemList;
            }


            // Shipment SKUs replace any requisition list. Here requireQuantity comes from
            // maxQuantity and deliveryQuantity from sellerSendQuantity, while
            // maxDeliverableQuantity is left at 0.
            JSONArray itemArray = resultObject.optJSONArray("skuShipments");
            // 发货中的SKU
            if (itemArray != null){
                List<SkuItem> itemList = new ArrayList<>();
                for (int i=0; i < itemArray.length(); i++){
                    JSONObject itemObject = itemArray.optJSONObject(i);

                    SkuItem item = new SkuItem();
                    item.id = itemObject.optLong("id");
                    item.skuId = itemObject.optLong("skuId");
                    item.name = AppUtils.optText(itemObject,"itemName");
                    item.mainImage = CommonUtils.resolveUrl(AppUtils.optText(itemObject,"skuImage"));
                    // 订单申请的数量
                    item.requireQuantity = itemObject.optDouble("maxQuantity");

                    // 供应商提交的发送数量
                    item.deliveryQuantity = itemObject.optDouble("sellerSendQuantity");

                    // 处理批次
                    JSONArray array = itemObject.optJSONArray("batchInfos");
                    // Batches are attached only when batchInfos is an array; otherwise
                    // item.batches stays null, not empty.
                    if (array != null){
                        List<SkuBatch> batches = new ArrayList<>();
                        for (int j=0; j < array.length();j++){
                            JSONObject object = array.optJSONObject(j);

                            SkuBatch batch = new SkuBatch();
                            batch.number = AppUtils.optText(object,"batchNo");
                            batch.arrivalQuantity = object.optDouble("arrivalQuantity");
                            batch.quantity = object.optDouble("quantity");

                            batches.add(batch);
                        }

                        item.batches = batches;
                    }

                    itemList.add(item);
                }

                detail.skuItems = itemList;
            }

            // Attachment map keyed by type numbers as strings. Each of keys 10 to 14 is handled by
            // an identical block that collects the "url" text of every entry, and any other key is
            // ignored.
            JSONObject fileLabelDetailMap = resultObject.optJSONObject("fileUrlListMap");
            if (fileLabelDetailMap != null){
                // String.valueOf(10) gives "10", matching JSON object keys, which are always
                // strings.
                final String key10 = String.valueOf(10);
                // A list is assigned only when the key holds an array, so fileUrls10 stays null
                // when the key is absent or not an array, and becomes empty for an empty array;
                // the same holds for keys 11 to 14.
                if (fileLabelDetailMap.has(key10)){
                    JSONArray fileArray = fileLabelDetailMap.optJSONArray(key10);
                    if (fileArray != null){
                        List<String> fileUrls10 = new ArrayList<>();
                        for (int i=0; i<fileArray.length(); i++){
                            JSONObject fileObject = fileArray.optJSONObject(i);
                            String fileUrl = AppUtils.optText(fileObject,"url");
                            fileUrls10.add(fileUrl);
                        }
                        detail.fileUrls10 = fileUrls10;
                    }
                }
                final String key11 = String.valueOf(11);
                if (fileLabelDetailMap.has(key11)){
                    JSONArray fileArray = fileLabelDetailMap.optJSONArray(key11);
                    if (fileArray != null){
                        List<String> fileUrls11 = new ArrayList<>();
                        for (int i=0; i<fileArray.length(); i++){
                            JSONObject fileObject = fileArray.optJSONObject(i);
                            String fileUrl = AppUtils.optText(fileObject,"url");
                            fileUrls11.add(fileUrl);
                        }
                        detail.fileUrls11 = fileUrls11;
                    }
                }
                final String key12 = String.valueOf(12);
                if (fileLabelDetailMap.has(key12)){
                    JSONArray fileArray = fileLabelDetailMap.optJSONArray(key12);
                    if (fileArray != null){
                        List<String> fileUrls12 = new ArrayList<>();
                        for (int i=0; i<fileArray.length(); i++){
                            JSONObject fileObject = fileArray.optJSONObject(i);
                            String fileUrl = AppUtils.optText(fileObject,"url");
                            fileUrls12.add(fileUrl);
                        }
                        detail.fileUrls12 = fileUrls12;
                    }
                }
                final String key13 = String.valueOf(13);
                if (fileLabelDetailMap.has(key13)){
                    JSONArray fileArray = fileLabelDetailMap.optJSONArray(key13);
                    if (fileArray != null){
                        List<String> fileUrls13 = new ArrayList<>();
                        for (int i=0; i<fileArray.length(); i++){
                            JSONObject fileObject = fileArray.optJSONObject(i);
                            String fileUrl = AppUtils.optText(fileObject,"url");
                            fileUrls13.add(fileUrl);
                        }
                        detail.fileUrls13 = fileUrls13;
                    }
                }
                final String key14 = String.valueOf(14);
                if (fileLabelDetailMap.has(key14)){
                    JSONArray fileArray = fileLabelDetailMap.optJSONArray(key14);
                    if (fileArray != null){
                        List<String> fileUrls14 = new ArrayList<>();
                        for (int i=0; i<fileArray.length(); i++){
                            JSONObject fileObject = fileArray.optJSONObject(i);
                            String fileUrl = AppUtils.optText(fileObject,"url");
                            fileUrls14.add(fileUrl);
                        }
                        detail.fileUrls14 = fileUrls14;
                    }
                }
            }

            // skuOrders replaces any earlier SKU list and also supplies header fields from its
            // first element.
            JSONArray skuOrders = resultObject.optJSONArray("skuOrders");
            if (skuOrders != null){
                List<SkuItem> skuItems=new ArrayList<SkuItem>();
                for (int i = 0; i<skuOrders.length(); i++){
                    // 商品数据
                    JSONObject itemObject = skuOrders.optJSONObject(i);
                    if(itemObject==null)continue;

                    JSONObject purchaseSkuOrder=itemObject.optJSONObject("purchaseSkuOrder");
                    // Null entries and entries without purchaseSkuOrder are skipped without adding
                    // an item. Header fields are read only when index 0 passes these checks, so a
                    // skipped first element leaves them as earlier sections set them.
                    if(purchaseSkuOrder==null)continue;

                    // 解析订单基础数据
                    if(i==0){
                        // 订单ID
                        detail.orderId = purchaseSkuOrder.optLong("orderId");

                        // 买方公司ID
                        detail.buyerCompanyId = purchaseSkuOrder.optInt("buyerCompanyId");
                        // 买方公司名称
                        detail.buyerCompanyName = AppUtils.optText(purchaseSkuOrder,"buyerCompanyName");
                        // 供应商名称
                        detail.supplierName = AppUtils.optText(purchaseSkuOrder, "shopName");
                    }

                    // Item identity and requested quantity come from purchaseSkuOrder, and the
                    // image from itemImage rather than skuImage.
                    SkuItem skuItem=new SkuItem();
                    skuItem.id = purchaseSkuOrder.optLong("id");
                    skuItem.skuId = purchaseSkuOrder.optLong("skuId");
                    skuItem.name = AppUtils.optText(purchaseSkuOrder,"itemName");
                    skuItem.mainImage = CommonUtils.resolveUrl(AppUtils.optText(purchaseSkuOrder,"itemImage"));
                    skuItem.requireQuantity = purchaseSkuOrder.optDouble("quantity");

                    // A maxQuantity above zero wins. Otherwise (zero, negative, or NaN when
                    // absent) the sku object's stockQuantity is used: maxQuantity 0 with
                    // stockQuantity 50 gives 50, and with neither the limit stays 0.
                    double maxQuantity=itemObject.optDouble("maxQuantity");
                    if(maxQuantity>0)
                        skuItem.maxDeliverableQuantity = maxQuantity;
                    else{
                        // 产品表
                        JSONObject skuObject=itemObject.optJSONObject("sku");
                        if(skuObject!=null){
                            skuItem.maxDeliverableQuantity = skuObject.optDouble("stockQuantity");
                        }
                    }

                    skuItems.add(skuItem);
                }

                detail.skuItems=skuItems;
            }

            // 订单名称缺失时取外层字段
            if(detail.orderName==null){
                // Runs after the request, shipment and skuOrders sections, so the outer orderName
                // is used only when none of them set a non-null name. The purchase-order section
                // below can still overwrite it.
                detail.orderName=AppUtils.optText(resultObject,"orderName");
            }

            // The trade section overwrites receiveUserName and fullAddress from receiverInfo using
            // the same concatenation, but leaves province, city and region unchanged.
            JSONObject tradeObj = resultObject.optJSONObject("tradeInfo");
            if(tradeObj!=null){
                // 收货人姓名
                detail.receiveUserName = AppUtils.optText(tradeObj,"receiveUserName");

                // 完整地址，拼接省市区和详情地址
                detail.fullAddress = AppUtils.optText(tradeObj, "province")
                        + AppUtils.optText(tradeObj, "city")
                        + AppUtils.optText(tradeObj, "region")
                        + AppUtils.optText(tradeObj, "detail");
            }

            // 订单主表,基本信息
            JSONObject purchaseOrderObject = resultObject.optJSONObject("skywayPurchaseOrderDto");
            // The purchase-order section comes last among the header sources, so its values win.
            // The order id here is read from "id", not "orderId", and createdAt and status are set
            // nowhere else.
            if(purchaseOrderObject!=null){
                // 订单ID
                detail.orderId = purchaseOrderObject.optLong("id");

                detail.orderName = AppUtils.optText(purchaseOrderObject,"orderName");

                // 买方公司ID
                detail.buyerCompanyId = purchaseOrderObject.optInt("buyerCompanyId");

                // 买方公司名称
                detail.buyerCompanyName = AppUtils.optText(purchaseOrderObject,"buyerCompanyName");

                // 供应商名称
                detail.supplierName = AppUtils.optText(purchaseOrderObject,"supplierName");

                // 创建时间
                detail.createdAt = purchaseOrderObject.optLong("createdAt");

                // 状态
                detail.status = purchaseOrderObject.optInt("status");
            }

            // Final SKU source: it replaces every earlier list and fills quantity, specification
            // and the schedule flag, leaving skuId, requireQuantity and maxDeliverableQuantity at
            // their defaults.
            JSONArray poArray = resultObject.optJSONArray("purchaseSkuOrderList");
            if (poArray != null){
                List<SkuItem> itemList = new ArrayList<>();
                for (int i=0; i < poArray.length(); i++){
                    JSONObject itemObject = poArray.optJSONObject(i);

                    SkuItem item = new SkuItem();
                    item.id = itemObject.optLong("id");
                    item.name = AppUtils.optText(itemObject,"itemName");
                    item.mainImage = CommonUtils.resolveUrl(AppUtils.optText(itemObject,"itemImage"));
                    item.quantity = itemObject.optDouble("quantity");
                    item.specification = AppUtils.optText(itemObject,"skuSpecification");
                    item.isProductionScheduleCompleted = itemObject.optBoolean("scheduleCompletedStatus");
                    itemList.add(item);
                }

                detail.skuItems = itemList;
            }
        }


        return detail;
    }
}
