/*
 * Holds role code constants and maps codes to display names, of which only teacher, student and
 * parents have non-empty Chinese labels.
 */
package com.zalnerex.response.app;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class BaseRoles {
  public static final String UNKNOWN = "unknown"; // 未知的
  public static final String TEACHER = "teacher"; // 老师
  public static final String STUDENT = "student"; // 学生
  public static final String ADMIN = "admin"; // 管理员
  public static final String SCHOOL_ADMIN = "school_admin"; // 学校管理员
  public static final String SCHOOL_SUB_ADMIN = "school_sub_admin"; // 学校下级管理员
  public static final String PARENTS = "parents"; // 家长
  public static final String ASSISTANT = "assistant";
  public static final String STAFF = "staff";  //组员
  public static final String AGENT = "agent";  //代理

  public static final int ROLE_STUDENT = 1;
  public static final int ROLE_TEACHER = 4;

  /**
   * Filled once in the static block below, and UNKNOWN has no entry.
   */
  static HashMap<String, String> ROLES;

  static {
    ROLES = new HashMap<>();
    ROLES.put(TEACHER, "老师");
    ROLES.put(STUDENT, "学生");
    ROLES.put(ADMIN, "");
    ROLES.put(SCHOOL_ADMIN, "");
    ROLES.put(SCHOOL_SUB_ADMIN, "");
    ROLES.put(PARENTS, "家长");
    ROLES.put(ASSISTANT, "");
    ROLES.put(AGENT, "");
    ROLES.put(STAFF, "");
    ROLES.put(ADMIN, "");
  }


  public static String getRoleName(String role) {
    if (TextUtils.isEmpty(role)) {
      return "";
    }
    // Only the first comma-separated code counts, so "student,teacher" gives "学生". A role of ","
    // splits to an empty array and returns "". In ",teacher" the first key is empty, and that key
    // or any unmapped code gets null from the map.
    String[] rs = role.split(",");
    if (rs.length == 0) {
      return "";
    }
    String key = rs[0];
    if (TextUtils.isEmpty(key)) {
      key = "";
    }
    return ROLES.get(key);
  }
}
