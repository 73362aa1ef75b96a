/*
 * Serializable profession option with an isSelect flag that starts false; created and updated are
 * floats.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class ProfessionalCode implements Serializable {

    public String professionalName;
    public int professionalId;
    public int professional_type;
    public boolean isSelect = false;

    public int id;
    public float created;
    public float updated;
    public String professionalCode;
}
