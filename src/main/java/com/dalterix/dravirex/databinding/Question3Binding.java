/*
 * Gives typed access to the views of the question_3 layout and offers the ways to inflate it or
 * attach to an existing tree. All of the static methods go through DataBindingUtil or
 * ViewDataBinding with the question_3 resource id. The library then builds the concrete subclass,
 * whose constructor hands the found views to the protected constructor here. Compared with the
 * question_2 binding, this one adds a second top row, question3Top2, with its text view.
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

public abstract class Question3Binding extends ViewDataBinding {
    /**
     * Each field is a final reference to a view from question_3, fixed at construction. The option
     * cards, the answer texts and the two top rows are separate named fields, so code that covers
     * all of them must list each one.
     */
    @NonNull
    public final LinearLayout invisibleContainer;
    @NonNull
    public final ImageView question3Icon;
    @NonNull
    public final CardView question3Option1Card;
    @NonNull
    public final CardView question3Option2Card;
    @NonNull
    public final CardView question3Option3Card;
    @NonNull
    public final CardView question3Option4Card;
    @NonNull
    public final TextView question3Text;
    @NonNull
    public final LinearLayout question3Top1;
    @NonNull
    public final TextView question3Top1Text;
    @NonNull
    public final LinearLayout question3Top2;
    @NonNull
    public final TextView question3Top2Text;
    @NonNull
    public final TextView textAnswer1;
    @NonNull
    public final TextView textAnswer2;
    @NonNull
    public final TextView textAnswer3;
    @NonNull
    public final TextView textAnswer4;
    /**
     * Stores the views passed in by the subclass. localFieldCount goes to ViewDataBinding as the
     * count of observable fields this binding watches.
     */
    protected Question3Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout invisibleContainer, ImageView question3Icon, CardView question3Option1Card
        , CardView question3Option2Card, CardView question3Option3Card, CardView question3Option4Card
        , TextView question3Text, LinearLayout question3Top1, TextView question3Top1Text
        , LinearLayout question3Top2, TextView question3Top2Text, TextView textAnswer1
        , TextView textAnswer2, TextView textAnswer3, TextView textAnswer4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.invisibleContainer = invisibleContainer;
        this.question3Icon = question3Icon;
        this.question3Option1Card = question3Option1Card;
        this.question3Option2Card = question3Option2Card;
        this.question3Option3Card = question3Option3Card;
        this.question3Option4Card = question3Option4Card;
        this.question3Text = question3Text;
        this.question3Top1 = question3Top1;
        this.question3Top1Text = question3Top1Text;
        this.question3Top2 = question3Top2;
        this.question3Top2Text = question3Top2Text;
        this.textAnswer1 = textAnswer1;
        this.textAnswer2 = textAnswer2;
        this.textAnswer3 = textAnswer3;
        this.textAnswer4 = textAnswer4;
    }

    /**
     * Fills in the app-wide default component from DataBindingUtil and delegates.
     */
    @NonNull
    public static Question3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * If attachToRoot is true, the new tree is added to root. If it is false, root only supplies
     * layout params for the new root view. The cast is sound because question_3 maps to this
     * binding type.
     */
    @NonNull
    public static Question3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (Question3Binding)DataBindingUtil.inflate(inflater, R.layout.question_3, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * tree.
     */
    @NonNull
    public static Question3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Question3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (Question3Binding)DataBindingUtil.inflate(inflater, R.layout.question_3, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated question_3 layout, or the lookup or the cast fails.
     */
    public static Question3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Question3Binding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Calls the three-argument bind inherited from ViewDataBinding with the question_3 layout
        // id.
        return (Question3Binding)bind(bindingComponent, view, R.layout.question_3);
    }
}
