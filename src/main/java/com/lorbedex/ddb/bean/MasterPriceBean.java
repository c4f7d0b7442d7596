/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.lorbedex.ddb.bean;

public class MasterPriceBean {
}
