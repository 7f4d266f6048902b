/*
 * Drives a PDFView's scrolling. fling starts an OverScroller, while animateHorizontal,
 * animateVertical and animateTo each run a 400 ms decelerating ValueAnimator whose listener moves
 * or zooms the view every frame. Every start method first calls stopAnimation, so at most one
 * animator is held and any fling is force-finished. When an animator ends or is cancelled, its
 * listener reloads pages and calls hideDelayed() on the scroll handle.
 */
package com.github.barteksc.pdfviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfScrollAnimator {

    public PDFView pdfView;
    /**
     * Only finishScroll() clears this flag, so it stays true after the scroller settles on its
     * own, until the next stop or start call.
     */
    public boolean isFlinging = false;
    public boolean isAnimatingY = false;

    public OverScroller scroller;
    public ValueAnimator animator;

    public PdfScrollAnimator(PDFView pdfView) {
        this.pdfView = pdfView;
        // Created once from the view's context and reused for every fling.
        scroller = new OverScroller(pdfView.getContext());
    }

    /**
     * Static so the inner listeners can share it. When no scroll handle is set, nothing happens.
     */
    public static void stopScrollHandle(PdfScrollAnimator pdfScrollAnimator) {
        if (pdfScrollAnimator.pdfView.getScrollHandle() != null) {
            pdfScrollAnimator.pdfView.getScrollHandle().hideDelayed();
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        stopAnimation();
        isFlinging = true;
        // The min and max values bound the final position. The scroller only computes positions,
        // so something must poll it for the view to move.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void animateHorizontal(float startX, float endX) {
        // Cancelling the previous animator runs its listener's cancel and end callbacks before
        // this animator starts.
        stopAnimation();
        animator = ValueAnimator.ofFloat(startX, endX);
        HorizontalAnimationListener horizontalAnimationListener = new HorizontalAnimationListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(horizontalAnimationListener);
        animator.addListener(horizontalAnimationListener);
        // With 400 ms and a DecelerateInterpolator, the steps between frames shrink as x nears
        // endX.
        animator.setDuration(400);
        animator.start();
    }

    public void animateVertical(float startY, float endY) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(startY, endY);
        VerticalAnimationListener verticalAnimationListener = new VerticalAnimationListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(verticalAnimationListener);
        animator.addListener(verticalAnimationListener);
        animator.setDuration(400);
        animator.start();
    }

    // Animates a value from startValue to endValue around the point (pivotX, pivotY).
    public void animateTo(float pivotX, float pivotY, float startValue, float endValue) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setInterpolator(new DecelerateInterpolator());
        OffsetAnimatorListener offsetAnimatorListener = new OffsetAnimatorListener(pivotX, pivotY);
        animator.addUpdateListener(offsetAnimatorListener);
        animator.addListener(offsetAnimatorListener);
        animator.setDuration(400);
        animator.start();
    }

    public void stopAnimation() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            // Cancelling a running animator invokes onAnimationCancel and then onAnimationEnd.
            // Setting the field to null keeps a second stopAnimation() from cancelling it again.
            animator = null;
        }
        // Runs even when no animator is held, so a bare fling is stopped too.
        finishScroll();
    }

    public void finishScroll() {
        isFlinging = false;
        // forceFinished(true) stops the scroller at its current position.
        scroller.forceFinished(true);
    }

    public class HorizontalAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        public HorizontalAnimationListener() {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Cancelling a running animator reaches both this method and onAnimationCancel, so
            // pages load twice.
            pdfView.loadPages();
            isAnimatingY = false;
            stopScrollHandle(PdfScrollAnimator.this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
            isAnimatingY = false;
            stopScrollHandle(PdfScrollAnimator.this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame keeps the view's current y, then loadPageByOffset follows the new x.
            pdfView.moveTo(((Float) animation.getAnimatedValue()).floatValue(), pdfView.getCurrentYOffset(), true);
            pdfView.loadPageByOffset();
        }
    }

    public class VerticalAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        public VerticalAnimationListener() {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
            isAnimatingY = false;
            stopScrollHandle(PdfScrollAnimator.this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.loadPages();
            isAnimatingY = false;
            stopScrollHandle(PdfScrollAnimator.this);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Mirrors the horizontal listener: x is held at its current offset while y takes the
            // animated value.
            pdfView.moveTo(pdfView.getCurrentXOffset(), ((Float) animation.getAnimatedValue()).floatValue(), true);
            pdfView.loadPageByOffset();
        }
    }

    public class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        /**
         * The point is fixed at creation. Every frame passes the same point with the new value to
         * pdfView.zoomCenteredTo.
         */
        public final float startX;
        public final float startY;

        public OffsetAnimatorListener(float startX, float startY) {
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end callback also calls performPageSnap().
            pdfView.loadPages();
            pdfView.performPageSnap();
            stopScrollHandle(PdfScrollAnimator.this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // No snap here, but Animator.cancel also calls onAnimationEnd, so a cancelled zoom
            // still reaches performPageSnap.
            pdfView.loadPages();
            stopScrollHandle(PdfScrollAnimator.this);

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The fixed point is wrapped in a new PointF on every frame.
            float offset = (Float) animation.getAnimatedValue();
            pdfView.zoomCenteredTo(offset, new PointF(startX, startY));
        }

    }

}
