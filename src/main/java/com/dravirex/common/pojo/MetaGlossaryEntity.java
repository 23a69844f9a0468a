package com.dravirex.common.pojo;

/**
 * One glossary word and its meaning (a row of meta_glossary).
 */
public class MetaGlossaryEntity {

    private int id;
    private String word;
    private String meaning;

    public MetaGlossaryEntity(int id, String word, String meaning) {
        this.id = id;
        this.word = word;
        this.meaning = meaning;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
