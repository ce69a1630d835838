/*
 * Parses an interview reply into one flat ProjectInterview by reading two independent objects
 * under result. A project object supplies the project, order and supplier names, the delivery time
 * and the progress text. An interview object supplies the interview id, content, star rating,
 * solved flag, remark and creation time. Either object may be absent without affecting the other.
 */
package app.supply.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiErrorException;
import app.net.Parsable;
import common.util.AppUtils;

/**
 * 订单专访信息实体
 */
public class ProjectInterview implements Parsable {
    // 专访ID
    public long interviewId;

    // 专访内容
    public String interviewContent;

    // 评价星级
    public int evaluateStarRating;

    // 问题是否已解决
    public boolean solveResult;

    // 满意度及改进建议
    public String remarkContent;

    // 创建时间
    public long createdAt;

    // 项目名称
    public String projectName;
    // 供应商名称
    public String supplierName;
    // 交付时间
    public long deliveryTime;
    // 订单名称
    public String orderName;
    // 完成进度
    public String completedProportion;

    @Override
    public ProjectInterview parse(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        boolean success = jsonObject.optBoolean("success");
        // A missing or false "success" throws ApiErrorException with the reply's code and
        // extracted message.
        if (!success){
            int code = jsonObject.optInt("code");
            String msg = AppUtils.extractMessage(jsonObject);
            throw new ApiErrorException(code,msg);
        }

        ProjectInterview interview = new ProjectInterview();
        JSONObject resultObject = jsonObject.optJSONObject("result");
        if (resultObject != null){
            JSONObject projectObject = resultObject.optJSONObject("skywayProjectDto");
            // Without this object the project fields keep their defaults. completedProportion is
            // kept as text, not parsed as a number.
            if (projectObject != null){
                interview.projectName = AppUtils.optText(projectObject,"projectName");
                interview.deliveryTime = projectObject.optLong("deliveryTime");
                interview.orderName = AppUtils.optText(projectObject,"orderName");
                interview.supplierName = AppUtils.optText(projectObject,"supplierName");
                interview.completedProportion = AppUtils.optText(projectObject,"completedProportion");
            }
            JSONObject interviewObject = resultObject.optJSONObject("skywayInterviewDto");
            if (interviewObject != null){
                interview.interviewId = interviewObject.optLong("id");
                interview.interviewContent = AppUtils.optText(interviewObject,"interviewContent");
                interview.evaluateStarRating = interviewObject.optInt("evaluateStarRating");
                // optBoolean gives false when solveResult is absent, so a missing flag reads the
                // same as unsolved, and optInt likewise gives 0 stars.
                interview.solveResult = interviewObject.optBoolean("solveResult");
                interview.remarkContent = AppUtils.optText(interviewObject,"remarkContent");
                interview.createdAt = interviewObject.optLong("createdAt");
            }
        }

        return interview;
    }
}
