/*
 * Holds one month's clock-in summary: a description, the month's day count, and two integer lists
 * for days with and without a clock-in. The constructor starts both lists empty, so the getters
 * return non-null lists unless a setter later stores null.
 */
package com.zalnerex.response.business.day;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class MonthClockInData {

  private String monthDes;
  private int monthDayCount;
  private List<Integer> unClockInTime;
  private List<Integer> clockInTime;

  public MonthClockInData() {
    AppMethodBeat.i(11892);
    unClockInTime = new ArrayList<>();
    clockInTime = new ArrayList<>();
    AppMethodBeat.o(11892);
  }

  public String getMonthDes() {
    return monthDes;
  }

  public void setMonthDes(String monthDes) {
    this.monthDes = monthDes;
  }

  public int getMonthDayCount() {
    return monthDayCount;
  }

  public void setMonthDayCount(int monthDayCount) {
    this.monthDayCount = monthDayCount;
  }

  public List<Integer> getUnClockInTime() {
    return unClockInTime;
  }

  /**
   * Keeps the caller's list reference rather than copying it, so later changes to that list show
   * through this object; the same applies to setClockInTime.
   */
  public void setUnClockInTime(List<Integer> unClockInTime) {
    this.unClockInTime = unClockInTime;
  }

  public List<Integer> getClockInTime() {
    return clockInTime;
  }

  public void setClockInTime(List<Integer> clockInTime) {
    this.clockInTime = clockInTime;
  }
}
