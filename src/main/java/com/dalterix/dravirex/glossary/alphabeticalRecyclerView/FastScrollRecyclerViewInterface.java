package com.dalterix.dravirex.glossary.alphabeticalRecyclerView;

import java.util.Map;

/**
 * Adapter side of FastScrollRecyclerView: maps each index letter to the first list position that
 * starts with it. The map's iteration order is the order of the drawn index.
 */
public interface FastScrollRecyclerViewInterface {
    Map<String, Integer> getMapIndex();
}
