/*
 * Area tiers from None to Village, with ordinals running 0 to 5 in that order.
 */
package com.lorbedex.ddb.activity;

enum AreaLevel {
    None,Province, City, County,Township,Village
}
