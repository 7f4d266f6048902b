/*
 * Stores the views of a tutorial pager screen: the ViewPager2 holding the pages, a circle page
 * indicator, the skip, next and start text buttons, a spacer view, and the layout stored as
 * buttonLayout. A subclass supplies all seven once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public abstract class TutorialBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final CircleIndicator3 ciTutorial;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final TextView btnSkip;
    @NonNull
    public final TextView btnStart;
    @NonNull
    public final View viewSpace;
    @NonNull
    public final ViewPager2 vpTutorial;

    /**
     * The three text buttons arrive as next, skip, start. Because they share a type, swapped
     * arguments still compile but bind the wrong field.
     */
    public TutorialBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull TextView nextText, @NonNull TextView skipText, @NonNull TextView startText, @NonNull CircleIndicator3 pageIndicator, @NonNull RelativeLayout buttonLayout, @NonNull View spaceView, @NonNull ViewPager2 tutorialPager) {
        super(bindingComponent, view, localFieldCount);
        this.buttonLayout = buttonLayout;
        this.ciTutorial = pageIndicator;
        this.btnNext = nextText;
        this.btnSkip = skipText;
        this.btnStart = startText;
        this.viewSpace = spaceView;
        this.vpTutorial = tutorialPager;
    }
}
