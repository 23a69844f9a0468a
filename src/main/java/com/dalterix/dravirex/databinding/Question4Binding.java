/*
 * Gives typed access to the views of the question_4 layout and offers the ways to inflate it or
 * attach to an existing tree. Each static factory passes the question_4 resource id to
 * DataBindingUtil or ViewDataBinding. The library then creates the concrete subclass, which
 * supplies every view through the protected constructor. This layout has the most top rows of the
 * three question bindings: three, each a LinearLayout with its own text view.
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

public abstract class Question4Binding extends ViewDataBinding {
    /**
     * Every field is a final, non-null reference to a view from question_4, set once by the
     * constructor. The four cards, the four answer texts and the three top rows are separate
     * names, so work over a whole group must list its members one by one.
     */
    @NonNull
    public final LinearLayout invisibleContainer;
    @NonNull
    public final ImageView question4Icon;
    @NonNull
    public final CardView question4Option1Card;
    @NonNull
    public final CardView question4Option2Card;
    @NonNull
    public final CardView question4Option3Card;
    @NonNull
    public final CardView question4Option4Card;
    @NonNull
    public final TextView question4Text;
    @NonNull
    public final LinearLayout question4Top1;
    @NonNull
    public final TextView question4Top1Text;
    @NonNull
    public final LinearLayout question4Top2;
    @NonNull
    public final TextView question4Top2Text;
    @NonNull
    public final LinearLayout question4Top3;
    @NonNull
    public final TextView question4Top3Text;
    @NonNull
    public final TextView textAnswer1;
    @NonNull
    public final TextView textAnswer2;
    @NonNull
    public final TextView textAnswer3;
    @NonNull
    public final TextView textAnswer4;
    /**
     * Assigns the views handed over by the subclass. localFieldCount goes to ViewDataBinding as
     * the number of observable fields this binding watches.
     */
    protected Question4Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout invisibleContainer, ImageView question4Icon, CardView question4Option1Card
        , CardView question4Option2Card, CardView question4Option3Card, CardView question4Option4Card
        , TextView question4Text, LinearLayout question4Top1, TextView question4Top1Text
        , LinearLayout question4Top2, TextView question4Top2Text, LinearLayout question4Top3
        , TextView question4Top3Text, TextView textAnswer1, TextView textAnswer2
        , TextView textAnswer3, TextView textAnswer4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.invisibleContainer = invisibleContainer;
        this.question4Icon = question4Icon;
        this.question4Option1Card = question4Option1Card;
        this.question4Option2Card = question4Option2Card;
        this.question4Option3Card = question4Option3Card;
        this.question4Option4Card = question4Option4Card;
        this.question4Text = question4Text;
        this.question4Top1 = question4Top1;
        this.question4Top1Text = question4Top1Text;
        this.question4Top2 = question4Top2;
        this.question4Top2Text = question4Top2Text;
        this.question4Top3 = question4Top3;
        this.question4Top3Text = question4Top3Text;
        this.textAnswer1 = textAnswer1;
        this.textAnswer2 = textAnswer2;
        this.textAnswer3 = textAnswer3;
        this.textAnswer4 = textAnswer4;
    }

    /**
     * Delegates with the default component from DataBindingUtil, which applies to the whole app.
     */
    @NonNull
    public static Question4Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot set to true, the new tree is added to root. With it set to false, root
     * only provides layout params for the new root view. The cast is valid because question_4 maps
     * to this binding type.
     */
    @NonNull
    public static Question4Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (Question4Binding)DataBindingUtil.inflate(inflater, R.layout.question_4, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is used and nothing is attached, so the caller must place getRoot() in a view
     * tree.
     */
    @NonNull
    public static Question4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Question4Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (Question4Binding)DataBindingUtil.inflate(inflater, R.layout.question_4, null, false, bindingComponent);
    }
    /**
     * Expects the root view of an inflated question_4 layout. Any other view makes the lookup or
     * the cast fail.
     */
    public static Question4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Question4Binding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Calls the three-argument bind inherited from ViewDataBinding with the question_4 layout
        // id.
        return (Question4Binding)bind(bindingComponent, view, R.layout.question_4);
    }
}
