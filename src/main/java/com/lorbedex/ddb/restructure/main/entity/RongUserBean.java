/*
 * Declares an empty type with no fields or methods; an instance carries no data.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class RongUserBean {
}
