/*
 * Holds a category's id and name, both set by the constructor; only the name can be read.
 */
package com.syronia.listdesign.model;

/**
 * One main_joke row: a category whose name holds two lines separated by '|'.
 */
public class MainContent {

    private int id;
    private String name;

    public MainContent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
