/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class GmsTestingBean {
}
