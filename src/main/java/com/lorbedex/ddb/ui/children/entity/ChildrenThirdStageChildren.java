package com.lorbedex.ddb.ui.children.entity;

/**
 * 儿童保健第三阶段
 */
public class ChildrenThirdStageChildren {
}
