// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): only the members this app calls.
package com.just.agentweb;

/**
 * The chrome client the app hands to AgentWeb (the platform one, under AgentWeb's name).
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
