/*
 * Declares an empty class with no members or behavior.
 */
package com.lorbedex.ddb.activity;

public class MultiAudioCallActivity {}
