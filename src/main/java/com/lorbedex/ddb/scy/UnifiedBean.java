package com.lorbedex.ddb.scy;

/**
 * Base of the request beans that ScyRequest sends as encrypted JSON.
 */
public class UnifiedBean {
}
