/*
 * Animates changes to review rows. It compares snapshots of each row's status plate and delete
 * plate, taken before and after layout, then fades the plates in or out or swaps the status icon
 * from download to play. recordPreLayoutInformation and recordPostLayoutInformation fill
 * DetailItemHolderInfo snapshots, animateChange compares them and starts animators, and each
 * animator's start and end listeners add it to or remove it from mAnimatorsMap. The map groups
 * running animators by holder, so RecyclerView hears start once, when the holder's first animator
 * begins, and finish once, when its last one ends. endAnimation and endAnimations cancel whatever
 * is still listed.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.gp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Animator for changes in item view. 
 */
public class DetailItemAnimator extends DefaultItemAnimator
{
    /**
     * Running animators by holder; a holder's list stays in the map once it is empty and is reused
     * by the next animation.
     */
    Map<RecyclerView.ViewHolder, List<Animator>> mAnimatorsMap = new HashMap<>();
    /**
     * Fade-out time in milliseconds for the status plate; the other fades keep the animator's
     * default duration.
     */
    private final static long HIDE_DOWNLOAD_DURATION = 2000;

    /**
     * Snapshot of both plates' visibility and the status icon's tag, recorded alongside the bounds
     * the base class stores.
     */
    public static class DetailItemHolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo
    {
        public Object getStatusTag()
        {
            return mStatusTag;
        }

        private Object mStatusTag;

        public boolean isDeleteVisible()
        {
            return mIsDeleteVisible;
        }

        private boolean mIsDeleteVisible;
        
        public boolean isIsStatusVisible()
        {
            return mIsStatusVisible;
        }

        private boolean mIsStatusVisible;

        @Override
        public RecyclerView.ItemAnimator.ItemHolderInfo setFrom(RecyclerView.ViewHolder holder) {

            // Other holder types keep the defaults: both plates count as hidden and the tag is
            // null.
            if(holder instanceof DetailedFeedAdapter.DetailedReviewHolder)
            {
                DetailedFeedAdapter.DetailedReviewHolder detailHolder = (DetailedFeedAdapter.DetailedReviewHolder) holder;
                mIsStatusVisible = detailHolder.status_plate.getVisibility() == View.VISIBLE;
                // animateChange casts this tag to Integer and compares it with drawable ids.
                mStatusTag = detailHolder.statusIcon.getTag();

                mIsDeleteVisible = detailHolder.delete_plate.getVisibility() == View.VISIBLE;
            }

            // Called last so the base class also records the holder's bounds.
            return super.setFrom(holder);
        }
    }

    /**
     * Hide download status icon.
     */
    private void hideDownload(final DetailedFeedAdapter.DetailedReviewHolder holder)
    {
        // Keep the plate visible while it fades out.
        holder.status_plate.setVisibility(View.VISIBLE);
        ObjectAnimator tmp = ObjectAnimator.ofFloat(holder.status_plate, View.ALPHA, 1f, 0f);
        tmp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Set to GONE after the fade so the view ends in the hidden state that the
                // post-layout snapshot saw.
                holder.status_plate.setVisibility(View.GONE);
                deleteHolderAnimator(holder, animation);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                addHolderAnimator(holder, animation);
            }
        });
        tmp.setDuration(HIDE_DOWNLOAD_DURATION);
        tmp.start();
    }

    /**
     * Show download status icon.
     */
    private void showDownload(final DetailedFeedAdapter.DetailedReviewHolder holder)
    {
        // Show icon with animation.
        ObjectAnimator tmp = ObjectAnimator.ofFloat(holder.status_plate,  View.ALPHA, 0, 1);
        // Like showDelete, it sets no visibility; the post-layout snapshot already saw the plate
        // VISIBLE.
        tmp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                deleteHolderAnimator(holder, animation);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                // Map animation to Holder.
                addHolderAnimator(holder, animation);
            }
        });

        tmp.start();
    }

    /**
     * Flashes the status plate: it shows the download icon, fades out, switches to the play icon
     * while fully transparent, then fades back in, so the icon change happens while the plate is
     * invisible.
     */
    private void replaceDownload(final DetailedFeedAdapter.DetailedReviewHolder holder)
    {
        // Set download state icon.
        holder.statusIcon.setImageResource(R.drawable.social_zoom_download_icon);

        // Animate alpha from OPAQUE -> TRANSPARENT.
        ObjectAnimator first = ObjectAnimator.ofFloat(holder.status_plate,  View.ALPHA, 1, 0);
        first.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                //Replace icon.
                holder.statusIcon.setImageResource(R.drawable.social_zoom_play_icon);
            }
        });

        //Animate alpha from TRANSPARENT -> OPAQUE.
        AnimatorSet tmp = new AnimatorSet();
        // playSequentially starts the fade-in only after the fade-out and its icon swap have
        // ended; the set, not its two children, is the single entry tracked in the map.
        tmp.playSequentially(first, ObjectAnimator.ofFloat(holder.status_plate,  View.ALPHA, 0, 1));

        tmp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                //Remove animation of DetailedReviewHolder item from map.
                deleteHolderAnimator(holder, animation);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                //Added animation of DetailedReviewHolder item to map.
                addHolderAnimator(holder, animation);
            }
        });

        tmp.start();
    }


    /**
     * Show delete button.
     */
    private void showDelete(final DetailedFeedAdapter.DetailedReviewHolder holder)
    {
        // Sets no visibility, unlike hideDelete; the post-layout snapshot already saw this plate
        // VISIBLE.
        ObjectAnimator tmp = ObjectAnimator.ofFloat(holder.delete_plate,  View.ALPHA, 0, 1);
        tmp.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation)
            {
                deleteHolderAnimator(holder, animation);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                addHolderAnimator(holder, animation);
            }
        });

        tmp.start();
    }

    /**
     * Hide delete button.
     */
    private void hideDelete(final DetailedFeedAdapter.DetailedReviewHolder holder)
    {
        // Keep the plate visible while it fades out.
        holder.delete_plate.setVisibility(View.VISIBLE);
        ObjectAnimator tmp = ObjectAnimator.ofFloat(holder.delete_plate, View.ALPHA, 1f, 0f);
        tmp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                holder.delete_plate.setVisibility(View.GONE);
                deleteHolderAnimator(holder, animation);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                addHolderAnimator(holder, animation);
            }
        });
        tmp.start();
    }


    /**
     * Add Animator to holder in map.
     * @param holder - Review item holder.
     */
    private void addHolderAnimator(RecyclerView.ViewHolder holder, Animator animation)
    {
        List<Animator> animationList = mAnimatorsMap.get(holder);
        if(animationList == null)
        {
            animationList = new ArrayList<>();
            mAnimatorsMap.put(holder, animationList);
        }
        // Only a holder's first running animator reports start, so overlapping fades, such as
        // status and delete together, give RecyclerView a single start.
        if(animationList.isEmpty())
        {
            //Notify that the first animation of the holder started.
            dispatchAnimationStarted(holder);
        }
        animationList.add(animation);
    }

    /**
     * Delete animation of holder from map.
     */
    private void deleteHolderAnimator(RecyclerView.ViewHolder holder, Animator animation)
    {
        // Relies on the list that addHolderAnimator created when this animator started.
        List<Animator> animationList = mAnimatorsMap.get(holder);
        animationList.remove(animation);
        // Finish is reported only when the holder's last running animator leaves the list;
        // removing an animator that is already gone changes nothing but still reaches this check.
        if(animationList.isEmpty())
        {
            dispatchAnimationFinished(holder);
        }
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder,
                                 @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo)
    {
        // The casts expect review holders and infos recorded by this class; because
        // canReuseUpdatedViewHolder returns true, oldHolder and newHolder are the same view, so
        // the new holder's plates are the ones animated.
        DetailedFeedAdapter.DetailedReviewHolder detailedHolder = (DetailedFeedAdapter.DetailedReviewHolder) newHolder;
        DetailItemHolderInfo preDetailInfo = (DetailItemHolderInfo) preInfo;
        DetailItemHolderInfo postDetailInfo = (DetailItemHolderInfo) postInfo;

        if(preDetailInfo.isIsStatusVisible() && !postDetailInfo.isIsStatusVisible())
        {
            //hide status (DOWNLOAD) icon
            hideDownload(detailedHolder);
        }
        else if(!preDetailInfo.isIsStatusVisible() && postDetailInfo.isIsStatusVisible())
        {
            //Show status (DOWNLOAD) icon.
            showDownload(detailedHolder);
        }
        else if(preDetailInfo.isIsStatusVisible() && postDetailInfo.isIsStatusVisible())
        {
            Object preTag = preDetailInfo.getStatusTag();
            Object postTag = postDetailInfo.getStatusTag();

            //if changes icon from DOWNLOAD to PLAY.
            if(preTag != null && postTag != null && (Integer) preTag == R.drawable.social_zoom_download_icon && (Integer) postTag == R.drawable.social_zoom_play_icon)
            {
                replaceDownload(detailedHolder);
            }
        }

        // Delete is checked independently of status, so one change can start two animators on the
        // same holder.
        if(preDetailInfo.isDeleteVisible() && !postDetailInfo.isDeleteVisible())
        {
            hideDelete(detailedHolder);
        }
        else if(!preDetailInfo.isDeleteVisible() && postDetailInfo.isDeleteVisible())
        {
            showDelete(detailedHolder);
        }

        // The start listeners register each animator inside start(), so the list now holds
        // anything this call started; an empty list means nothing is running for the holder, and
        // it is released at once.
        List<Animator> startedAnimators = mAnimatorsMap.get(newHolder);
        if(startedAnimators == null || startedAnimators.isEmpty())
        {
            // Nothing to animate for this change.
            dispatchAnimationFinished(newHolder);
        }

        // False tells RecyclerView there is nothing to run in runPendingAnimations, since the
        // animators have already started.
        return false;
    }
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {
        // Reusing the holder means the change plays on the same view rather than as a cross-fade
        // between two views.
        return true;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item)
    {
        super.endAnimation(item);
        List<Animator> animations = mAnimatorsMap.get(item);
        if (animations != null) {
            // Each animator is removed through the iterator before it is cancelled, because cancel
            // calls onAnimationEnd, whose deleteHolderAnimator removes from this same list; with
            // the animator already gone that removal changes nothing under the iterator, and once
            // the list is empty it reports finish.
            Iterator<Animator> iterator = animations.iterator();
            while (iterator.hasNext()) {
                Animator animator = iterator.next();
                // remove the animator from the list and cancel it
                iterator.remove();
                animator.cancel();
            }
        }
    }

    @Override
    public void endAnimations()
    {
        super.endAnimations();
        // Each holder follows the same remove-then-cancel order as endAnimation; the listeners
        // only read mAnimatorsMap, so iterating its entries while they run is unaffected.
        for (Map.Entry<RecyclerView.ViewHolder, List<Animator>> rowEntry : mAnimatorsMap.entrySet())
        {
            List<Animator> animations = rowEntry.getValue();
            if (animations != null)
            {
                // we need to iterate over and cancel all the active animations
                Iterator<Animator> mapIterator = animations.iterator();
                while (mapIterator.hasNext()) {
                    Animator animator = mapIterator.next();
                    // remove the animator from the list and cancel it
                    mapIterator.remove();
                    animator.cancel();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state,  @NonNull RecyclerView.ViewHolder viewHolder)
    {
        // Post-layout snapshot of the same fields; animateChange receives it as postInfo.
        DetailItemHolderInfo info = new DetailItemHolderInfo();
        info.setFrom(viewHolder);
        return info;
    }
    @NonNull
    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder, int changeFlags,  @NonNull List<Object> payloads)
    {
        // Pre-layout snapshot taken before layout; changeFlags and payloads are ignored.
        DetailItemHolderInfo info = new DetailItemHolderInfo();
        info.setFrom(viewHolder);
        return info;
    }
}
