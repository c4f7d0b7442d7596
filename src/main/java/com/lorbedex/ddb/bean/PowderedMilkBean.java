package com.lorbedex.ddb.bean;

/**
 * 奶粉支
 */

public class PowderedMilkBean {
}
