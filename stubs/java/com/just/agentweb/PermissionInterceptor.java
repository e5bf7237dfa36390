// Stand-in for AgentWeb (not served by any registry here): asked before a page gets a permission;
// true keeps it from the page.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
