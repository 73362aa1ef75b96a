/*
 * Plain pair of strings, title and content, with no behaviour.
 */
package com.drametro.czcb.moudle.bean;

public class ServerRule {

    public String title;
    public String content;
}
