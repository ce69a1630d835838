/*
 * Builds OrderDetail records from an order-list response in either of two shapes: "result" as a
 * plain array of orders, or "result" as an object whose "data" array holds them. Both readers
 * append to one list. Because "result" is either an array or an object, at most one loop runs for
 * a given response. The two shapes use different keys, so which OrderDetail fields get filled
 * depends on the shape.
 */
package app.network.parser;

import app.supply.model.OrderDetail;
import app.net.ApiErrorException;
import app.net.Parsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;

/**
 * 采购应需列表返回结果 Parser。
 *
 */

public class OrderListParser implements Parsable {

    public List<OrderDetail> items;

    /**
     * Throws ApiErrorException when "success" is false or absent. Otherwise it returns a fresh
     * parser whose items list is empty, never null, when neither shape matches.
     */
    @Override
    public OrderListParser parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        if (!root.optBoolean("success")) {
            int code = root.optInt("code");
            String message = AppUtils.extractMessage(root);
            throw new ApiErrorException(code, message);
        }
        OrderListParser parser = new OrderListParser();
        List<OrderDetail> orders = new ArrayList<>();
        JSONArray arr = root.optJSONArray("result");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                OrderDetail order = new OrderDetail();
                // Array shape: the id comes from "orderId". Absent numeric keys read as 0, so a
                // missing requestAt becomes 0 rather than an error.
                order.orderId = item.optLong("orderId");
                order.orderName = AppUtils.optText(item, "orderName");
                order.requirementId = item.optLong("requirementId");
                order.skywayShipmentId = item.optLong("skywayShipmentId");
                order.shipmentId = item.optLong("shipmentId");
                order.buyerCompanyId = item.optInt("buyerCompanyId");
                order.buyerCompanyName = AppUtils.optText(item, "buyerCompanyName");
                order.supplierName = AppUtils.optText(item, "supplierName");
                order.requestAt = item.optLong("requestAt");
                order.status = item.optInt("status");
                orders.add(order);
            }
        }
        JSONObject body = root.optJSONObject("result");
        if (body != null) {
            arr = body.optJSONArray("data");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.optJSONObject(i);
                    OrderDetail order = new OrderDetail();
                    // Object shape: the id is read from "id" and priority from "interviewStatus".
                    // The requirement, shipment and request-time fields keep their defaults.
                    order.orderId = item.optLong("id");
                    order.orderName = AppUtils.optText(item, "orderName");
                    order.buyerCompanyId = item.optInt("buyerCompanyId");
                    order.buyerCompanyName = AppUtils.optText(item, "buyerCompanyName");
                    order.supplierName = AppUtils.optText(item, "supplierName");
                    order.priority = item.optInt("interviewStatus");
                    order.status = item.optInt("status");
                    orders.add(order);
                }
            }
        }
        parser.items = orders;
        return parser;
    }
}
