/*
 * Full-screen dialog for searching content. Typing, the search button and the keyboard's search
 * action ask the injected view model for results. A LiveData observer then feeds them into a list
 * adapter. The isSuggestionResult flag picks the list's mode: when false, tapping a row copies its
 * title into the search box; when true, tapping opens UnitDisplayActivity and dismisses the
 * dialog. Opening and closing are animated on the search layout, and the right padding given to
 * newInstance is applied to the root view.
 */
package com.dalterix.dravirex.fragments;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.UnitDisplayActivity;
import com.dalterix.dravirex.adapter.ContentSearchAdapter;
import com.dalterix.dravirex.databinding.FragmentContentSearchDialogBinding;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dravirex.common.pojo.ContentSearchResultPojo;
import com.dravirex.viewmodel.ContentSearchDialogFragmentViewModel;

import java.util.List;

import kotlin.Lazy;

public class ContentSearchDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String ARG_RIGHT_PADDING= "right_padding";
    private FragmentContentSearchDialogBinding binding;

    private Lazy<ContentSearchDialogFragmentViewModel> viewModel= KoinViewModelHelper.injectViewModel(ContentSearchDialogFragmentViewModel.class, this);
    private ContentSearchAdapter adapter;
    /**
     * Changed by typing, clicks and item taps, and passed to the adapter with each list update.
     */
    boolean isSuggestionResult=false;

    public static ContentSearchDialogFragment newInstance(int rightPadding) {
        Bundle args = new Bundle();
        args.putInt(ARG_RIGHT_PADDING, rightPadding);
        ContentSearchDialogFragment fragment = new ContentSearchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_content_search_dialog, container, false);
        binding.layoutContent.setOnClickListener(this);
        binding.btnBack.findViewById(R.id.btn_back).setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.btnClearSearch.setOnClickListener(this);

        // Defaults to 0 when the argument is missing.
        final int rightPadding = getArguments().getInt(ARG_RIGHT_PADDING,0);
        // Only the right padding is replaced. The other three sides keep their layout values.
        binding.getRoot().setPadding(binding.getRoot().getPaddingLeft(),binding.getRoot().getPaddingTop(),rightPadding,
                binding.getRoot().getPaddingBottom());

        final ContentSearchDialogFragment fragment= this;
        // The observer is tied to this fragment's lifecycle. The first emission creates and
        // attaches the adapter; later ones pass the new list together with the current flag.
        viewModel.getValue().getSearchResultData().observe(this, new Observer<List<ContentSearchResultPojo>>() {
            @Override
            public void onChanged(List<ContentSearchResultPojo> list) {
                if(fragment.binding.suggestionList.getAdapter()==null){
                    fragment.adapter= new ContentSearchAdapter(list);
                    fragment.binding.suggestionList.setAdapter(fragment.adapter);
                }else {
                    fragment.adapter.changeSuggestionList(list, isSuggestionResult);
                }
            }
        });

        binding.searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On the first touch, results for an empty query are loaded. The listener then
                // removes itself so this happens only once. Returning false lets the EditText
                // still handle the touch.
                viewModel.getValue().getSearchResultForQuery("");
                binding.searchView.setOnTouchListener(null);
                return false;
            }
        });

        binding.searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Non-empty text switches to result mode, runs the query and hides the keyboard.
                // Empty text still consumes the search action and does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!TextUtils.isEmpty(binding.searchView.getText())) {
                        isSuggestionResult = true;
                        viewModel.getValue().getSearchResultForQuery(binding.searchView.getText().toString());
                        hideSoftKeyboard();
                    }
                    return true;
                }
                else{
                    return false;
                }
            }
        });

        // Fires after the first layout pass, plays the opening scale animation and unregisters
        // itself, so later layouts do not replay it.
        binding.layoutSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Animation animation= AnimationUtils.loadAnimation(getContext(), R.anim.content_search_scale);
                animation.setDuration(200);
                binding.layoutSearch.startAnimation(animation);
                binding.layoutSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 means no characters were inserted, as on a deletion, which drops
                // back to suggestion mode.
                if (count==0){
                    isSuggestionResult=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Queries only from 3 characters: "abc" searches, while "ab" does not.
                if(s.length()> 2){
                    viewModel.getValue().getSearchResultForQuery(s.toString());
                }
                // An empty box reloads the results for an empty query and shows the search button
                // instead of the clear button.
                if (s.length()==0){
                    binding.btnSearch.setVisibility(View.VISIBLE);
                    binding.btnClearSearch.setVisibility(View.GONE);
                    viewModel.getValue().getSearchResultForQuery(s.toString());
                }
                else {
                    binding.btnSearch.setVisibility(View.GONE);
                    binding.btnClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.suggestionList.setOnItemClickListener(this);
        return binding.getRoot();
    }

    private void hideSoftKeyboard(){
        InputMethodManager inputMethodManager=((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.hideSoftInputFromWindow(binding.searchView.getWindowToken(),0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_search){
            if(!TextUtils.isEmpty(binding.searchView.getText())) {
                isSuggestionResult = true;
                viewModel.getValue().getSearchResultForQuery(binding.searchView.getText().toString());
            }
        }
        else if(v.getId()==R.id.btn_back && isSuggestionResult){
            isSuggestionResult=false;
            viewModel.getValue().getSearchResultForQuery(binding.searchView.getText().toString());
        }
        else if(v.getId()==R.id.btn_clear_search){
            isSuggestionResult=false;
            // Clearing the text also fires the text watcher, which reloads the empty query and
            // sets the same button visibility.
            binding.searchView.setText("");
            binding.btnSearch.setVisibility(View.VISIBLE);
            binding.btnClearSearch.setVisibility(View.GONE);
        }
        else {
            // Any other click, including on layoutContent, closes the dialog with the shrink
            // animation.
            hide();
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter exists once the observer has received its first list.
        ContentSearchResultPojo contentSearchResultPojo = adapter.getItem(position);
        if (isSuggestionResult) {
            startActivity(UnitDisplayActivity.getIntentUnitDisplayActivity(getContext(),
                    contentSearchResultPojo.getSubTopicId(), contentSearchResultPojo.getTopicId(),
                    contentSearchResultPojo.getCourseId()));
            dismiss();
        }
        else {
            isSuggestionResult=true;
            // The flag is set before setText, so the text watcher keeps result mode and, for
            // titles longer than 2 characters, queries that title.
            binding.searchView.setText(contentSearchResultPojo.getTitle());
        }
    }

    /**
     * The suggestion list is hidden as the shrink starts, so only the search bar animates. The
     * dialog is dismissed when the animation ends.
     */
    public void hide(){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.content_search_shrink);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.suggestionList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.layoutSearch.startAnimation(animation);
    }
}
