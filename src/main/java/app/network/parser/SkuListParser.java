/*
 * Parses the stock SKU list from the top-level "result" array into SkuItem objects, each holding
 * an id, name, image and stock quantity. An unsuccessful response is thrown as ApiErrorException.
 * A missing array leaves the returned parser with an empty list rather than null.
 */
package app.network.parser;

import app.supply.model.SkuItem;
import app.net.ApiErrorException;
import app.net.Parsable;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;

/**
 * 库存商品 SKU 返回结果 Parser
 *
 */

public class SkuListParser implements Parsable {

    public List<SkuItem> skus;

    @Override
    public Parsable parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        if (!root.optBoolean("success")) {
            int code = root.optInt("code");
            String message = AppUtils.extractMessage(root);
            throw new ApiErrorException(code, message);
        }
        SkuListParser parser = new SkuListParser();
        List<SkuItem> skus = new ArrayList<>();
        JSONArray arr = root.optJSONArray("result");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                SkuItem sku = new SkuItem();
                sku.skuId = item.optLong("id");
                sku.name = AppUtils.optText(item, "name");
                // The raw image value goes through CommonUtils.resolveUrl before it is stored.
                sku.mainImage = CommonUtils.resolveUrl(AppUtils.optText(item, "image"));
                // Stock quantity is read as a double. With org.json, an absent or non-numeric
                // value gives NaN rather than the 0 that the long id field falls back to.
                sku.maxDeliverableQuantity = item.optDouble("stockQuantity");
                skus.add(sku);
            }
        }
        parser.skus = skus;
        return parser;
    }
}
