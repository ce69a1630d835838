/*
 * Binds InterviewDetailActivity's views; ButterKnife.bind in its onCreate calls this constructor
 * with the decor view as source. Each statement looks a view up by id under source, casts it to
 * the field's type and stores it in the activity's public field. Utils throws when an id is
 * missing or the view has another type, so the layout must contain every one of these ids. No
 * click listeners are attached here, because the title bar's left click is set in onCreate. unbind
 * is empty, so it clears none of the fields.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.Utils;

public class InterviewDetailActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * The fields are filled in the order they are declared in the activity, and the first failing
     * lookup stops the rest.
     */
    public InterviewDetailActivity_ViewBinding(InterviewDetailActivity target, View source) {


        // The title bar must be a TitleBarView, because onCreate calls setCenterText, setLeftIcon
        // and setOnLeftClickListener on it.
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);

        target.viewProjectName = Utils.castView(Utils.findRequiredView(source, R.id.view_project_name, "field 'viewProjectName'"), R.id.view_project_name, "field 'viewProjectName'", TextView.class);

        target.viewEstimatedDeliveryTime = Utils.castView(Utils.findRequiredView(source, R.id.view_estimated_delivery_time, "field 'viewEstimatedDeliveryTime'"), R.id.view_estimated_delivery_time, "field 'viewEstimatedDeliveryTime'", TextView.class);

        target.viewOrderName = Utils.castView(Utils.findRequiredView(source, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);

        target.viewSupplier = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier, "field 'viewSupplier'"), R.id.view_supplier, "field 'viewSupplier'", TextView.class);

        target.viewOrderCompletionRatio = Utils.castView(Utils.findRequiredView(source, R.id.view_order_completion_ratio, "field 'viewOrderCompletionRatio'"), R.id.view_order_completion_ratio, "field 'viewOrderCompletionRatio'", TextView.class);

        target.viewInterviewContent = Utils.castView(Utils.findRequiredView(source, R.id.view_interview_content, "field 'viewInterviewContent'"), R.id.view_interview_content, "field 'viewInterviewContent'", TextView.class);

        // The five star views are bound one by one to their own ids, view_one_star to
        // view_five_stars.
        target.viewOneStar = Utils.castView(Utils.findRequiredView(source, R.id.view_one_star, "field 'viewOneStar'"), R.id.view_one_star, "field 'viewOneStar'", ImageView.class);

        target.viewTwoStars = Utils.castView(Utils.findRequiredView(source, R.id.view_two_stars, "field 'viewTwoStars'"), R.id.view_two_stars, "field 'viewTwoStars'", ImageView.class);

        target.viewThreeStars = Utils.castView(Utils.findRequiredView(source, R.id.view_three_stars, "field 'viewThreeStars'"), R.id.view_three_stars, "field 'viewThreeStars'", ImageView.class);

        target.viewFourStars = Utils.castView(Utils.findRequiredView(source, R.id.view_four_stars, "field 'viewFourStars'"), R.id.view_four_stars, "field 'viewFourStars'", ImageView.class);

        target.viewFiveStars = Utils.castView(Utils.findRequiredView(source, R.id.view_five_stars, "field 'viewFiveStars'"), R.id.view_five_stars, "field 'viewFiveStars'", ImageView.class);

        target.viewAttitude = Utils.castView(Utils.findRequiredView(source, R.id.view_attitude, "field 'viewAttitude'"), R.id.view_attitude, "field 'viewAttitude'", TextView.class);

        target.viewSolveResult = Utils.castView(Utils.findRequiredView(source, R.id.view_solve_result, "field 'viewSolveResult'"), R.id.view_solve_result, "field 'viewSolveResult'", TextView.class);

        // The last lookup; once it succeeds every field used by InterviewDetailActivity and its
        // callback is set.
        target.viewMoreInfo = Utils.castView(Utils.findRequiredView(source, R.id.view_more_info, "field 'viewMoreInfo'"), R.id.view_more_info, "field 'viewMoreInfo'", TextView.class);
    }
}
