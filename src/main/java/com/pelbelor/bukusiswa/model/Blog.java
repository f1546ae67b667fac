/*
 * Gson model of the config's blog object: the blog id and the API key text.
 */
package com.pelbelor.bukusiswa.model;

public class Blog {
    public String blogger_id;
    public String api_key;
}
