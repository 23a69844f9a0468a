/*
 * Adapts a list of glossary entities to RecyclerView rows, each showing word and meaning in the
 * platform's two-line list item. The constructor walks the list once to build a letter-to-position
 * index, which getMapIndex hands to the fast-scroll view. The list itself is kept by reference,
 * not copied, and the filtered flag is only stored for callers to read.
 */
package com.dalterix.dravirex.glossary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterix.dravirex.glossary.alphabeticalRecyclerView.FastScrollRecyclerViewInterface;
import com.dravirex.common.pojo.MetaGlossaryEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Glossary rows (word and meaning) for FastScrollRecyclerView. The whole list comes sorted by
 * word, so the index maps each upper-case first letter to the position of its first word. A
 * filtered list (search results) hides the index.
 */
public class GlossaryAdapter extends RecyclerView.Adapter<GlossaryAdapter.GlossaryViewHolder>
        implements FastScrollRecyclerViewInterface {

    private List<MetaGlossaryEntity> metaGlossaryEntityList;
    /**
     * Keeps letters in the order they first appear in the list, so a list sorted by word yields
     * its letters in index order.
     */
    private Map<String, Integer> mapIndex = new LinkedHashMap<>();
    private boolean listFiltered;

    public GlossaryAdapter(List<MetaGlossaryEntity> metaGlossaryEntityList, boolean listFiltered) {
        this.metaGlossaryEntityList = metaGlossaryEntityList;
        this.listFiltered = listFiltered;
        // Records only the first position for each letter: for apple, Avocado and banana the map
        // is A to 0 and B to 2. Null or empty words are skipped, and an empty list gives an empty
        // map.
        for (int i = 0; i < metaGlossaryEntityList.size(); i++) {
            String word = metaGlossaryEntityList.get(i).getWord();
            if (word == null || word.isEmpty()) {
                continue;
            }
            // Takes the first UTF-16 unit and upper-cases it in the default locale, so words that
            // differ only in case share one letter.
            String letter = word.substring(0, 1).toUpperCase();
            if (!mapIndex.containsKey(letter)) {
                mapIndex.put(letter, i);
            }
        }
    }

    @Override
    public GlossaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new GlossaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlossaryViewHolder holder, int position) {
        MetaGlossaryEntity entity = metaGlossaryEntityList.get(position);
        holder.word.setText(entity.getWord());
        holder.meaning.setText(entity.getMeaning());
    }

    @Override
    public int getItemCount() {
        return metaGlossaryEntityList.size();
    }

    @Override
    public Map<String, Integer> getMapIndex() {
        return mapIndex;
    }

    public List<MetaGlossaryEntity> getMetaGlossaryEntityList() {
        return metaGlossaryEntityList;
    }

    public boolean isListFiltered() {
        return listFiltered;
    }

    static class GlossaryViewHolder extends RecyclerView.ViewHolder {
        private TextView word;
        private TextView meaning;

        GlossaryViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(android.R.id.text1);
            meaning = itemView.findViewById(android.R.id.text2);
        }
    }
}
