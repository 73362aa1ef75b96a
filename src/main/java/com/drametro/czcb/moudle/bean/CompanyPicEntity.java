/*
 * Serializable pair of strings, regcode and path, with no behaviour.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class CompanyPicEntity implements Serializable {

    public String regcode;
    public String path;
}
