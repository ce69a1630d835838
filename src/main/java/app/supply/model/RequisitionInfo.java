/*
 * Parses the original requisition reply. After the success check it reads result's requisitionFile
 * array into a list of strings and copies the remark and the contact's name and phone. parse is
 * declared to return Parsable, so callers holding that type must cast to RequisitionInfo to reach
 * these fields.
 */
package app.supply.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiErrorException;
import app.net.Parsable;
import common.util.AppUtils;

/**
 * 要货单原始需求相关信息解析
 */
public class RequisitionInfo implements Parsable {

    // 原始要货单文件
    public List<String> requisitionFiles;

    // 留言
    public String remark;

    // 联系人
    public String contacterName;

    // 联系人电话
    public String contacterPhone;

    @Override
    public Parsable parse(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        boolean success = jsonObject.optBoolean("success");
        if (!success){
            int code = jsonObject.optInt("code");
            String msg = AppUtils.extractMessage(jsonObject);
            throw new ApiErrorException(code,msg);
        }

        RequisitionInfo requisitionInfo = new RequisitionInfo();
        JSONObject resultObject = jsonObject.optJSONObject("result");
        if (resultObject != null){
            JSONArray array = resultObject.optJSONArray("requisitionFile");
            // requisitionFiles stays null when the key is absent or not an array, and an empty
            // array yields an empty list. Each entry is taken with optString, so non-string values
            // arrive in their text form.
            if (array != null){
                List<String> stringList = new ArrayList<>();
                for (int i=0; i < array.length(); i++){
                    stringList.add(array.optString(i));
                }
                requisitionInfo.requisitionFiles = stringList;
            }
            requisitionInfo.remark = AppUtils.optText(resultObject,"remark");
            requisitionInfo.contacterName = AppUtils.optText(resultObject,"contacterName");
            requisitionInfo.contacterPhone = AppUtils.optText(resultObject,"contacterPhone");
        }

        return requisitionInfo;
    }
}
