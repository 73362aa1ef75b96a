package com.drametro.czcb.bean;

import java.io.Serializable;

/**
 * A saved search keyword and the time (ms) it was last searched, stored as JSON in the cache.
 */
public class SearchEntity implements Serializable {
    public String search_key_word;
    public long creatTime;

    public SearchEntity(String search_key_word, long creatTime) {
        this.search_key_word = search_key_word;
        this.creatTime = creatTime;
    }
}
