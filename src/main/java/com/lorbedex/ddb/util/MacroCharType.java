/*
 * Package-private enum with three constants, visible only inside com.lorbedex.ddb.util.
 */
package com.lorbedex.ddb.util;

enum MacroCharType {
    mctChar,
    mctNameStart,
    mctNameEnd
}
