// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): only the members this app calls.
package com.just.agentweb;

public interface WebLifeCycle {

    void onPause();

    void onResume();

    void onDestroy();
}
