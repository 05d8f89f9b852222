/*
 * Stand-in for FlutterBoost (com.idlefish.flutterboost, not on Maven Central): the app's page
 * opener, asked to push a native or a Flutter page.
 */
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
