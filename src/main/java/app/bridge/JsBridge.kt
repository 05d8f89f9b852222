/*
 * The object WebActivity hands to its WebView under the name "android" (written from its caller).
 * The app calls no method on it; pages reach the app through easypiano:// links instead
 * (WebViewConfigurator).
 */
package app.bridge

class JsBridge
