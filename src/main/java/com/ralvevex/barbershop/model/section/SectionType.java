/*
 * Names the three kinds of contact data a Section can hold.
 */
package com.ralvevex.barbershop.model.section;

public enum  SectionType {
    LOCATION,
    PHONE,
    EMAIL
}
