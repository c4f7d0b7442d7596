/*
 * Package-private enum with three levels whose ordinals follow declaration order: immutable,
 * stable, volatile.
 */
package com.lorbedex.ddb.util;

enum MacroVolatile {
    mvImmutable,
    mvStable,
    mvVolatile
}
