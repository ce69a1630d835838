/*
 * Shows a five-star rating screen for a supplier interview, with a resolved/unresolved choice and
 * a free-text remark counted against 500 characters. onCreate binds the views, resets both choices
 * and reads the order and interview ids from the launching Intent. The click handlers bound to the
 * stars and the two result buttons call updateStars and updateSolveResult, which redraw the
 * widgets and record the choice in starRating and solveResult. The confirm handler later reads
 * interviewId, starRating, solveResult and the remark text to build its request.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.InterviewEvaluationCloseListener;
import app.callback.MoreInfoTextWatcher;

public class InterviewEvaluationActivity extends BaseErrorActivity {
    public static final String TAG = InterviewEvaluationActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_one_star)
    public ImageView viewOneStar;
    @BindView(R.id.view_two_stars)
    public ImageView viewTwoStars;
    @BindView(R.id.view_three_stars)
    public ImageView viewThreeStars;
    @BindView(R.id.view_four_stars)
    public ImageView viewFourStars;
    @BindView(R.id.view_five_stars)
    public ImageView viewFiveStars;
    @BindView(R.id.view_attitude)
    public TextView viewAttitude;
    @BindView(R.id.view_unresolved)
    public Button viewUnresolved;
    @BindView(R.id.view_resolved)
    public Button viewResolved;
    @BindView(R.id.view_more_info)
    public EditText viewMoreInfo;
    @BindView(R.id.view_word_limit)
    public TextView viewWordLimit;

    /**
     * Filled from the "order_id" and "interview_id" extras; each is 0 when its extra is absent.
     */
    public long orderId;
    public long interviewId;
    /**
     * Holds the last value passed to updateStars: 1 to 5 from the star clicks, 0 meaning no
     * rating.
     */
    public int starRating;
    /**
     * -1 for unresolved, 1 for resolved, 0 for no choice; only 1 counts as solved when the
     * evaluation is submitted.
     */
    public int solveResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_evaluation);
        // Must follow setContentView, since every line below uses the bound view fields.
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.supplier_interview);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new InterviewEvaluationCloseListener(this));

        viewMoreInfo.setHint("手动填写");
        // Seeds the counter from the field's current text, so an empty field shows "0/500"; later
        // edits go to the watcher added next.
        viewWordLimit.setText(String.format("%d/500", viewMoreInfo.getText().length()));
        viewMoreInfo.addTextChangedListener(new MoreInfoTextWatcher(this));

        starRating = 0;
        solveResult = 0;

        Intent intent = getIntent();
        orderId = intent.getLongExtra("order_id", 0);
        interviewId = intent.getLongExtra("interview_id", 0);
    }

    /**
     * Below a rating of 3 the filled stars use the bad icon, from 3 up the good icon, and stars
     * past the rating stay unchecked. For example, value 2 gives two bad stars and three
     * unchecked, value 4 gives four good stars and one unchecked, and value 0 leaves all
     * unchecked.
     */
    public final void updateStars(int value) {
        Resources resources = this.getResources();
        Drawable uncheckedStar = resources.getDrawable(R.drawable.ic_star_unchecked, null);
        Drawable badStar = resources.getDrawable(R.drawable.ic_star_bad, null);
        Drawable goodStar = resources.getDrawable(R.drawable.ic_star_good, null);
        if (value < 3) {
            viewOneStar.setImageDrawable(value < 1 ? uncheckedStar : badStar);
            viewTwoStars.setImageDrawable(value < 2 ? uncheckedStar : badStar);
        } else {
            viewOneStar.setImageDrawable(goodStar);
            viewTwoStars.setImageDrawable(goodStar);
        }
        viewThreeStars.setImageDrawable(value < 3 ? uncheckedStar : goodStar);
        viewFourStars.setImageDrawable(value < 4 ? uncheckedStar : goodStar);
        viewFiveStars.setImageDrawable(value < 5 ? uncheckedStar : goodStar);

        // Stays empty for 0 and for any value outside 1 to 5, which clears the label.
        String attitude = "";
        switch (value) {
            case 0:
                break;
            case 1:
                attitude = resources.getString(R.string.very_bad);
                break;
            case 2:
                attitude = resources.getString(R.string.bad);
                break;
            case 3:
                attitude = resources.getString(R.string.moderate);
                break;
            case 4:
                attitude = resources.getString(R.string.good);
                break;
            case 5:
                attitude = resources.getString(R.string.very_good);
                break;
        }
        viewAttitude.setText(attitude);
        // Ratings below 3, including 0, take the first color; 3 and above take the second.
        viewAttitude.setTextColor(Color.parseColor(value < 3 ? "#8E9EAF" : "#FF9100"));
        starRating = value;
    }

    /**
     * The chosen button gets the filled background and white text, and the other gets the bordered
     * background and blue text. Passing 0 highlights neither, which the cancel handler uses to
     * reset the screen.
     */
    public final void updateSolveResult(int value) {
        Resources resources = this.getResources();
        Drawable blueBg = resources.getDrawable(R.drawable.blue_gradient_background, null);
        Drawable blueBorderBg = resources.getDrawable(R.drawable.blue_border_background, null);

        int whiteColor = Color.parseColor("#ffffff");
        int blueBackground = Color.parseColor("#6680FB");

        viewUnresolved.setBackground(value == -1 ? blueBg : blueBorderBg);
        viewResolved.setBackground(value == 1 ? blueBg : blueBorderBg);
        viewUnresolved.setTextColor(value == -1 ? whiteColor : blueBackground);
        viewResolved.setTextColor(value == 1 ? whiteColor : blueBackground);

        solveResult = value;
    }
}
