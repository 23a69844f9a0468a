package com.dalterix.dravirex.glossary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalterix.dravirex.activity.BaseLogoutActivity;
import com.dalterix.dravirex.di.KoinViewModelHelper;
import com.dalterix.dravirex.glossary.alphabeticalRecyclerView.FastScrollRecyclerView;
import com.dalterix.dravirex.glossary.alphabeticalRecyclerView.FastScrollRecyclerViewItemDecoration;
import com.dravirex.viewmodel.GlossaryActivityViewModel;

import kotlin.Lazy;

/**
 * All glossary words, sorted, with an A-Z index along the right edge.
 */
public class GlossaryActivity extends BaseLogoutActivity {

    private Lazy<GlossaryActivityViewModel> viewModel = KoinViewModelHelper.injectViewModel(GlossaryActivityViewModel.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FastScrollRecyclerView recyclerView = new FastScrollRecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // FastScrollRecyclerView reads its adapter and builds the index on its first draw, so it
        // stays hidden (not drawn) until the adapter with the whole list is set.
        recyclerView.setVisibility(View.GONE);
        setContentView(recyclerView);

        viewModel.getValue().getGlossaryData().observe(this, metaGlossaryEntities -> {
            recyclerView.setAdapter(new GlossaryAdapter(metaGlossaryEntities));
            recyclerView.addItemDecoration(new FastScrollRecyclerViewItemDecoration(this));
            recyclerView.setVisibility(View.VISIBLE);
        });
        // After a rotation the view model still holds the list, which the observer gets at once.
        if (viewModel.getValue().getGlossaryData().getValue() == null) {
            viewModel.getValue().fetchGlossaryData();
        }
    }
}
