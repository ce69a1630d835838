/*
 * Reads the version-check reply. A missing or false success flag throws ApiErrorException;
 * otherwise the five text fields are copied from result. No comparison between appVersion and
 * minVersion happens here.
 */
package app.supply.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiErrorException;
import app.net.Parsable;
import common.util.AppUtils;

/**
 * 版本更新信息
 */
public class VersionInfo implements Parsable {
    // 版本号
    public String appVersion;

    // 最小版本号
    public String minVersion;

    // 文案
    public String message;

    // md5
    public String md5;

    // 更新地址
    public String url;

    @Override
    public VersionInfo parse(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        boolean success = jsonObject.optBoolean("success");
        if (!success){
            int code = jsonObject.optInt("code");
            String msg = AppUtils.extractMessage(jsonObject);
            throw new ApiErrorException(code,msg);
        }

        VersionInfo versionInfo = new VersionInfo();
        JSONObject resultObject = jsonObject.optJSONObject("result");
        // If result is absent or not a JSON object, all five fields keep their null defaults
        // rather than raising an error.
        if (resultObject != null){
            versionInfo.appVersion = AppUtils.optText(resultObject,"appVersion");
            versionInfo.minVersion = AppUtils.optText(resultObject,"minVersion");
            versionInfo.message = AppUtils.optText(resultObject,"message");
            versionInfo.md5 = AppUtils.optText(resultObject,"md5");
            versionInfo.url = AppUtils.optText(resultObject,"url");
        }

        return versionInfo;
    }
}
