/*
 * Carries one row of a filter popup in either of two shapes, chosen by the constructor. The first
 * sets only jsonObject, data and type; the second sets name, selected, content, unit, type and id.
 * Fields of the other shape stay null or false, so getType tells which getters hold values.
 */
package com.fenlenor.shop.Home.Bean;

import org.json.JSONObject;

import java.util.List;

/**
 * One row of the comparison filter popup. Type 1 is a standard attribute (its JSON object and its
 * values as items); type 2 a material of a customized plan (name, parameters text, unit, ids).
 */
public class HandoffBean {

    private int type;
    private JSONObject jsonObject;
    private List<Item> data;
    private String name;
    /**
     * The row's own flag, changed later through setSelected; the standard-attribute constructor
     * leaves it false, and each Item carries a separate flag of its own.
     */
    private boolean selected;
    private String content;
    private String unit;
    private String id;

    public HandoffBean(JSONObject jsonObject, List<Item> data, int type) {
        // The list is stored as given, not copied, so later changes to its items' selected flags
        // show through getData.
        this.jsonObject = jsonObject;
        this.data = data;
        this.type = type;
    }

    /**
     * Material shape: jsonObject and data stay null, so getJsonObject and getData return null for
     * such a row.
     */
    public HandoffBean(String name, boolean selected, String content, String unit, int type, String id) {
        this.name = name;
        this.selected = selected;
        this.content = content;
        this.unit = unit;
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public List<Item> getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUnit() {
        return unit;
    }

    public String getId() {
        return id;
    }

    /** One value of a standard attribute. */
    public static class Item {

        private String name;
        private String id;
        /**
         * Toggled through setSelected independently of the owning row's flag.
         */
        private boolean selected;

        public Item(String name, String id, boolean selected) {
            this.name = name;
            this.id = id;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
