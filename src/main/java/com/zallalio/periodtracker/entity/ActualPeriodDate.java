package com.zallalio.periodtracker.entity;

/**
 * One row of PERIOD_RECORD: a period from startDate to endDate, both yyyy-MM-dd and inclusive.
 */
public class ActualPeriodDate {
    public long id;
    public String startDate;
    public String endDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
