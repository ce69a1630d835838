/*
 * Decodes the login reply into a LoginUser. After the success check it reads the user object
 * nested under result and derives a display role name, either from the roles array or, failing
 * that, from companyType. It takes the token from result itself. isDeveloper then compares that
 * derived name against the developer label.
 */
package app.supply.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiErrorException;
import app.net.Parsable;
import common.util.AppUtils;

/**
 * 用户登录信息
 */
public class LoginUser implements Parsable {

    // 用户ID
    public long id;

    // 用户姓名
    public String name;

    // 公司名称
    public String companyName;

    // 公司类型
    public int companyType;

    // 角色名称，用于界面展示
    public String roleName;

    // 用户手机号
    public String mobile;

    // 登录令牌
    public String token;

    @Override
    public LoginUser parse(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        // optBoolean gives false when "success" is missing, so a body without that key is treated
        // as a failure and throws with whatever code and message are present.
        boolean success = jsonObject.optBoolean("success");
        if (!success){
            int code = jsonObject.optInt("code");
            String msg = AppUtils.extractMessage(jsonObject);
            throw new ApiErrorException(code,msg);
        }

        LoginUser user = new LoginUser();
        JSONObject resultObject = jsonObject.optJSONObject("result");
        if (resultObject != null){
            // Without this nested object every user field keeps its default and roleName stays
            // null, so isDeveloper returns false, yet the token below is still read.
            JSONObject userObject = resultObject.optJSONObject("vankeLoginUser");
            if (userObject != null){
                user.id = userObject.optLong("id");
                user.name = AppUtils.optText(userObject,"name");
                // 公司名称
                user.companyName = AppUtils.optText(userObject,"companyName");
                // 公司类型：1-开发商  2-供应商 3-经销商
                user.companyType = userObject.optInt("companyType");

                // 角色标记：DEVELOPER、SUPPLIER、DEALER
                // 注意：可能多个角色
                JSONArray roleArray = userObject.optJSONArray("roles");
                if (roleArray != null){
                    // Each recognised role overwrites the previous one, so the last match wins:
                    // roles ["SUPPLIER","DEVELOPER"] end as the developer label, and unrecognised
                    // strings leave roleName untouched.
                    for (int i = 0; i < roleArray.length(); i++){
                        String role = roleArray.optString(i);
                        switch (role){
                            case "DEVELOPER":
                                user.roleName = "开发商";
                                break;
                            case "SUPPLIER":
                                user.roleName = "供应商";
                                break;
                            case "DEALER":
                                user.roleName = "经销商";
                                break;
                        }
                    }
                }

                // 没有取到角色的话，用companyType取值
                if (user.roleName == null){
                    // Fallback when no role matched: 1, 2 and 3 map to the same three labels. Any
                    // other value, including 0 when companyType is absent, yields an empty string,
                    // so roleName is never null after this block.
                    switch (user.companyType){
                        case 1:
                            user.roleName = "开发商";
                            break;
                        case 2:
                            user.roleName = "供应商";
                            break;
                        case 3:
                            user.roleName = "经销商";
                            break;
                        default:
                            user.roleName = "";
                            break;
                    }
                }

                user.mobile = AppUtils.optText(userObject,"mobile");
            }

            user.token = AppUtils.optText(resultObject,"token");
        }

        return user;
    }

    /**
     * 是否是开发商
     */
    public boolean isDeveloper(){
        return "开发商".equals(roleName);
    }
}
