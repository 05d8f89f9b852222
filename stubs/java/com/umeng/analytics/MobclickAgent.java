/*
 * Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common): MobclickAgent keeps the events and
 * page starts/ends it is handed in memory (recorded()) and writes them to the log; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> RECORDED = new ArrayList<>();

    private static synchronized void record(String entry) {
        RECORDED.add(entry);
        Log.i("MobclickAgent", entry);
    }

    /** What was handed in so far, one line each: "event name {params}", "pageStart name" ... */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(RECORDED);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record("event " + eventId + " " + params);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("event " + eventId + " " + params);
    }

    public static void onPageStart(String page) {
        record("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("pageEnd " + page);
    }

    public static void onKillProcess(Context context) {
        record("killProcess");
    }
}
