/*
 * Declares an empty type with no fields, accessors or behaviour of its own.
 */
package com.lorbedex.ddb.bean;

public class NextVaccineBean {
}
