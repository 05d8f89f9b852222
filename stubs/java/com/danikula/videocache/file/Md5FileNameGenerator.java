/*
 * Stand-in for AndroidVideoCache's file-name generator (com.danikula:videocache, not on Maven
 * Central); the stand-in HttpProxyCacheServer stores no files, so it only has to exist.
 */
package com.danikula.videocache.file;

public class Md5FileNameGenerator {
}
