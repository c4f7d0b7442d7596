package com.lorbedex.ddb.bean;

/*
* 成语起名每条数据的实体
*
* */
public class IdiomNameBean {
}
