/*
 * Declares an empty class with no fields or methods.
 */
package com.lorbedex.ddb.receiver;

public class SealNotificationReceiver {
}
