/*
 * Turns a JSON reply body into an ApiResponse by one of three paths. Without a "success" key it
 * keeps the untouched body in rawBody. With success false it throws ApiErrorException carrying the
 * reply's code and extracted message. Otherwise it copies the "result" text and leaves rawBody
 * null.
 */
package app.supply.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiErrorException;
import app.net.Parsable;
import common.util.AppUtils;

/**
 * 通用响应结果实体类
 */
public class ApiResponse implements Parsable {

    public String result;

    // 原始字符串
    public String rawBody;

    @Override
    public ApiResponse parse(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        if (!jsonObject.has("success")){
            ApiResponse response = new ApiResponse();
            response.rawBody = body;
            return response;
        }

        boolean success = jsonObject.optBoolean("success");
        if (!success){
            int code = jsonObject.optInt("code");
            String msg = AppUtils.extractMessage(jsonObject);
            throw new ApiErrorException(code,msg);
        }

        ApiResponse response = new ApiResponse();
        response.result = AppUtils.optText(jsonObject,"result");

        return response;
    }
}
