/*
 * Adds no fields, so it carries only the return code, message and session value.
 */
package com.fennonex.ladder_module.bean;

public final class SimpleBean extends BaseBean {
}
