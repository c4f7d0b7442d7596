/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.lorbedex.ddb.ui.record.entity;

public class Childhood {
}
