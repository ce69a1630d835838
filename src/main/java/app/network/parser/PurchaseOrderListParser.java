/*
 * Reads purchase orders from the "data" array inside the "result" object and maps each one into an
 * OrderDetail, reusing that model with purchase-order keys. A false or absent "success" flag
 * becomes an ApiErrorException, and a missing result or data array gives an empty list.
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
 * 采购单列表返回结果 Parser。
 *
 */

public class PurchaseOrderListParser implements Parsable {

    public List<OrderDetail> purchaseOrders;

    @Override
    public PurchaseOrderListParser parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        if (!root.optBoolean("success")) {
            int code = root.optInt("code");
            String message = AppUtils.extractMessage(root);
            throw new ApiErrorException(code, message);
        }
        PurchaseOrderListParser parser = new PurchaseOrderListParser();
        List<OrderDetail> orders = new ArrayList<>();
        JSONObject result = root.optJSONObject("result");
        if (result != null) {
            JSONArray arr = result.optJSONArray("data");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.optJSONObject(i);
                    OrderDetail order = new OrderDetail();
                    order.orderName = AppUtils.optText(item, "purchaseOrderName");
                    // The purchase order's own id is stored in requirementId, while the project
                    // name and "projectFq" go into sourceName and sourceCode. orderId stays at its
                    // default.
                    order.requirementId = item.optLong("id");
                    order.sourceName = AppUtils.optText(item, "projectName");
                    order.sourceCode = AppUtils.optText(item, "projectFq");
                    order.supplierName = AppUtils.optText(item, "supplierCompanyName");
                    orders.add(order);
                }
            }
        }
        parser.purchaseOrders = orders;
        return parser;
    }
}
