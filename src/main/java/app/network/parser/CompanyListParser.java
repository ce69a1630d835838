/*
 * Turns a company-list response into LabelCount entries, one per element of the top-level "result"
 * array, with the name as label and the numeric id as count. A response whose "success" flag is
 * false or absent becomes an ApiErrorException carrying its code and message.
 */
package app.network.parser;

import app.supply.model.LabelCount;
import app.net.ApiErrorException;
import app.net.Parsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;

/**
 * 公司列表返回结果 Parser
 *
 */

public class CompanyListParser implements Parsable {

    public List<LabelCount> companies;

    /**
     * The result goes into a new parser rather than this one, so callers must read companies from
     * the returned object. A missing "result" array gives an empty list, not null, and an item
     * with no id gets count 0.
     */
    @Override
    public Parsable parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        if (!root.optBoolean("success")) {
            int code = root.optInt("code");
            String message = AppUtils.extractMessage(root);
            throw new ApiErrorException(code, message);
        }
        CompanyListParser parser = new CompanyListParser();
        List<LabelCount> companies = new ArrayList<>();
        JSONArray arr = root.optJSONArray("result");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                LabelCount company = new LabelCount();
                company.label = AppUtils.optText(item, "name");
                company.count = item.optInt("id");
                companies.add(company);
            }
        }
        parser.companies = companies;
        return parser;
    }
}
