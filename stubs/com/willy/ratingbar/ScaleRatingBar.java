/*
 * Stand-in for the rating bar library, which no registry here serves: the platform's small
 * RatingBar, whose setRating(float) shows the rating as five stars.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }
}
