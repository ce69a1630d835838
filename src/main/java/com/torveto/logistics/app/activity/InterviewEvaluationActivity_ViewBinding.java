/*
 * Connects the evaluation layout to InterviewEvaluationActivity: each required view is looked up,
 * cast to its field type and stored on the activity, and the clickable ones get debounced click
 * listeners. Star clicks pass 1 to 5 to updateStars, the two result buttons pass -1 or 1 to
 * updateSolveResult, and cancel resets both to 0. Confirm packs the activity's interviewId,
 * starRating, solveResult and remark text into a JSON body and submits it through the shared
 * ShipmentRepository. The request runs on the I/O scheduler, and its result is handled on the main
 * scheduler by InterviewEvaluateCallback.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.InterviewEvaluateCallback;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.RxConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Keep the views that received click listeners.
     */
    public View oneStarView;
    public View twoStarsView;
    public View threeStarsView;
    public View fourStarsView;
    public View fiveStarsView;
    public View unresolvedView;
    public View resolvedView;
    public View cancelView;
    public View confirmView;

    /**
     * findRequiredView throws when the id is missing from the view tree, and castView throws when
     * the view is not of the given class; the quoted descriptions name the field and handler in
     * those errors. Because all of this runs in the constructor, construction fails at the first
     * missing or mismatched view.
     */
    public InterviewEvaluationActivity_ViewBinding(
            InterviewEvaluationActivity interviewEvaluationActivity, View view) {
        interviewEvaluationActivity.viewTitleBar =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_title_bar, "field 'viewTitleBar'"),
                        R.id.view_title_bar,
                        "field 'viewTitleBar'",
                        TitleBarView.class);
        View oneStar = Utils.findRequiredView(view, R.id.view_one_star, "field 'viewOneStar' and method 'onOneStarClick'");
        interviewEvaluationActivity.viewOneStar =
                Utils.castView(oneStar, R.id.view_one_star, "field 'viewOneStar'", ImageView.class);
        oneStarView = oneStar;
        // DebouncingOnClickListener collapses rapid repeat clicks into one, so a double tap
        // triggers a single update.
        oneStar.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Each star passes its own position, so tapping the third star sets the
                        // rating to 3 whatever the current rating is; tapping a star never clears
                        // the rating back to 0.
                        interviewEvaluationActivity.updateStars(1);
                    }
                });
        View twoStars =
                Utils.findRequiredView(
                        view,
                        R.id.view_two_stars,
                        "field 'viewTwoStars' and method 'onTwoStarsClick'");
        interviewEvaluationActivity.viewTwoStars =
                Utils.castView(twoStars, R.id.view_two_stars, "field 'viewTwoStars'", ImageView.class);
        twoStarsView = twoStars;
        twoStars.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        interviewEvaluationActivity.updateStars(2);
                    }
                });
        View threeStars =
                Utils.findRequiredView(
                        view,
                        R.id.view_three_stars,
                        "field 'viewThreeStars' and method 'onThreeStarsClick'");
        interviewEvaluationActivity.viewThreeStars =
                Utils.castView(threeStars, R.id.view_three_stars, "field 'viewThreeStars'", ImageView.class);
        threeStarsView = threeStars;
        threeStars.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        interviewEvaluationActivity.updateStars(3);
                    }
                });
        View fourStars = Utils.findRequiredView(view, R.id.view_four_stars, "field 'viewFourStars' and method 'onFourStarsClick'");
        interviewEvaluationActivity.viewFourStars =
                Utils.castView(fourStars, R.id.view_four_stars, "field 'viewFourStars'", ImageView.class);
        fourStarsView = fourStars;
        fourStars.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        interviewEvaluationActivity.updateStars(4);
                    }
                });
        View fiveStars = Utils.findRequiredView(view, R.id.view_five_stars, "field 'viewFiveStars' and method 'onFiveStarsClick'");
        interviewEvaluationActivity.viewFiveStars =
                Utils.castView(fiveStars, R.id.view_five_stars, "field 'viewFiveStars'", ImageView.class);
        fiveStarsView = fiveStars;
        fiveStars.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        interviewEvaluationActivity.updateStars(5);
                    }
                });
        interviewEvaluationActivity.viewAttitude =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_attitude, "field 'viewAttitude'"),
                        R.id.view_attitude,
                        "field 'viewAttitude'",
                        TextView.class);
        View unresolved = Utils.findRequiredView(view, R.id.view_unresolved, "field 'viewUnresolved' and method 'onUnresolvedClick'");
        interviewEvaluationActivity.viewUnresolved =
                Utils.castView(unresolved, R.id.view_unresolved, "field 'viewUnresolved'", Button.class);
        unresolvedView = unresolved;
        unresolved.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // -1 marks unresolved; updateSolveResult highlights this button and stores
                        // -1.
                        interviewEvaluationActivity.updateSolveResult(-1);
                    }
                });
        View resolved = Utils.findRequiredView(view, R.id.view_resolved, "field 'viewResolved' and method 'onResolvedClick'");
        interviewEvaluationActivity.viewResolved =
                Utils.castView(resolved, R.id.view_resolved, "field 'viewResolved'", Button.class);
        resolvedView = resolved;
        resolved.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        interviewEvaluationActivity.updateSolveResult(1);
                    }
                });
        interviewEvaluationActivity.viewMoreInfo =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_more_info, "field 'viewMoreInfo'"),
                        R.id.view_more_info,
                        "field 'viewMoreInfo'",
                        EditText.class);
        interviewEvaluationActivity.viewWordLimit =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_word_limit, "field 'viewWordLimit'"),
                        R.id.view_word_limit,
                        "field 'viewWordLimit'",
                        TextView.class);
        View cancel = Utils.findRequiredView(view, R.id.view_cancel, "method 'onCancelClick'");
        cancelView = cancel;
        cancel.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Returns the screen to its unset state: all stars unchecked, an empty
                        // label and neither button highlighted. The remark text is left as typed.
                        interviewEvaluationActivity.updateStars(0);
                        interviewEvaluationActivity.updateSolveResult(0);
                    }
                });
        View confirm = Utils.findRequiredView(view, R.id.view_confirm, "method 'onConfirmClick'");
        confirmView = confirm;
        confirm.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Read at click time, so the body carries whatever the user has typed by
                        // then.
                        String remarkContent =
                                interviewEvaluationActivity.viewMoreInfo.getText().toString();
                        ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
                        // Only 1 counts as solved, so both -1 and 0 are sent as false; an
                        // untouched choice and an explicit unresolved look the same in the
                        // request.
                        boolean solved = interviewEvaluationActivity.solveResult == 1;
                        // evaluation request body; an empty body is sent if it cannot be built
                        String json = "";
                        try {
                            JSONObject object = new JSONObject();
                            object.put("id", interviewEvaluationActivity.interviewId);
                            // Sent as stored, so 0 goes out when no star was chosen.
                            object.put("evaluateStarRating", interviewEvaluationActivity.starRating);
                            object.put("solveResult", solved);
                            object.put("remarkContent", remarkContent);
                            object.put("status", 2);
                            json = object.toString();
                        } catch (JSONException e) {
                        }
                        // OkHttp encodes the string with the media type's charset, which is UTF-8
                        // when none is given, as here.
                        RequestBody body = RequestBody.create(json, MediaType.parse("application/json"));
                        // The three transformers apply in order, each seeing the stream as the
                        // previous one left it. subscribeOn moves the request off the main thread,
                        // and observeOn brings the result back so the callback can touch views.
                        // bindToLifecycle ends the subscription along with the activity's
                        // lifecycle.
                        repository.orderApi
                                .updatePurchaseOrderInterview(body)
                                .compose(NetworkErrorTransformer.INSTANCE)
                                .compose(ErrorMappingTransformer.INSTANCE)
                                .compose(LoginExpiredTransformer.INSTANCE)
                                .subscribeOn(RxConfig.ioScheduler)
                                .observeOn(RxConfig.mainScheduler)
                                .compose(interviewEvaluationActivity.bindToLifecycle())
                                .subscribe(new InterviewEvaluateCallback(interviewEvaluationActivity));
                    }
                });
    }

    @Override
    public void unbind() {}
}
