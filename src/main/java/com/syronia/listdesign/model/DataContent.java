/*
 * Holds one details row read from the database: fields are set once by the constructor and only
 * read through getters.
 */
package com.syronia.listdesign.model;

/**
 * One details row: a status of the category main_id, a favourite when fav is 1.
 */
public class DataContent {

    private int id;
    private int main_id;
    private String text;
    /**
     * Holds 0 or 1 in the tests; a favourite is changed in the database, never on this object.
     */
    private int fav;

    public DataContent(int id, int main_id, String text, int fav) {
        this.id = id;
        this.main_id = main_id;
        this.text = text;
        this.fav = fav;
    }

    public int getId() {
        return id;
    }

    public int getMainId() {
        return main_id;
    }

    public String getText() {
        return text;
    }

    public int getFav() {
        return fav;
    }
}
