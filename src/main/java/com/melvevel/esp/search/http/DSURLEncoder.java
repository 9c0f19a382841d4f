package com.melvevel.esp.search.http;

/**
 * Interface for encodig strings to be put in http-request urls.
 */
public interface DSURLEncoder
{
    /**
     * Implementations need a public no-argument constructor, because HttpSearchFactory creates
     * them with Class.newInstance.
     */
    public String encode(String str);
    public String encode(String str, String enc);
}
