package com.dalterix.dravirex.glossary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.BaseLogoutActivity;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.glossary.alphabeticalRecyclerView.FastScrollRecyclerView;
import com.dalterix.dravirex.glossary.alphabeticalRecyclerView.FastScrollRecyclerViewItemDecoration;
import com.dravirex.viewmodel.GlossaryActivityViewModel;

import kotlin.Lazy;

/**
 * All glossary words, sorted, with an A-Z index along the right edge. Typing in the search box
 * shows only the words that contain the text (MetaGlossaryDao.getFiltered), without the index.
 */
public class GlossaryActivity extends BaseLogoutActivity {

    private Lazy<GlossaryActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(GlossaryActivityViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glossary);
        FastScrollRecyclerView recyclerView = findViewById(R.id.glossary_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // FastScrollRecyclerView reads its adapter and builds the index on its first draw, so it
        // stays hidden (not drawn) until the adapter with the whole list is set.
        viewModel.getValue().getGlossaryData().observe(this, metaGlossaryEntities -> {
            recyclerView.setAdapter(new GlossaryAdapter(metaGlossaryEntities, false));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new FastScrollRecyclerViewItemDecoration(this));
            }
            recyclerView.setVisibility(View.VISIBLE);
        });
        viewModel.getValue().getFilteredGlossaryData().observe(this,
                metaGlossaryEntities -> recyclerView.setAdapter(new GlossaryAdapter(metaGlossaryEntities, true)));
        // After a rotation the view model still holds the list, which the observer gets at once.
        if (viewModel.getValue().getGlossaryData().getValue() == null) {
            viewModel.getValue().fetchGlossaryData();
        }

        EditText search = findViewById(R.id.glossary_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    viewModel.getValue().fetchGlossaryData();
                } else {
                    viewModel.getValue().fetchFilteredGlossaryData(getApplicationContext(), s.toString());
                }
            }
        });
    }
}
