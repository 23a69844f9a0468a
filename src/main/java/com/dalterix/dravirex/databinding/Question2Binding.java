/*
 * Gives typed access to the views of the question_2 layout and offers the ways to create that
 * layout or attach to it. Every static method ends in DataBindingUtil or ViewDataBinding with the
 * question_2 resource id. The library then builds the concrete subclass, which fills the public
 * view fields through the protected constructor. The fields are final, so a binding keeps the same
 * view objects for its whole life.
 */
package com.dalterix.dravirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterix.dravirex.R;

public abstract class Question2Binding extends ViewDataBinding {
    /**
     * Each view field holds the view that the subclass found by resource id in question_2. The
     * four option cards and textAnswer1 to textAnswer4 are separate fields, not an array, so code
     * that works over all options must name each one.
     */
    @NonNull
    public final LinearLayout invisibleContainer;
    @NonNull
    public final ImageView question2Icon;
    @NonNull
    public final CardView question2Option1Card;
    @NonNull
    public final CardView question2Option2Card;
    @NonNull
    public final CardView question2Option3Card;
    @NonNull
    public final CardView question2Option4Card;
    @NonNull
    public final TextView question2Text;
    @NonNull
    public final LinearLayout question2Top1;
    @NonNull
    public final TextView question2Top1Text;
    @NonNull
    public final TextView textAnswer1;
    @NonNull
    public final TextView textAnswer2;
    @NonNull
    public final TextView textAnswer3;
    @NonNull
    public final TextView textAnswer4;
    /**
     * Receives the views already found in the inflated tree. localFieldCount goes to
     * ViewDataBinding as the number of observable fields this binding watches.
     */
    protected Question2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout invisibleContainer, ImageView question2Icon, CardView question2Option1Card
        , CardView question2Option2Card, CardView question2Option3Card, CardView question2Option4Card
        , TextView question2Text, LinearLayout question2Top1, TextView question2Top1Text
        , TextView textAnswer1, TextView textAnswer2, TextView textAnswer3, TextView textAnswer4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.invisibleContainer = invisibleContainer;
        this.question2Icon = question2Icon;
        this.question2Option1Card = question2Option1Card;
        this.question2Option2Card = question2Option2Card;
        this.question2Option3Card = question2Option3Card;
        this.question2Option4Card = question2Option4Card;
        this.question2Text = question2Text;
        this.question2Top1 = question2Top1;
        this.question2Top1Text = question2Top1Text;
        this.textAnswer1 = textAnswer1;
        this.textAnswer2 = textAnswer2;
        this.textAnswer3 = textAnswer3;
        this.textAnswer4 = textAnswer4;
    }

    /**
     * Delegates with the app-wide default component from DataBindingUtil.
     */
    @NonNull
    public static Question2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
     * layout params for the new root view. The cast holds because question_2 maps to this binding
     * type.
     */
    @NonNull
    public static Question2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (Question2Binding)DataBindingUtil.inflate(inflater, R.layout.question_2, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * tree itself.
     */
    @NonNull
    public static Question2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Question2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (Question2Binding)DataBindingUtil.inflate(inflater, R.layout.question_2, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated question_2 layout, or the lookup or the cast fails.
     */
    public static Question2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Question2Binding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Uses the three-argument bind inherited from ViewDataBinding, which resolves the binding
        // for the question_2 layout id.
        return (Question2Binding)bind(bindingComponent, view, R.layout.question_2);
    }
}
