/*
 * Fills InterviewDetailActivity from a ProjectInterview response. Text fields are copied as they
 * come, and the delivery time is formatted as yyyy-MM-dd. The star rating drives five star icons,
 * an attitude label and that label's colour. Errors are logged and passed to the activity's
 * showError.
 */
package app.callback;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.ProjectInterview;
import app.util.CommonUtils;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.InterviewDetailActivity;

public class InterviewDetailCallback extends DefaultObserver {
    public final InterviewDetailActivity activity;

    public InterviewDetailCallback(InterviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(InterviewDetailActivity.TAG, "getInterview error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        ProjectInterview response = (ProjectInterview) data;

        // render
        activity.viewProjectName.setText(response.projectName);
        activity.viewEstimatedDeliveryTime.setText(CommonUtils.formatDate(response.deliveryTime, "yyyy-MM-dd"));
        activity.viewOrderName.setText(response.orderName);
        activity.viewSupplier.setText(response.supplierName);
        activity.viewOrderCompletionRatio.setText(response.completedProportion);
        activity.viewInterviewContent.setText(response.interviewContent);
        // The rating is not range-checked. Values at or below 0 leave every star unchecked and the
        // label empty. Values above 5 fill every star with the good icon and also leave the label
        // empty, since the switch has no case for them.
        int level = response.evaluateStarRating;
        Resources res = activity.getResources();
        Drawable unchecked = res.getDrawable(R.drawable.ic_star_unchecked, null);
        Drawable bad = res.getDrawable(R.drawable.ic_star_bad, null);
        Drawable good = res.getDrawable(R.drawable.ic_star_good, null);
        // Ratings 1 and 2 mark their filled stars with the bad icon, while ratings of 3 or more
        // switch the first two stars to good as well. For example, level 2 gives bad, bad and then
        // three unchecked, and level 4 gives four good and one unchecked.
        if (level < 3) {
            activity.viewOneStar.setImageDrawable(level < 1 ? unchecked : bad);
            activity.viewTwoStars.setImageDrawable(level < 2 ? unchecked : bad);
        } else {
            activity.viewOneStar.setImageDrawable(good);
            activity.viewTwoStars.setImageDrawable(good);
        }
        activity.viewThreeStars.setImageDrawable(level < 3 ? unchecked : good);
        activity.viewFourStars.setImageDrawable(level < 4 ? unchecked : good);
        activity.viewFiveStars.setImageDrawable(level < 5 ? unchecked : good);
        String attitudeText = "";
        switch (level) {
            case 1:
                attitudeText = res.getString(R.string.very_bad);
                break;
            case 2:
                attitudeText = res.getString(R.string.bad);
                break;
            case 3:
                attitudeText = res.getString(R.string.moderate);
                break;
            case 4:
                attitudeText = res.getString(R.string.good);
                break;
            case 5:
                attitudeText = res.getString(R.string.very_good);
                break;
        }
        activity.viewAttitude.setText(attitudeText);
        // The colour splits at the same boundary as the icons: ratings below 3 get the first
        // colour, and ratings of 3 and up get the second.
        int color = Color.parseColor(level < 3 ? "#8E9EAF" : "#FF9100");
        activity.viewAttitude.setTextColor(color);
        activity.viewSolveResult.setText(response.solveResult ? R.string.resolved : R.string.unresolved);
        activity.viewMoreInfo.setText(response.remarkContent);
    }
}
