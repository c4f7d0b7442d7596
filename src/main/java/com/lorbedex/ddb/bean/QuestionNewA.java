package com.lorbedex.ddb.bean;

/**
 * 问A天这个的邮票
 */

public class QuestionNewA {
}
