/*
 * Plain holder of an int id and three strings: digest, title and content.
 */
package com.drametro.czcb.moudle.bean;

public class WebDealEntity {

    public int id;
    public String digest;
    public String title;
    public String content;

}
