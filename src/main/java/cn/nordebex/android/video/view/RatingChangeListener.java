/*
 * Empty marker type; WmtRatingBar stores one through setOnRatingBarChange.
 */
package cn.nordebex.android.video.view;

public abstract interface RatingChangeListener
{
}
