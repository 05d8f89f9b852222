/*
 * One score (sheet) entry of an album's music book list.
 */
package com.fennonex.ladder_module.bean

class ScoreBean2
