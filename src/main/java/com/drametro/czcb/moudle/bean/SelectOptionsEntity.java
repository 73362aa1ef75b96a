/*
 * One selectable option (text, type, id and an isSelect flag starting false), with a two-argument
 * constructor and a toString.
 */
package com.drametro.czcb.moudle.bean;

public class SelectOptionsEntity {
    public String text;
    public boolean isSelect = false;
    public String type;
    public int id;

    public SelectOptionsEntity() {
    }

    /**
     * Sets only text and isSelect, so type stays null and id stays 0.
     */
    public SelectOptionsEntity(String text, boolean isSelect) {
        this.text = text;
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "SelectOptionsEntity{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", type='" + type + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
